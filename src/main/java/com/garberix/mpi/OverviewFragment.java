/*
 * Shows one developer's details in one of two modes, chosen by the "from" fragment argument: any
 * value "overview" shows name, linkified overview text and large image, and any other value shows
 * name, address and logo with contact icons. onCreateView must run first, since it stores "from"
 * and inflates the matching layout that onActivityCreated then fills. The developer map is read
 * from the host activity's intent under "DETAIL". In address mode the contact values are kept in
 * fields that the shared click listener reads later.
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

import java.util.HashMap;

// this is my Overview tab if the user select my overview
public class OverviewFragment extends BaseFragment {

	BaseActivity base = new BaseActivity();
	String from;
	/**
	 * Set only in the address branch of onActivityCreated; the listener reads them on each tap.
	 */
	String contact_no, email, web;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d("Debug", "inside OverviewFragment");

		// accessing the value passed in the fragment arguments
		from = getArguments().getString("from");

		Log.d("Debug", "from is" + from);

		View view;

		// onActivityCreated repeats this exact test, so the views it looks up exist in whichever
		// layout was inflated here.
		if (from.equals("overview")) {
			Log.d("Debug", "inside if");
			view = inflater.inflate(R.layout.fragment_overview, container,
					false);
		} else {
			Log.d("Debug", "inside else");
			view = inflater.inflate(R.layout.fragment_address, container, false);
		}

		return view;
	}

	// finding all my view in Overview page
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d("Debug", "inside onActivityCreated");

		// Looked up through the host activity, so this fragment's inflated layout must already be
		// in the activity's view hierarchy.
		TextView textView1 = (TextView) getActivity().findViewById(
				R.id.textView1);
		TextView textView2 = (TextView) getActivity().findViewById(
				R.id.textView2);
		ImageView imageView1 = (ImageView) getActivity().findViewById(
				R.id.imageView1);

		// This is the map MainActivity puts under "DETAIL" when a developer row is tapped, so it
		// carries the keys read below.
		@SuppressWarnings("unchecked")
		HashMap<String, String> DETAIL = (HashMap<String, String>) getActivity()
				.getIntent().getExtras().getSerializable("DETAIL");
		Log.d("Debug1", "DETAIL is " + DETAIL);
		String name = DETAIL.get("name");
		if (from.equals("overview")) {
			Log.d("Debug", "inside if");
			String overview = DETAIL.get("overview");
			String image = DETAIL.get("image");

			Log.d("Debug", "name is " + name);
			Log.d("Debug", "overview is " + overview);

			textView1.setText(name);
			textView2.setText(overview);
			Linkify.addLinks(textView2, Linkify.ALL);
			base.loadImage(image, imageView1, R.drawable.missing_dev_img);

		} else {
			Log.d("Debug", "inside else");
			String logo = DETAIL.get("logo");
			String address = DETAIL.get("address");

			contact_no = DETAIL.get("contact_no");
			email = DETAIL.get("email");
			web = DETAIL.get("web");

			ImageView contact = (ImageView) getActivity().findViewById(
					R.id.contact);
			contact.setOnClickListener(action_OnClickListener);

			ImageView mail = (ImageView) getActivity().findViewById(R.id.mail);
			mail.setOnClickListener(action_OnClickListener);

			ImageView website = (ImageView) getActivity().findViewById(R.id.web);
			website.setOnClickListener(action_OnClickListener);
			
			textView1.setText(name);
			textView2.setText(address);
			base.loadImage(logo, imageView1, R.drawable.missing_dev_logo);
		}
	}

	// OnClickListener for all the ImageView before call, mail and web function
	final View.OnClickListener action_OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The contact, mail and web icons share this one listener, so the clicked view's id
			// picks the action.
			switch (v.getId()) {
			case R.id.mail:
				Log.d("Debug", "email is " + email);
				mail(email);
				break;
			case R.id.contact:
				Log.d("Debug", "contact_no is " + contact_no);
				call(contact_no);
				break;
			case R.id.web:
				Log.d("Debug", "web is " + web);
				website(web);
				break;

			default:
				break;
			}

		}
	};
}
