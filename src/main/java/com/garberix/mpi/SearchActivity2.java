/*
 * Offers the choices for one search category and opens the result list for the one tapped. The
 * clicked extra picks the category: region and type fill four text views, and any other value
 * fills three with price ranges. Each category has its own click listener, which maps the tapped
 * view's id to a search value and passes it with the category name to intent().
 */
package com.garberix.mpi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SearchActivity2 extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		bar.setDisplayHomeAsUpEnabled(true);
		
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.h));

		Bundle bundle = getIntent().getExtras();
		// The extra must be present, since equals is called on it below.
		String clicked = bundle.getString("clicked");

		TextView textView = (TextView) findViewById(R.id.textView);

		TextView textView1 = (TextView) findViewById(R.id.textView1);
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		TextView textView3 = (TextView) findViewById(R.id.textView3);

		TextView textView4 = (TextView) findViewById(R.id.textView4);

		if (clicked.equals("region")) {

			textView.setText("BY REGION");
			textView1.setText("CENTRAL REGION");

			textView1.setOnClickListener(region_OnClickListener);

			textView2.setText("NORTHERN REGION");
			textView2.setOnClickListener(region_OnClickListener);
			textView3.setText("SOUTHERN REGION");
			textView3.setOnClickListener(region_OnClickListener);

			// Only the four-choice branches make textView4 visible; the price branch leaves it as
			// the layout declares and gives it no listener.
			textView4.setVisibility(View.VISIBLE);
			textView4.setText("EASTERN REGION");
			textView4.setOnClickListener(region_OnClickListener);

		} else if (clicked.equals("type")) {

			textView.setText("BY TYPE");
			textView1.setText("APARTMENT/CONDOMINIUM");

			textView1.setOnClickListener(type_OnClickListener);

			textView2.setText("LANDED HOMES");
			textView2.setOnClickListener(type_OnClickListener);
			textView3.setText("COMMERCIAL");
			textView3.setOnClickListener(type_OnClickListener);

			textView4.setVisibility(View.VISIBLE);
			textView4.setText("OTHERS");
			textView4.setOnClickListener(type_OnClickListener);

		} else {

			textView.setText("BY PRICE");
			textView1.setText("<RM500,000");
			textView1.setOnClickListener(price_OnClickListener);

			textView2.setText("RM500,000 - RM1,000,000");
			textView2.setOnClickListener(price_OnClickListener);
			textView3.setText(">RM1,000,000");
			textView3.setOnClickListener(price_OnClickListener);

		}

	}

	/**
	 * The value sent becomes part of the search URL and, except for "landed homes", is also looked
	 * up by SearchListActivity as the name of its header drawable, so each one must match both a
	 * URL segment and a drawable name.
	 */
	final View.OnClickListener region_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.textView1:

				intent("region", "central");

				break;
			case R.id.textView2:

				intent("region", "northern");

				break;
			case R.id.textView3:

				intent("region", "southern");

				break;
			case R.id.textView4:

				intent("region", "eastern");

				break;
			default:
				break;
			}

		}

	};

	final View.OnClickListener type_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.textView1:

				intent("type", "apartment");

				break;
			case R.id.textView2:

				intent("type", "landed homes");

				break;
			case R.id.textView3:

				intent("type", "commercial");

				break;
			case R.id.textView4:

				intent("type", "others");

				break;
			default:
				break;
			}

		}

	};

	/**
	 * There are only three price ranges, so this listener has no textView4 case.
	 */
	final View.OnClickListener price_OnClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.textView1:

				intent("price", "500k");

				break;
			case R.id.textView2:

				intent("price", "500k-above");

				break;
			case R.id.textView3:

				intent("price", "1million-above");

				break;

			default:
				break;
			}

		}

	};
	
	/**
	 * from picks the URL prefix SearchListActivity uses and clicked is appended to it; for example
	 * ("region", "central") makes it fetch URL_SEARCH_REGION + "central" + ".json".
	 */
	public void intent(String from, String clicked){
		
		Intent intent = new Intent(this, SearchListActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("clicked", clicked);
		startActivity(intent);
		
	}

}
