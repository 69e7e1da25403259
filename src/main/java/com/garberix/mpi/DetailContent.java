/*
 * Detail screen with three tabs. onCreate reads the serialized "DETAIL" map from the launching
 * intent into a static field, then adds tabs whose TabListener builds a Bundle with the tab key
 * and that map and swaps its fragment into the activity's content view. The static field is shared
 * by every TabListener, including the ones AboutActivity creates, so it holds whatever the last
 * DetailContent stored, or null if none has run.
 */
package com.garberix.mpi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.HashMap;

public class DetailContent extends BaseActivity {

	static HashMap<String,String> DETAIL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayHomeAsUpEnabled(true);
	
		// The cast is unchecked, and a missing extra leaves DETAIL null.
		DETAIL = (HashMap<String, String>) getIntent().getSerializableExtra("DETAIL");
		Log.d("Debug1","DETAIL is "+DETAIL);
		
		ActionBar.Tab tab1 = bar.newTab();
		ActionBar.Tab tab2 = bar.newTab();
		ActionBar.Tab tab3 = bar.newTab();
		
		tab1.setText("Overview");
		tab2.setText("Contact");
		tab3.setText("Properties");
		
		tab1.setTabListener(new TabListener<OverviewFragment>(DetailContent.this, "overview", OverviewFragment.class));
		// The overview and contact tabs use the same fragment class and differ only in the "from"
		// key.
		tab2.setTabListener(new TabListener<OverviewFragment>(DetailContent.this, "contact", OverviewFragment.class));
		tab3.setTabListener(new TabListener<PropertiesFragment>(DetailContent.this, "property", PropertiesFragment.class));
		
		bar.addTab(tab1);
		bar.addTab(tab2);
		bar.addTab(tab3);
	}
	
	/**
	 * Creates its fragment on the first selection and keeps it, so each tab reuses one instance
	 * afterwards.
	 */
	public static class TabListener<T extends Fragment> implements ActionBar.TabListener {

	    private Fragment fragment;
	    private SherlockFragmentActivity activity; 
	    private Class<T> fragmentClass;
	    String from;
	    
	    public TabListener(SherlockFragmentActivity activity, String from,Class<T> fragmentClass) {
	    	this.from = from;
	        this.activity = activity;
	        this.fragmentClass = fragmentClass;
	    }

	    @Override
	    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	    	Log.d("Debug","inside onTabSelected");
	        Bundle bundle = new Bundle();
	        bundle.putString("from", from);
	        bundle.putSerializable("DETAIL", DetailContent.DETAIL);
	        Log.d("Debug","from is"+from);
	        // Both branches put this tab's fragment into the content view with fresh arguments;
	        // the only difference is that the first selection also instantiates it.
	        if(fragment == null) {
	        	Log.d("Debug","inside fragment");
	            fragment = Fragment.instantiate(activity, fragmentClass.getName());
	            fragment.setArguments(bundle);
	            ft.replace(android.R.id.content, fragment);
	            
	        } else {
	        	 Log.d("Debug","inside else");
	        	fragment.setArguments(bundle);
	            ft.replace(android.R.id.content, fragment);
	        }
	    }

	    /**
	     * Nothing is needed here because the next tab's replace removes this fragment.
	     */
	    @Override
	    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	     
	    }

	    /**
	     * Reselecting the current tab leaves its fragment unchanged.
	     */
	    @Override
	    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	        

	    }
	};
}
