/*
 * Drives the calculator screen that the main menu opens. calculate fills its five fields in order
 * and clicks every Button beside the first field, then the tests read the result views. In the
 * worked case, price 600000 at 90 % loan gives 540000.00, and at 10 % cash gives 60000.00. At 4.5
 * % over 30 years the repayment is 2736.10, and the stamp fee is 18000.00.
 */
package com.garberix.mpi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

	static CalculatorActivity open() {
		return App.menu(R.id.calculator);
	}

	/** Fills price, loan %, cash %, interest and period, and presses Calculate. */
	static void calculate(CalculatorActivity calculator, String... fields) {
		int[] ids = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5 };
		for (int i = 0; i < ids.length; i++) {
			((EditText) calculator.findViewById(ids[i])).setText(fields[i]);
		}
		// The buttons are found as siblings of the first field, not by id, so every Button in that
		// parent is clicked in child order.
		ViewGroup form = (ViewGroup) calculator.findViewById(R.id.editText1).getParent();
		for (int i = 0; i < form.getChildCount(); i++) {
			View child = form.getChildAt(i);
			if (child instanceof Button) {
				child.performClick();
			}
		}
	}

	@Test
	public void calculatesLoanCashRepaymentAndStampFee() {
		CalculatorActivity calculator = open();
		calculate(calculator, "600000", "90", "10", "4.5", "30");
		assertEquals("540000.00", App.text(calculator, R.id.textView5));
		assertEquals("60000.00", App.text(calculator, R.id.textView8));
		assertEquals("2736.10", App.text(calculator, R.id.textView14));
		assertEquals("18000.00", App.text(calculator, R.id.textView10));
	}

	@Test
	public void anEmptyFieldAsksForAllAndSetsNoResult() {
		CalculatorActivity calculator = open();
		// Interest is left empty, so the toast must appear and the loan and stamp-fee views keep
		// their initial empty text.
		calculate(calculator, "600000", "90", "10", "", "30");
		assertEquals("All Fields Are Required!", ShadowToast.getTextOfLatestToast());
		assertEquals("", App.text(calculator, R.id.textView5));
		assertEquals("", App.text(calculator, R.id.textView10));
	}

	@Test
	public void stampFeeFollowsThePriceBrackets() {
		CalculatorActivity calculator = open();
		// Each expected fee is a flat share of the whole price: 1000 of 100000 is 1 %, 10000 of
		// 500000 is 2 %, 60000 of 2000000 is 3 %, and 100000 of 2500000 is 4 %. One activity
		// serves every case, so each case overwrites the previous results.
		String[][] cases = { { "100000", "1000.00" }, { "500000", "10000.00" }, { "2000000", "60000.00" },
				{ "2500000", "100000.00" } };
		for (String[] c : cases) {
			calculate(calculator, c[0], "90", "10", "4.5", "30");
			// The price is the assert message, so a failure names its case.
			assertEquals(c[0], c[1], App.text(calculator, R.id.textView10));
		}
	}
}
