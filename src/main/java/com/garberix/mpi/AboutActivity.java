/*
 * Shows three action-bar tabs that each place an AboutDetailFragment in the content area. The key
 * passed to DetailContent.TabListener reaches the fragment as its "from" argument and decides
 * which logo, text and contact details appear, so these key strings must match the ones
 * AboutDetailFragment compares against.
 */
package com.garberix.mpi;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;

public class AboutActivity  extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayHomeAsUpEnabled(true);
		
		ActionBar.Tab tab1 = bar.newTab();
		ActionBar.Tab tab2 = bar.newTab();
		ActionBar.Tab tab3 = bar.newTab();
		
		tab1.setText("MPI");
		tab2.setText("IT WIZ");
		tab3.setText("NEXTDOR");
		
		// Every tab uses the same fragment class; only the key string differs between them.
		tab1.setTabListener(new DetailContent.TabListener<AboutDetailFragment>(AboutActivity.this, "MPI", AboutDetailFragment.class));
		tab2.setTabListener(new DetailContent.TabListener<AboutDetailFragment>(AboutActivity.this, "IT WIZ", AboutDetailFragment.class));
		tab3.setTabListener(new DetailContent.TabListener<AboutDetailFragment>(AboutActivity.this, "NEXTDOR", AboutDetailFragment.class));
		
		bar.addTab(tab1);
		bar.addTab(tab2);
		bar.addTab(tab3);
	}
}
