package com.garberix.mpi;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Log.d("Debug", "inside MainActivity onCreate");

		// showing the overflow button even when the device has a permanent
		// menu button
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Reads a private framework field by reflection; if it does not exist,
			// getDeclaredField throws and the catch below keeps the default behaviour. Setting it
			// to false makes the action bar show the overflow button even with a hardware menu
			// key.
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			// Ignore
		}

		// checking for internet connection
		isOnline();

		// starting AsyncTask to load
		new LoadDeveloperList().execute();

	}

	// showing data using ListView
	private class LoadDeveloperList extends
			AsyncTask<String, Integer, Void> {

		/**
		 * Filled only in doInBackground. images and DETAILS grow in step, so images[i] is the logo
		 * URL of DETAILS.get(i). If the request or parsing fails before the loop, images stays
		 * null while DETAILS stays empty, so the adapter never indexes it.
		 */
		JSONArray jArray;
		LinearLayout layout;
		// logo urls of the developers
		String[] images;
		// this list variable is to dynamic save my data
		List<HashMap<String, String>> DETAILS = new ArrayList<HashMap<String, String>>();
		// set once every developer is parsed; otherwise onPostExecute says the list is incomplete
		boolean loaded;

		/**
		 * Runs on the UI thread before doInBackground, so touching views is allowed here.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			layout = (LinearLayout) findViewById(R.id.linearLayout);

			// showing a loading progress bar to user so that user knows whether
			// the application is working or not
			layout.setVisibility(View.VISIBLE);
			Log.d("Debug", "onPreExecute() now");
		}

		/**
		 * Runs on a worker thread and must not touch views. Every failure is logged, and
		 * onPostExecute shows whatever was parsed up to that point with a toast.
		 */
		@Override
		protected Void doInBackground(String... arg0) {
			Log.d("Debug", "doInBackground");

			HttpURLConnection httpConn = null;
			try {

				URL aURL = new URL(URL_LIST);
				URLConnection urlConn = aURL.openConnection();
				// cast the URLConnection object to an HttpURLConnection object
				httpConn = (HttpURLConnection) urlConn;
				// Any status other than 200 skips parsing and leaves the list empty.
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
					// parent node
					jArray = jObj.getJSONArray("developer");
					// this part is to debug if the json data retrieve from
					// the API are loaded correctly or not
					Log.d("debug1", "jObj is" + jObj);
					Log.d("debug1", "jArray is" + jArray);

					images = new String[jArray.length()];
					// looping through json objects according to json array
					for (int i = 0; i < jArray.length(); i++) {
						// child node
						JSONObject json_data = jArray.getJSONObject(i);
						// Each array element wraps its fields in a "Developer" object. A missing
						// key makes getJSONObject or getString throw JSONException, which ends the
						// loop: developers already added stay, the rest are dropped.
						JSONObject json_developer_data = json_data
								.getJSONObject("Developer");
						// this part is to debug if the json data retrieve from
						// the API are loaded correctly or not
						Log.d("debug1", "json_developer_data is"
								+ json_developer_data);

						// store all my json data
						String id = json_developer_data.getString("dev_id");
						String name = json_developer_data.getString("dev_name");
						// Image fields are appended to URL_IMAGE to form the URL that gets loaded.
						String logo = URL_IMAGE
								+ json_developer_data.getString("logo@2x");
						// Read from the same "dev_name" key as name, so both map entries hold
						// equal values.
						String dev_name = json_developer_data.getString("dev_name");
						String overview = json_developer_data.getString("overview");
						String image = URL_IMAGE
								+ json_developer_data.getString("image@2x");
						String address = json_developer_data.getString("address");
						String contact_no = json_developer_data
								.getString("contact_no");
						String email = json_developer_data.getString("email");
						String web = json_developer_data.getString("url");
						
						// These keys are what the readers of the "DETAIL" extra look up ("id",
						// "name", "logo" and so on); a key renamed here must be renamed there too.
						HashMap<String, String> map = new HashMap<String, String>();
						// adding each child node to HashMap key => value
						// this is for me to save all my data easily and pass
						// to another activity if I need to use again
						map.put("id", id);
						map.put("name", name);
						map.put("logo", logo);
						map.put("dev_name", dev_name);
						map.put("overview", overview);
						map.put("image", image);
						map.put("address", address);
						map.put("contact_no", contact_no);
						map.put("email", email);
						map.put("web", web);
						
						// adding HashList to ArrayList
						DETAILS.add(map);
						images[i] = logo;
					}
					loaded = true;

				} else {
					Log.d("Debug1", "HttpURLConnection is " + responseCode);
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is " + e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is " + e.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				Log.d("Debug1", "Exception is " + e.toString());
			} finally {
				if (httpConn != null) httpConn.disconnect();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.d("Debug", "onPostExecute() now");

			// once finish loading the data, the progress bar will be
			// disappeared.
			layout.setVisibility(View.GONE);

			// DETAILS is empty here when loading failed, which gives an empty list.
			if (!loaded) showToast(MainActivity.this, "Developers Unavailable!");
			ListView listView1 = (ListView) findViewById(R.id.listView1);
			listView1.setAdapter(new CustomAdapter(DETAILS, images));
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Log.d("Debug1", "DETAILS.get(position)is "
							+ String.valueOf(DETAILS.get(position)));
					// this part is for debugging use to check if the intent
					// values is
					// passing correctly or not
					Log.d("Debug1", "DETAILS.get(position).get(title) is "
							+ DETAILS.get(position).get("name"));

					// HashMap is Serializable, which lets the whole map travel as the "DETAIL"
					// extra.
					Intent myIntent = new Intent(MainActivity.this,
							DetailContent.class);
					// passing the current or clicking index and the values to
					// DetailContent.class using intent
					myIntent.putExtra("DETAIL", DETAILS.get(position));
					startActivity(myIntent);
				}
			});
		}
	}

	public class CustomAdapter extends ArrayAdapter<HashMap<String, String>> {
		List<HashMap<String, String>> myArray;
		String[] images;

		public CustomAdapter(List<HashMap<String, String>> array,
				String[] imagesUrl) {
			super(MainActivity.this, R.layout.custom_list, array);
			myArray = array;
			images = imagesUrl;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			// Rows are recycled; a new view is inflated only when none is handed back.
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				rowView = inflater.inflate(R.layout.custom_list, parent, false);
			}

			HashMap<String, String> item = myArray.get(position);
			TextView textView1 = (TextView) rowView
					.findViewById(R.id.textView1);
			ImageView imageView1 = (ImageView) rowView
					.findViewById(R.id.imageView1);

			textView1.setText(item.get("name"));

			Log.d("Debug1", " myArray contains" + myArray);
			Log.d("Debug1", "images[position] contains " + images[position]);

			loadImage(images[position], imageView1,
					R.drawable.missing_dev_logo);
			return rowView;
		}
	}

	

	// this is my menu part
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the items handled here; unknown ids get the superclass result.
		boolean state = true;
		switch (item.getItemId()) {
		case R.id.search:
			Intent search = new Intent(this, SearchActivity.class);
			startActivity(search);
			break;
		case R.id.calculator:
			Intent calculator = new Intent(this, CalculatorActivity.class);
			startActivity(calculator);
			break;
		case R.id.faq:
			Intent faq = new Intent(this, FaqActivity.class);
			startActivity(faq);
			break;
		case R.id.about:
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			break;

		default:
			state = super.onOptionsItemSelected(item);
		}
		return state;
	}
}
