/*
 * Fills the about screen for whichever tab opened it. onCreateView inflates the layout, then
 * onActivityCreated reads the "from" argument, sets the logo, overview and address text, and
 * stores a phone number, email and web address in fields. A single click listener later maps each
 * of the three icons to BaseFragment's call, mail or website helper using those stored fields, so
 * the icons only work once onActivityCreated has run.
 */
package com.garberix.mpi;

import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutDetailFragment extends BaseFragment{

	/**
	 * These three are set in onActivityCreated from the tab key and read by
	 * action_OnClickListener; they are null before then.
	 */
	String contact_no;
	String email;
	String web;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		Log.d("Debug","inside AboutDetailFragment");
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.activity_about, container, false);
		
		return view;
	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		Log.d("Debug","inside onActivityCreated");
		
		//initialize
		ImageView logo = (ImageView) getActivity().findViewById(R.id.imageView1);
		
		// Views are looked up through the activity, so they can be found only after the inflated
		// layout is attached, which is why the lookups happen here rather than in onCreateView.
		ImageView contact = (ImageView) getActivity().findViewById(R.id.contact);
		contact.setOnClickListener(action_OnClickListener);
		ImageView mail = (ImageView) getActivity().findViewById(R.id.mail);
		mail.setOnClickListener(action_OnClickListener);
		ImageView website = (ImageView) getActivity().findViewById(R.id.web);
		website.setOnClickListener(action_OnClickListener);
		TextView overview = (TextView) getActivity().findViewById(R.id.textView1);
		Linkify.addLinks(overview, Linkify.ALL);
		TextView address = (TextView) getActivity().findViewById(R.id.textView2);
		// The key comes from the Bundle that DetailContent.TabListener builds. Any key other than
		// the first two compared below falls to the else branch, so an unrecognized key shows the
		// third tab's content.
		String about = getArguments().getString("from");
		
		if(about.equals("MPI")){
			logo.setImageResource(R.drawable.mpi);
			overview.setText(R.string.mpi_overview);
			address.setText(R.string.mpi_address);
			contact_no="+60300000001";
			email="info@harbourline.example";
			web="http://www.harbourline.example/";
		}
		else if(about.equals("IT WIZ")){
			logo.setImageResource(R.drawable.garberix);
			overview.setText(R.string.garberix_overview);
			address.setText(R.string.garberix_address);
			contact_no="+60300000002";
			email="info@appmaker.example";
			web="http://www.appmaker.example";
		}
		else {
			logo.setImageResource(R.drawable.nextdor);
			// Unlike the other two branches, this overview is a literal string rather than a
			// string resource.
			overview.setText("Brightgate opened it's doors in May 2006 with the aim of providing creative integrated marketing solutions to the real estate fraternity. Since then, Brightgate has helped many Malaysian property companies develop long-term, cost effective and proven strategies to build winning property brands. "
					+"\n\nIn 2011, Brightgate embarked on two key ventures. The first was the establishment of a marketing arm for property agents in Thailand under the Brightgate Property Communications brand, promoting foreign property investment offerings to Malaysians. As time passes, we look towards providing Malaysian property investors with an even wider range of products, from different South East Asian countries.");
			address.setText(R.string.nextdor_address);
			contact_no="+60300000003";
			email="contact@brightgate.example";
			web="http://www.brightgate.example";
		}
	}
	
	/**
	 * One listener serves all three icons and dispatches on the view id; ids outside the three
	 * cases are ignored. The called helpers show a toast instead of acting when the stored value
	 * is an empty string.
	 */
	final View.OnClickListener action_OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			
				case R.id.contact:
					Log.d("Debug","contact_no is "+contact_no);
					call(contact_no);
					break;
				case R.id.mail:
					Log.d("Debug","email is "+email);
					mail(email);
					break;
				case R.id.web:
					Log.d("Debug","web is "+web);
					website(web);
					break;
			}
		}
	};
}
