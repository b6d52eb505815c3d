/*
 * Shows a five-tab picture browser and handles the screen's extra actions: a fan-page link, an
 * exit dialog with a rate option, and optional StartApp ads. onCreate sets up the ad SDK, inflates
 * the layout, wires the fan-page button, then attaches MyPagerAdapter to the ViewPager and the tab
 * strip. Each tab is a FragmentStatus built for its position. The startAppAd and isLoadAds fields
 * are set only by startSDK, and are later read by the lifecycle hooks and the exit dialog.
 */
package com.telralor.picture.status;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.astuetz.PagerSlidingTabStrip;
import com.cydaria.siliver.MyCodeJar;
import com.cydaria.siliver.vesion.LastestVersion;
import com.telralor.picture.status.adapter.ObjectQuotePicture;
import com.telralor.picture.status.colorpicker.NetworkAPI;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class ActivityStatus extends SherlockFragmentActivity {
	private ViewPager pager;
	private MyPagerAdapter adapter;
	Button back;
	/**
	 * Opaque ARGB colour used only for the tab indicator underline.
	 */
	private int currentColor = 0xFF474951;
	private PagerSlidingTabStrip tabs;
	protected Context context = this;
	private StartAppAd startAppAd;
	/**
	 * Becomes true only once ad loading is switched on for this run, so the exit dialog knows that
	 * startAppAd was set up.
	 */
	private boolean isLoadAds = false;
	@Override
	public void onResume() {
		super.onResume();
		// The catch also absorbs the NullPointerException that occurs when ads were never enabled
		// and startAppAd is still null; onPause does the same.
		try {
			startAppAd.onResume();
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			startAppAd.onPause();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		startSDK(savedInstanceState);
		setContentView(R.layout.activity_status);
		// Must run after setContentView, because it looks up btn_fanpage in the inflated layout.
		joinFanpage();
	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
	    tabs.setIndicatorColor(currentColor);
	    tabs.setTextColor(Color.parseColor("#FFFFFF"));
		pager = (ViewPager) findViewById(R.id.pager);
		// With five pages, a limit of 4 keeps every page alive, so swiping never recreates a tab's
		// fragment or its grid.
		pager.setOffscreenPageLimit(4);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Converts 4 dp to pixels with the screen density and truncates the result; for example,
		// density 1.5 gives 6 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
	   }
	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * This is an inner class because it reads titles through the enclosing activity's
		 * getString. The array length fixes the page count at five, so positions run from 0 to 4.
		 */
		private String[] TITLES = { getString(R.string.str_frame1),
				getString(R.string.str_frame2), getString(R.string.str_frame3),
				getString(R.string.str_frame4), getString(R.string.str_frame5) };
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}
		@Override
		public int getCount() {
			return TITLES.length;
		}
		@Override
		public Fragment getItem(int position) {
			return FragmentStatus.newInstance(position);
		}
	}
	public static ArrayList<ObjectQuotePicture> catalogOBJS;
	  private void startSDK(Bundle savedInstanceState){
		  	MyCodeJar	 apk = new MyCodeJar (context,R.drawable.icon_notification);
		  	apk.initialize(context);
		   LastestVersion checkversion = new LastestVersion(context);
		   checkversion.checkVersion();
		   try {
			   // Ads start only when the UST key is non-empty and ad loading is allowed. Any
			   // exception is logged, and the screen carries on.
			   if(!(apk.getKeyAdsUST(context)).equalsIgnoreCase(null) && !(apk.getKeyAdsUST(context)).equalsIgnoreCase("") ){
			   if(apk.isLoadAds(context)){
				   isLoadAds= true;
				   StartAppSDK.init(this,apk.getKeyAdsUST(context), apk.getKeyAdsAST(context), false);
				   startAppAd = new StartAppAd(this);
				   StartAppAd.showSplash(this, savedInstanceState);
			   }
			   }
			} catch (Exception e) {
				Log.e("LOG", "Error: " + e);
			}
	  }
	private void joinFanpage() {
		findViewById(R.id.btn_fanpage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/sample.fanpage/"));
				startActivity(browserIntent);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity does not close at once. Only the dialog's
		// exit button calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		TextView mss = (TextView)dialog.getWindow().findViewById(R.id.tv_mss);
		mss.setText(getString(R.string.thoatapp));
		Button button_exit = (Button) dialog.getWindow().findViewById(R.id.btn_yes);
		button_exit.setText(R.string.stryes);
		button_exit.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				  // startAppAd is touched only when ads were set up.
				  if(isLoadAds){ 
	                  startAppAd.onBackPressed();}
				dialog.dismiss();
				finish();
			}
		});
		Button button_rate = (Button) dialog.getWindow().findViewById(R.id.btn_cancel);
		button_rate.setText(R.string.str_rate);
		button_rate.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
			 dialog.dismiss();
				// Without a connection it shows a toast and opens nothing. Otherwise it tries the
				// store app's market URI and falls back to the web store page when no app handles
				// that scheme.
				if(!NetworkAPI.checkInternet(context)){
					Toast.makeText(context, getString(R.string.no_network_load), Toast.LENGTH_SHORT).show();
				}else{
					try{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getPackageName())));
					}catch(ActivityNotFoundException anfe){
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
					}
			       }
			}
		});
	dialog.show();
	}
}
