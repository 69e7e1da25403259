/*
 * Base for fragments. onActivityCreated initializes the ImageLoader singleton and builds display
 * options, and three helpers turn a web address, phone number or email into an ACTION_VIEW,
 * ACTION_DIAL or ACTION_SEND intent. Each helper shows a toast instead when given an empty string,
 * and a null argument throws NullPointerException from equals.
 */
package com.garberix.mpi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseFragment extends Fragment{
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	BaseActivity base = new BaseActivity();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		Log.d("Debug","inside BaseFragment onActivityCreated");
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext()).memoryCacheSize(2 * 1024 * 1024).build();
		// This cache is 2 * 1024 * 1024 = 2,097,152 bytes, smaller than the one BaseActivity
		// configures.
		ImageLoader.getInstance().init(config);
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.img)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
	}
	
	public void website(String web){
			if(web.equals("")){
				base.showToast(getActivity(), "Website Unavailable!");
				
			}
			else{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(web));
				startActivity(intent);
			}
			
	}
	
	public void call(String phone){
		if(phone.equals("")){
			base.showToast(getActivity(), "Contact Unavailable!");
		}
		else{
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
			intent.setData(Uri.parse("tel:"+phone));
			startActivity(intent);
		}
	}
	
	public void mail(String mail) {
		if(mail.equals("")){
			base.showToast(getActivity(), "Email Unavailable!");
		}
		else{
		String mailBcc = "sales@appmaker.example";
		// EXTRA_EMAIL and EXTRA_BCC take String arrays, so each single address is wrapped in a
		// one-element array; the subject and body text are fixed.
		String[] emailBCC = { mailBcc};
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("plain/text");
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mail });
		i.putExtra(android.content.Intent.EXTRA_BCC, emailBCC);
		i.putExtra(android.content.Intent.EXTRA_SUBJECT,"HARBOURLINE ANDROID APP ENQUIRY");
		i.putExtra(android.content.Intent.EXTRA_TEXT,"Please enter your enquiry below."+"\n");

		startActivity(i);
		}
}
}
