/*
 * Turns an array of image URLs into pager pages. getItem puts the URL at a position into a new
 * ImageFragment's argument Bundle. The fragment reads that URL back once its activity exists and
 * loads it into an ImageView it made itself. getCount is the array length, so only positions 0 to
 * length-1 are ever asked for.
 */
package com.garberix.mpi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages for PropertyDetailActivity's ViewPager, one for each image URL, in order.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * The array is kept as given, not copied. A null array makes getCount throw.
	 */
	String[] images;

	public TestFragmentAdapter(String[] images, FragmentManager fm) {
		super(fm);
		this.images = images;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new ImageFragment();
		Bundle bundle = new Bundle();
		// The URL goes into the arguments rather than a field, so a fragment the framework
		// rebuilds gets the same URL back.
		bundle.putString("image", images[position]);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	/**
	 * Shows the "image" URL of its arguments with the options BaseFragment sets up.
	 */
	public static class ImageFragment extends BaseFragment {
		ImageView imageView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			imageView = new ImageView(getActivity());
			return imageView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The image is loaded here rather than in onCreateView, once the activity exists.
			// imageLoader and options are inherited from BaseFragment.
			imageLoader.displayImage(getArguments().getString("image"), imageView, options);
		}
	}
}
