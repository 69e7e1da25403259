/*
 * Runs a property search and lists the results. onCreate builds the search URL from the from and
 * clicked extras, then starts LoadDetail, which downloads that URL plus ".json" off the UI thread
 * and parses each element into a string map plus a thumbnail URL. onPostExecute hides the progress
 * layout, binds CAdapter to the maps and thumbnails, picks a header image from clicked, and opens
 * PropertyDetailActivity with the tapped row's map.
 */
package com.garberix.mpi;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListActivity extends BaseActivity {

	/**
	 * Search URL without its ".json" suffix, set in onCreate before the task starts and read by
	 * doInBackground on the worker thread.
	 */
	String LINK;
	/**
	 * Kept as a field because onPostExecute uses it to choose the header image after the fetch.
	 */
	String clicked;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		Log.d("Debug", "inside SearchListActivity ");

		bar.setDisplayHomeAsUpEnabled(true);
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.h));


		Bundle bundle = getIntent().getExtras();
		String from = bundle.getString("from");
		clicked = bundle.getString("clicked");

		
		// Any from other than region or type is treated as price, matching SearchActivity2's three
		// branches; from "type" with clicked "commercial" gives URL_SEARCH_TYPE + "commercial".
		if (from.equals("region")) {

			LINK = URL_SEARCH_REGION + clicked;

		}

		else if (from.equals("type")) {

			LINK = URL_SEARCH_TYPE + clicked;

		}

		else {

			LINK = URL_SEARCH_PRICE + clicked;

		}

		/**
		 * 
		 * Get the details of the searching query for json file
		 * 
		 **/

		new LoadDetail().execute();

	}

	/**
	 * 
	 * Asycntask to get the details
	 * 
	 **/

	private class LoadDetail extends AsyncTask<String, Integer, Void> {
		/**
		 * One map per parsed property, in response order; filled in doInBackground and read in
		 * onPostExecute and the click listener, which run after it returns.
		 */
		List<HashMap<String, String>> PROPERTYDETAILS = new ArrayList<HashMap<String, String>>();
		LinearLayout layout;
		/**
		 * Parallel to PROPERTYDETAILS: images[i] is the thumbnail URL for the map at index i. It
		 * is sized to the whole JSON array, so if parsing stops early the trailing slots stay
		 * null, but the adapter reads only indices below the list size.
		 */
		String[] images;
		// set once every property is parsed; otherwise onPostExecute says the list is incomplete
		boolean loaded;

		public void onPreExecute() {

			super.onPreExecute();
			layout = (LinearLayout) findViewById(R.id.linearLayout);
			layout.setVisibility(View.VISIBLE);

			Log.d("Debug", "onPreExecute() now");

		}

		protected Void doInBackground(String... params) {
			Log.d("Debug", "doInBackground");

			HttpURLConnection httpConn = null;
			try {

				URL url = new URL(LINK + ".json");
				URLConnection conn = url.openConnection();
				httpConn = (HttpURLConnection) conn;
				// A non-200 response is not parsed. PROPERTYDETAILS stays empty and images stays
				// null, and an empty list means getView never reads images.
				int responseCode = httpConn.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {

					InputStream is = httpConn.getInputStream();

					InputStreamReader isr = new InputStreamReader(is);
					BufferedReader br = new BufferedReader(isr, 8);
					StringBuilder sb = new StringBuilder();
					String line;

					while ((line = br.readLine()) != null) {

						sb.append(line + "\n");
						Log.d("Debug", "line is " + line);

					}

					String result = sb.toString();

					Log.d("debug1", "result is" + result);

					JSONObject jObj = new JSONObject(result);

					// The response must be an object holding a "property" array; each element
					// carries a "Property" object and a "Developer" object.
					JSONArray jArray = jObj.getJSONArray("property");
					Log.d("debug1", "jObj is" + jObj);
					Log.d("debug1", "jArray is" + jArray);
					
					images = new String[jArray.length()];

					// getString throws on a missing key, which ends the loop in the catch. Maps
					// added before that point are kept, because each map is added only after all
					// its reads succeed, and a toast tells that the rest are missing.
					for (int i = 0; i < jArray.length(); i++) {

						JSONObject json_data = jArray.getJSONObject(i);

						JSONObject json_property_data = json_data
								.getJSONObject("Property");
						Log.d("debug1", "json_property_data is"+json_property_data);

						String property_id = json_property_data
								.getString("property_id");
						String property_name = json_property_data
								.getString("property_name");
						String address = json_property_data
								.getString("address");
						String state = json_property_data.getString("state");
						String description = json_property_data
								.getString("description");
						String type = json_property_data.getString("type");
						String price = json_property_data.getString("price");
						String region = json_property_data.getString("region");
						// Image fields are relative paths; URL_IMAGE is prefixed to form full URLs
						// for the thumbnail, the logo and the three gallery images.
						String list_image = URL_IMAGE
								+ json_property_data
										.getString("list_image@2x");
						String logo = URL_IMAGE
								+ json_data.getJSONObject("Developer")
										.getString("logo@2x");
						String dev_name = json_data.getJSONObject("Developer")
								.getString("dev_name");


						HashMap<String, String> map = new HashMap<String, String>();

						map.put("property_id", property_id);
						map.put("property_name", property_name);
						map.put("address", address);
						map.put("state", state);
						map.put("description", description);
						map.put("type", type);
						map.put("price", price);
						map.put("region", region);
						map.put("list_image", list_image);
						map.put("logo", logo);
						map.put("dev_name", dev_name);
						
					
						
						// Stores image@2x_1 to image@2x_3 as full URLs under the same keys, which
						// PropertyDetailActivity reads for its three-page gallery.
						int x = 1; 		
							        while (x<=3) {
							         
							            map.put("image@2x_"+x, URL_IMAGE + json_property_data.getString("image@2x_"+x));
							            x ++;
							        }
						
						
						PROPERTYDETAILS.add(map);
						
						// Index i stays aligned with the map just added, since an element either
						// adds both or throws before either.
						images[i] = list_image;
						
						Log.d("Debug1", "imageUrl doing now "+ images[i]);



					}
					loaded = true;

				} else {
					Log.d("Debug1", "HttpURLConnection is " + responseCode);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is "+e.toString());
			} finally {
				// Runs on success, on a non-200 response and on exceptions alike, so the
				// connection is released in each case.
				if (httpConn != null) httpConn.disconnect();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			Log.d("Debug", "onPostExecute() now");
			Log.d("Debug", "LINK is "+LINK);

			// The progress layout is hidden in every outcome, before the adapter is set, even when
			// the list is empty.
			layout.setVisibility(View.GONE);
			if (!loaded) showToast(SearchListActivity.this, "Properties Unavailable!");

			ListView listView1 = (ListView) findViewById(R.id.listView1);
			listView1.setAdapter(new CAdapter(PROPERTYDETAILS, images));

			Log.d("Debug", "listView1 after adapter");

			ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
			
			// Only "landed homes", "500k", "500k-above" and "1million-above" have fixed drawables;
			// any other value is looked up as a drawable name, so "central" or "commercial" need a
			// drawable of exactly that name, and getIdentifier returns 0 when none exists.
			if (clicked.equals("landed homes")){
				
				imageView1.setImageResource(R.drawable.landed);
				
			}
			
			else if (clicked.equals("500k")){
				
				imageView1.setImageResource(R.drawable.k);
				
			}
			
			else if (clicked.equals("500k-above")){
				
				imageView1.setImageResource(R.drawable.kabove);
				
			}
			
			else if (clicked.equals("1million-above")){
				
				imageView1.setImageResource(R.drawable.millionabove);
				
			}
			
			else {
			
			int resID = getResources().getIdentifier(clicked, "drawable",getPackageName());
			
			imageView1.setImageResource(resID);
			}

			
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					Log.d("Debug1", "PROPERTYDETAILS.get(position)is "+ String.valueOf(PROPERTYDETAILS.get(position)));
					
					Intent intent = new Intent(SearchListActivity.this,
							PropertyDetailActivity.class);
					// The whole map is passed, so PropertyDetailActivity receives every key,
					// including image@2x_1 to image@2x_3.
					intent.putExtra("PROPERTYDETAIL", PROPERTYDETAILS.get(position));
					startActivity(intent);
				}

			});
			

		}

	}

	/**
	 * 
	 * List adapter for the search results
	 * 
	 **/

	public class CAdapter extends ArrayAdapter<HashMap<String, String>> {

		List<HashMap<String, String>> myArray;
		String[] images;

		/**
		 * The list passed in is the one the task filled, and images must have at least as many
		 * entries as that list.
		 */
		public CAdapter(List<HashMap<String, String>> array, String[] imagesUrl) {
			super(SearchListActivity.this, R.layout.custom_list1, array);
			Log.d("Debug", "CAdapter");

			myArray = array;
			images = imagesUrl;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;

			Log.d("Debug", "inside getView");

			// A recycled row is reused when offered and custom_list1 is inflated only otherwise;
			// every field is set below on both paths, so nothing from a previous row remains.
			if (rowView == null) {

				LayoutInflater inflater = getLayoutInflater();
				rowView = inflater.inflate(R.layout.custom_list1, parent,
						false);

			}

			HashMap<String, String> item = myArray.get(position);

			TextView textView1 = (TextView) rowView.findViewById(R.id.textView1);
			TextView textView2 = (TextView) rowView.findViewById(R.id.textView2);
			TextView textView3 = (TextView) rowView.findViewById(R.id.textView3);
			TextView textView4 = (TextView) rowView.findViewById(R.id.textView4);

			ImageView imageView1 = (ImageView) rowView
					.findViewById(R.id.imageView1);

			textView1.setText(item.get("property_name"));
			textView2.setText(item.get("state"));
			textView3.setText(item.get("type"));

			// Set Currency
			textView4.setText(price(item.get("price")));

			Log.d("Debug1", " myArray contains" + myArray);
			Log.d("Debug1", "images[position] contains " + images[position]);

			// The thumbnail comes from images at the same position rather than from the map's
			// list_image key, though both hold the same URL; missing_list_img is the fallback
			// drawable.
			loadImage(images[position], imageView1, R.drawable.missing_list_img);

			return rowView;
		}

	}

}
