/*
 * Shows a screen of three tappable rows under a heading. onCreate labels the rows and gives all
 * three one shared listener. The listener maps the tapped view's id to a search key. intent then
 * passes that key under the "clicked" extra to a new SearchActivity2.
 */
package com.garberix.mpi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Offers the three ways to search. Each row opens SearchActivity2 with the "clicked" value it
 * checks: "region", "type" or "price".
 */
public class SearchActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// bar is used right after super.onCreate, so it must already be non-null here or onCreate
		// throws.
		bar.setDisplayHomeAsUpEnabled(true);

		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.h));

		// The heading gets text but no listener, so tapping it does nothing.
		TextView textView = (TextView) findViewById(R.id.textView);

		TextView textView1 = (TextView) findViewById(R.id.textView1);
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		TextView textView3 = (TextView) findViewById(R.id.textView3);

		textView.setText("SEARCH");

		textView1.setText("BY REGION");
		textView1.setOnClickListener(search_OnClickListener);
		textView2.setText("BY TYPE");
		textView2.setOnClickListener(search_OnClickListener);
		textView3.setText("BY PRICE");
		textView3.setOnClickListener(search_OnClickListener);

	}

	/**
	 * One listener serves all three rows and tells them apart by view id. Any other id falls to
	 * default and starts nothing.
	 */
	final View.OnClickListener search_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.textView1:

				intent("region");

				break;
			case R.id.textView2:

				intent("type");

				break;
			case R.id.textView3:

				intent("price");

				break;
			default:
				break;
			}

		}

	};

	/**
	 * Each tap builds a new Intent, so one tap's "clicked" value never carries into the next. For
	 * example, tapping BY PRICE starts SearchActivity2 with clicked = "price".
	 */
	public void intent(String clicked) {

		Intent intent = new Intent(this, SearchActivity2.class);
		intent.putExtra("clicked", clicked);
		startActivity(intent);

	}

}
