/*
 * Opens the FAQ screen from the main menu and checks that its list shows three FAQ titles. It then
 * taps the second row and checks that FaqDetailActivity shows that FAQ's question and answer.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

	@Test
	public void listsTitlesAndOpensQuestionAndAnswer() {
		FaqActivity faq = App.menu(R.id.faq);
		ListView list = App.list(faq);
		assertEquals(3, list.getCount());
		assertEquals("Stamp fee", App.row(list, 1, R.id.textView));
		App.tap(list, 1);
		FaqDetailActivity detail = App.next(faq);
		assertEquals("How is the stamp fee worked out?", App.text(detail, R.id.textView1));
		assertEquals("By the price bracket, on the whole price.", App.text(detail, R.id.textView2));
	}
}
