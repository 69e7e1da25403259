/*
 * Shows one property's details from a string map passed in the launching intent under
 * "PROPERTYDETAIL". Three image URLs from that map back a paging gallery with a circle indicator,
 * the developer logo is handed to loadImage with a fallback drawable, and the other fields fill
 * text views, with the price passed through price() first.
 */
package com.garberix.mpi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

public class PropertyDetailActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_property_detail);
		bar.setDisplayHomeAsUpEnabled(true);
		
		
		// The cast is unchecked because getSerializableExtra returns Serializable;
		// SearchListActivity puts a HashMap<String, String> under this key.
		@SuppressWarnings("unchecked")
		HashMap<String, String> PROPERTYDETAIL = (HashMap<String, String>) getIntent()
				.getSerializableExtra("PROPERTYDETAIL");

		Log.d("Debug1", "PROPERTYDETAIL is " + PROPERTYDETAIL);
		
		
		 String[] images = new String[3];
		 
		 for(int i=1;i<=3;i++){
			 
			 // Map keys run from image@2x_1 to image@2x_3 while the array is 0-based, hence i - 1;
			 // a missing key leaves that slot null.
			 images[i -1 ]=PROPERTYDETAIL.get("image@2x_" + i);
			 
		 }
		 

			        TestFragmentAdapter mAdapter = new TestFragmentAdapter(images, getSupportFragmentManager());

			        ViewPager mPager = (ViewPager)findViewById(R.id.pager);
			        mPager.setAdapter(mAdapter);

			        CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
			        mIndicator.setViewPager(mPager);



					// Indicator sizes are in pixels, so dp values are scaled by density; at
					// density 2.0 the radius becomes 6 px and the stroke 2 px.
					final float density = getResources().getDisplayMetrics().density;
			        
			        mIndicator.setRadius(3.0f * density);
			        mIndicator.setFillColor(0xFF811B28);
			        mIndicator.setStrokeColor(0x20000000);
			        mIndicator.setStrokeWidth(1.0f * density);

					ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);

					String logo = PROPERTYDETAIL.get("logo");
					
					loadImage(logo, imageView1, R.drawable.missing_dev_logo);

					
					TextView dev_name = (TextView) findViewById(R.id.dev_name);
					TextView textView1 = (TextView) findViewById(R.id.textView1);
					TextView textView2 = (TextView) findViewById(R.id.textView2);
					TextView textView3 = (TextView) findViewById(R.id.textView3);
					TextView textView4 = (TextView) findViewById(R.id.textView4);
					TextView textView5 = (TextView) findViewById(R.id.textView5);
					TextView textView6 = (TextView) findViewById(R.id.textView6);
					TextView textView7 = (TextView) findViewById(R.id.textView7);
		 

					dev_name.setText(PROPERTYDETAIL.get("dev_name"));
					textView1.setText(PROPERTYDETAIL.get("property_name"));
					textView2.setText(PROPERTYDETAIL.get("description"));
					// Called after setText so links are detected in the description just set.
					Linkify.addLinks(textView2, Linkify.ALL);
					textView3.setText(PROPERTYDETAIL.get("type"));
					textView4.setText(price(PROPERTYDETAIL.get("price")));
					textView5.setText(PROPERTYDETAIL.get("region"));
					textView6.setText(PROPERTYDETAIL.get("address"));
					textView7.setText(PROPERTYDETAIL.get("state"));

	}

}
