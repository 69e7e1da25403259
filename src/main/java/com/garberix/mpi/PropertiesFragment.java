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

// this is my Properties tab if the user select my properties
public class PropertiesFragment extends BaseFragment {

	/**
	 * Only used for loadImage, price and the URL constants; it is never started.
	 */
	BaseActivity base = new BaseActivity();
	ListView listView1;
	String id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// R.layout.activity_property_list
		// is to call to activity_property_list.xml
		View view = inflater.inflate(R.layout.activity_property_list,
				container, false);
		Log.d("Debug", "inside OverviewFragment");

		return view;
	}

	// finding all my view in Properties page
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d("Debug", "inside onActivityCreated");

		// receiving the intent value that pass from previous activity (DETAIL)
		@SuppressWarnings("unchecked")
		HashMap<String, String> DETAIL = (HashMap<String, String>) getActivity()
				.getIntent().getExtras().getSerializable("DETAIL");
		Log.d("Debug1", "DETAIL is " + DETAIL);

		// id must be set before LoadDetail runs, because doInBackground builds the request URL
		// from it.
		id = DETAIL.get("id");

		ImageView logo = (ImageView) getActivity().findViewById(R.id.logo);
		base.loadImage(DETAIL.get("logo"), logo, R.drawable.missing_dev_logo);

		// following is to call in background task
		new LoadDetail().execute();
	}

	// following is to call in background task
	public class LoadDetail extends AsyncTask<String, Integer, Void> {
		String[] images;
		LinearLayout layout;
		List<HashMap<String, String>> PROPERTYDETAILS = new ArrayList<HashMap<String, String>>();
		// set once every property is parsed; otherwise onPostExecute says the list is incomplete
		boolean loaded;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			layout = (LinearLayout) getActivity().findViewById(
					R.id.linearLayout);
			layout.setVisibility(View.VISIBLE);
			Log.d("Debug", "onPreExecute() now");
		}

		/**
		 * Runs on a worker thread. Any exception, including JSON errors, is caught and logged,
		 * leaving PROPERTYDETAILS with whatever was added before it.
		 */
		@Override
		public Void doInBackground(String... arg0) {
			Log.d("Debug", "doInBackground");

			HttpURLConnection httpConn = null;
			try {
				// For example, id "12" requests URL_PROP_LIST + "12.json".
				URL aURL = new URL(base.URL_PROP_LIST + id + ".json");
				URLConnection urlConn = aURL.openConnection();
				// cast the URLConnection object to an HttpURLConnection object
				httpConn = (HttpURLConnection) urlConn;
				int responseCode = httpConn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					InputStream is = httpConn.getInputStream();
				

					InputStreamReader isr = new InputStreamReader(is);
					BufferedReader reader = new BufferedReader(isr, 8);
					StringBuilder sb = new StringBuilder();

					// appending the data by adding new line
					String line;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
						Log.d("Debug", "line is " + line);
					}
					String result = sb.toString();
					Log.d("debug1", "result is" + result);
					// retrieve json object from url
					JSONObject jObj = new JSONObject(result);

					JSONArray jArray = jObj.getJSONArray("property");
					// this part is to debug if the json data retrieve from the
					// API
					Log.d("debug1", "jObj is" + jObj);
					Log.d("debug1", "jArray is" + jArray);

					// Sized to the array; images[i] is set right after PROPERTYDETAILS gains its
					// i-th entry, so the two stay aligned by index.
					images = new String[jArray.length()];

					for (int i = 0; i < jArray.length(); i++) {

						JSONObject json_data = jArray.getJSONObject(i);
						JSONObject json_property_data = json_data
								.getJSONObject("Property");
						// this part is to debug if the json data retrieve from
						// the API
						Log.d("debug1", "json_property_data is"
								+ json_property_data);

						// store all my json data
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
						String list_image = base.URL_IMAGE
								+ json_property_data.getString("list_image@2x");
						
						// The "Developer" object sits beside "Property" in each element, not
						// inside it.
						String logo = base.URL_IMAGE
								+ json_data.getJSONObject("Developer").getString("logo@2x");
						
						String dev_name = json_data.getJSONObject("Developer").getString("dev_name");
						
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						// this is for me to save all my data easily and pass
						// to another activity if I need to use again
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
						

						// Copies image@2x_1 to image@2x_3, stored under the same key names with
						// URL_IMAGE prefixed. Each is required: a missing one throws and drops
						// this property and all after it, which a toast then tells.
						for (int x = 1; x <= 3; x++) {
							map.put("image@2x_" + x,
									base.URL_IMAGE
											+ json_property_data
													.getString("image@2x_" + x));
						}

						// adding HashList to ArrayList
						PROPERTYDETAILS.add(map);
						images[i] = list_image;
						Log.d("Debug1", "imageUrl doing now " + images[i]);
					}
					loaded = true;

				} else {
					Log.d("Debug1", "HttpURLConnection is " + responseCode);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is " + e.toString());
			} finally {
				if (httpConn != null) httpConn.disconnect();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {

			Log.d("Debug", "onPostExecute() now");
			Log.d("Debug", "result is " + result);

			// once finish loading the data, the progress bar will be
			// disappeared.
			try {
				// Wrapped in try so anything thrown while touching views is logged instead of
				// crashing, for example when getActivity() returns null because the fragment is no
				// longer attached.
				super.onPostExecute(result);

				layout.setVisibility(View.GONE);
				if (!loaded) base.showToast(getActivity(), "Properties Unavailable!");
				listView1 = (ListView) getActivity()
						.findViewById(R.id.listView1);

				// If loading failed before the loop, images is null but PROPERTYDETAILS is empty,
				// so getView never indexes it.
				listView1.setAdapter(new CustomAdapter(PROPERTYDETAILS, images));
				listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Log.d("Debug1", "PROPERTYDETAILS.get(position)is "
								+ String.valueOf(PROPERTYDETAILS.get(position)));
						
						// The whole map goes as the "PROPERTYDETAIL" extra; its keys are the ones
						// PropertyDetailActivity can read.
						Intent myIntent = new Intent(getActivity(),
								PropertyDetailActivity.class);
						
						// passing the values of the clicked item to
						// PropertyDetailActivity.class using intent
						myIntent.putExtra("PROPERTYDETAIL",
								PROPERTYDETAILS.get(position));
						startActivity(myIntent);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is " + e.toString());
			}

		}
	}

	public class CustomAdapter extends ArrayAdapter<HashMap<String, String>> {
		List<HashMap<String, String>> myArray;
		String[] images;

		public CustomAdapter(List<HashMap<String, String>> array,
				String[] imagesUrl) {
			// Calls getActivity() at construction, so the fragment must be attached.
			super(getActivity(), R.layout.custom_list1, array);
			myArray = array;
			images = imagesUrl;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			// Recycles convertView; inflates only when none is handed back.
			if (convertView == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				rowView = inflater
						.inflate(R.layout.custom_list1, parent, false);
			}

			HashMap<String, String> item = myArray.get(position);
			TextView textView1 = (TextView) rowView
					.findViewById(R.id.textView1);
			TextView textView2 = (TextView) rowView
					.findViewById(R.id.textView2);
			TextView textView3 = (TextView) rowView
					.findViewById(R.id.textView3);
			TextView textView4 = (TextView) rowView
					.findViewById(R.id.textView4);
			ImageView imageView1 = (ImageView) rowView
					.findViewById(R.id.imageView1);

			textView1.setText(item.get("property_name"));
			textView2.setText(item.get("state"));
			textView3.setText(item.get("type"));
			// The price string goes through base.price before display.
			textView4.setText(base.price(item.get("price")));
			

			Log.d("Debug1", " myArray contains" + myArray);
			Log.d("Debug1", "images[position] contains " + images[position]);

			base.loadImage(images[position], imageView1,
					R.drawable.missing_list_img);
			return rowView;
		}
	}

}
