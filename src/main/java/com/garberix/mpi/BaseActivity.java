/*
 * Base for the app's screens. onCreate gets the Sherlock action bar, hides its title, initializes
 * the shared ImageLoader singleton and display options, and loads four Roboto typefaces from
 * assets, so subclasses must call super.onCreate before using bar, options or the fonts. It also
 * holds endpoint strings built from one base address, finishes the activity when the home icon is
 * tapped, and offers helpers for connectivity checks, price formatting, image loading, alert
 * dialogs and toasts.
 */
package com.garberix.mpi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.NumberFormat;

public class BaseActivity extends SherlockFragmentActivity {
	// The mpi.backend system property, when set, points the app at another backend.
	String URL = System.getProperty("mpi.backend", "http://app-backend.example");
	/**
	 * Image URLs read the same property with the same default as URL, so both follow one backend.
	 */
	String URL_IMAGE = System.getProperty("mpi.backend", "http://app-backend.example");
	/**
	 * These endpoints are concatenated once, during field initialization before onCreate, so
	 * assigning URL later does not change them.
	 */
	String URL_LIST = URL+"/Developers/developersList.json";
	String URL_PROP_LIST = URL+"/Properties/propertiesList/";
	String URL_SEARCH_TYPE = URL+"/Properties/propertySearchByType/";
	String URL_SEARCH_REGION = URL+"/Properties/propertySearchByRegion/";
	String URL_SEARCH_PRICE = URL+"/Properties/propertySearchByPrice/";
	String URL_FAQ = URL+"/Faqs/faqsList.json";
	
	//ImageLoader
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	ActionBar bar;
	Typeface light, medium, regular, condensed;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Log.d("Debug", "inside BaseActivity onCreate");
		bar = getSupportActionBar();
		bar.setDisplayShowTitleEnabled(false); //disable the default title from appearing in the Action-Bar.
		
		//universal Image Loader initiation
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCacheSize(5 * 1024 * 1024).build();
		// The memory cache is 5 * 1024 * 1024 = 5,242,880 bytes.
		ImageLoader.getInstance().init(config);
		
		// The stub image shows while an image loads, ic_launcher shows when the URI is empty, and
		// images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.img)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
	
		light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		condensed = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Condensed.ttf");
		Log.d("Debug", "inside BaseActivity onCreate finished");
		
}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Returns true for the home item because it is handled here; any other item returns
		// whatever the superclass decides.
		boolean state=true;

		switch (item.getItemId()) {

		case android.R.id.home:
			
			//app icon in Action-Bar Clicked
			finish(); 
			
			break;

		default:
			state =  super.onOptionsItemSelected(item);
			break;
		}
		
		return state;
	}
	
	//to check if the network is ONLINE or OFFLINE
	public boolean isOnline(){
		// Returns false and shows a toast when there is no active network, or it is not connected
		// or not available, so callers only need to check the boolean.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
		   showToast(BaseActivity.this, "Network Unavailable!");
		   return false;
		}
		 return true;
		
	}
	
	public String price(String price){
		// Float.parseFloat throws NumberFormatException on non-numeric text. The number is
		// formatted with the default locale's grouping, so "1500000" becomes "RM1,500,000" in an
		// English locale.
		float gprice = Float.parseFloat(price);
        NumberFormat formatter = NumberFormat.getInstance();
        return  "RM"+formatter.format(gprice);
	}
	
	//load image
	public void loadImage(String u, ImageView iv, int drawableId){
		// Loading goes through the shared ImageLoader with the options built in onCreate, which
		// must have run first.
		imageLoader.displayImage(u, iv,options);
		
}
	//to alert user
	public void showAlertDialog(String Title, String Message){
	    AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this).create();
   	 	alertDialog.setTitle(Title);
   	 	alertDialog.setMessage(Message);
   	 	// The OK button's listener does nothing beyond the dialog's own dismissal.
   	 	alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	          return;
	    } }); 
	        alertDialog.show();
	
}
	
	//function to display TOAST
	public void showToast(Context context, String message){
    	// The caller supplies the context, so fragments can pass their own activity.
    	Toast toast = Toast.makeText(context,message,Toast.LENGTH_LONG);
    	toast.show();
    	return;
   }
}
