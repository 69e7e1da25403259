/*
 * Downloads FAQ entries from the backend and lists their titles. onCreate sets the layout and
 * starts LoadFaq: onPreExecute shows a progress layout, doInBackground downloads and parses the
 * JSON on a worker thread into a list of maps, and onPostExecute hides the progress, binds the
 * list to a ListView and opens FaqDetailActivity with the tapped entry. The list is written only
 * in doInBackground and read only from onPostExecute onward, which AsyncTask runs after
 * doInBackground returns.
 */
package com.garberix.mpi;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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

public class FaqActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.h));
		// setContentView must come first because LoadFaq looks up views by id in onPreExecute and
		// onPostExecute.
		new LoadFaq().execute();
	}
	private class LoadFaq extends AsyncTask<String, Integer, Void>{

		LinearLayout layout;
		/**
		 * Filled on the worker thread and read on the UI thread; AsyncTask makes doInBackground's
		 * writes visible to onPostExecute.
		 */
		List<HashMap<String,String>> FAQ=new ArrayList<HashMap<String,String>>();
		// set once every entry is parsed; otherwise onPostExecute says the list is incomplete
		boolean loaded;
		
		@Override
		public void onPreExecute(){
			super.onPreExecute();
			// The progress layout is shown before the request and hidden again in onPostExecute.
			layout=(LinearLayout) findViewById(R.id.linearLayout);
			layout.setVisibility(View.VISIBLE);
			Log.d("Debug","onPreExecute() now");
		}
		
		@Override
		protected Void doInBackground(String... params) {
			Log.d("Debug","doInBackground");
			HttpURLConnection httpconnection = null;
			try{
				URL url = new URL(URL_FAQ);
				URLConnection connectionurl = url.openConnection();
				httpconnection = (HttpURLConnection) connectionurl;
				// Only HTTP 200 is parsed. Any other status or an exception leaves FAQ empty, so
				// the list shows nothing but a toast.
				int response = httpconnection.getResponseCode();
				
				if (response == HttpURLConnection.HTTP_OK) {
					InputStream is = httpconnection.getInputStream();

					// json convert start from here
					String result = null;
					 InputStreamReader r = new InputStreamReader(is);
				     BufferedReader streamReader = new BufferedReader(r, 8);
				     StringBuilder responseStrBuilder = new StringBuilder();
			
				     String inputStr;
				     // Lines are joined back with newlines, which JSON parsing ignores between
				     // tokens.
				     while ((inputStr = streamReader.readLine()) != null){
				    	 responseStrBuilder.append(inputStr + "\n");
				    	 Log.d("Debug","line is "+inputStr);
				     }
				     result=responseStrBuilder.toString();
					Log.d("debug1","result is"+result);
					JSONObject jObj = new JSONObject(result);
					// The expected shape is an object whose "faq" array holds objects that each
					// wrap a "Faq" object with title, question and answer strings. A missing key
					// throws JSONException, caught below, which leaves the entries parsed so far
					// in FAQ and loaded false.
					JSONArray jArray = jObj.getJSONArray("faq");
					Log.d("debug1","jObj is"+jObj);
					Log.d("debug1","jArray is"+jArray);
					
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);
						JSONObject json_faq_data = json_data.getJSONObject("Faq");
						Log.d("debug1","json_faq_data is"+json_faq_data);
						String title=json_faq_data.getString("title");
						String question=json_faq_data.getString("question");
						String answer=json_faq_data.getString("answer");
						HashMap<String,String> map = new HashMap<String,String>();
						map.put("title", title);
						map.put("question", question);
						map.put("answer", answer);
						FAQ.add(map);
					}
					loaded = true;
				} else {
					Log.d("Debug1","HttpURLConnection is "+response);
				}
			}
			catch(Exception e){
				e.printStackTrace();
				Log.d("Debug1", "Exception is "+e.toString());
			}
			finally{
				// Runs after success, a non-200 status or an exception; the null check covers a
				// failure before the connection was opened.
				if (httpconnection != null) httpconnection.disconnect();
			}
			
			return null;
		}
		
		@Override
        protected void onPostExecute(Void result) {
        	super.onPostExecute(result);
        	Log.d("Debug","onPostExecute() now");
        	layout.setVisibility(View.GONE);
        	// The list is bound even when loading failed, so a partial or empty list appears
        	// together with the toast.
        	if (!loaded) showToast(FaqActivity.this, "FAQ Unavailable!");
        	ListView listView1 = (ListView) findViewById(R.id.listView1);
        	
        	Log.d("Debug","listView1 declared");
        	// Each row shows only the title, bound to R.id.textView in custom_list2.
        	String [] from = { "title" };
			int []to = {R.id.textView}; 
			final SimpleAdapter adapter = new SimpleAdapter(FaqActivity.this, FAQ, R.layout.custom_list2, from , to);
			listView1.setAdapter(adapter);
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes FAQ directly because the adapter wraps that same list. The
					// whole HashMap goes as a Serializable extra, so FaqDetailActivity receives
					// the title, question and answer.
					Intent intent = new Intent(FaqActivity.this, FaqDetailActivity.class);
					Log.d("Debug1","FAQ.get(position)is "+FAQ.get(position));
					Log.d("Debug1","FAQ.get(position).get(title) is "+FAQ.get(position).get("title"));
					intent.putExtra("FAQ", FAQ.get(position));
					startActivity(intent);
				}
					
			});
        }
		
	}
}
