/*
 * Shows a full-screen promotion for another app and closes itself on either of two taps. onCreate
 * reads the "appname" and "packagename" intent extras, builds resource names from appname to fill
 * a title, a description and two screenshots, then registers this activity as click listener;
 * onClick either opens the store page for packagename or just finishes.
 */
package com.allatra.wordchallenge.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.util.DebugLogger;

public class AdDialog extends Activity implements View.OnClickListener {

	int adIndex = 0;
	String appName = "";
	String packageName = "";
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lookup runs against internal_ad_layout, still set from onCreate, so that layout must
		// hold an adContainer view.
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.adContainer);
		layout.removeAllViews();
		setContentView(R.layout.main);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			Class.forName("android.os.AsyncTask");
		}catch(Throwable ignore){
			// a missing AsyncTask class is ignored
		}
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.internal_ad_layout);
		appName = getIntent().getStringExtra("appname");
		
		packageName = getIntent().getStringExtra("packagename"); 
		// Names follow "internal_ad_<appname>_screen_1", so appname "chess" gives
		// internal_ad_chess_screen_1; getIdentifier returns 0 for a missing resource, and
		// getString or getDrawable then throws, so each promoted app needs all four resources.
		int screen1ID  = getResources().getIdentifier("internal_ad_"+appName+"_screen_1", "drawable", "com.allatra.wordchallenge");		
		int screen2ID  = getResources().getIdentifier("internal_ad_"+appName+"_screen_2", "drawable", "com.allatra.wordchallenge");
		int titleStringID = getResources().getIdentifier("internal_ad_"+appName+"_title", "string", "com.allatra.wordchallenge");
		int descStringID = getResources().getIdentifier("internal_ad_"+appName+"_desc", "string", "com.allatra.wordchallenge");

		TextView screenTitle = (TextView)this.findViewById(R.id.adTitle);
		screenTitle.setText(this.getResources().getString(titleStringID));
		
		TextView desc = (TextView)this.findViewById(R.id.adDesc);
		desc.setText(this.getResources().getString(descStringID));
		
		ImageView screenShot = (ImageView) this.findViewById(R.id.prod_image);
		screenShot.setImageDrawable(this.getResources().getDrawable(screen1ID));
		
		ImageView screenShot2 = (ImageView) this.findViewById(R.id.prod_image_2);
		screenShot2.setImageDrawable(this.getResources().getDrawable(screen2ID));

		View v = this.findViewById(R.id.noThanks);
		v.setOnClickListener(this);
		View screenContainer = this.findViewById(R.id.screen_container);
		screenContainer.setOnClickListener(this);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onClick(View v) {
		// Views are matched by identity against fresh lookups; a click from any other view does
		// nothing.
		if( v == this.findViewById(R.id.screen_container)){
			DebugLogger.log("InternalAd "+appName);
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.packageName));
			try {
				startActivity(myIntent);
			} catch (ActivityNotFoundException e) {
				// No app on the device opens store links; the ad still closes below.
			}
			// Finishes whether or not a store opened, so the promotion never stays up after a tap.
			this.finish();
			return;
		}
		if( v == this.findViewById(R.id.noThanks)){			
			this.finish();
			return;
		}
	}
	
	@Override
	protected void onResume() {			
		super.onResume();
	}
}
