/*
 * Shows a small dialog, chosen by the "source" extra, that either confirms a gift ("gift") or
 * offers entry to a lockable level ("plusbutton"). In both cases a share button sends the store
 * link through the system chooser. The activity extends BaseGameActivity so that sharing can
 * unlock an achievement when the games client is connected. onCreate sets the locale, texts,
 * visibility and fonts, and onClick routes the OK and close buttons by source.
 */
package com.allatra.wordchallenge.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.util.AnalyticsManager;
import com.allatra.wordchallenge.util.PrefsManager;

import java.util.Locale;

public class ShareDialog extends BaseGameActivity implements
		View.OnClickListener {

	int counter=0;
	// -------------------------- MEMBERS ---------------------------
	String source = "";
	// -------------------------- OVERRIDE ---------------------------

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the share box and swaps in an empty layout as the activity is torn down.
		RelativeLayout ly = (RelativeLayout) findViewById(R.id.sharebox);
		ly.removeAllViews();
		setContentView(R.layout.emptylayout);
		source=null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    // Loads the AsyncTask class on the main thread
			Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {
		    // ignore
		}
		// Static prefs may be unset when this activity starts first, and the stored language is
		// needed before any strings load.
		if(PrefsManager.prefs==null)
			PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		// Applies the stored language to the default locale and to both resource sets before
		// super.onCreate, so the layout and strings below are localized.
		Locale locale = new Locale(PrefsManager.getAppLanguague());
        Locale.setDefault(locale);
        Resources resources = this.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());


        getResources().updateConfiguration(config, resources.getDisplayMetrics());
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            this.getApplicationContext().createConfigurationContext(config);
        }
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String textToShare = intent.getStringExtra("textToShare");
		source = intent.getStringExtra("source");
	    setContentView(R.layout.share_dialog);
	    // "gift" shows the text passed in the intent. "plusbutton" shows a fixed description,
	    // labels OK as quests and hides sharing. Any other source keeps the layout's defaults.
	    if(source.equals("gift")){
			((TextView) this.findViewById(R.id.txtShare)).setText(textToShare);
			((TextView) this.findViewById(R.id.okButton)).setText(getResources().getString(R.string.button_ok));	
	    }
	    if(source.equals("plusbutton")){
	    	((TextView) this.findViewById(R.id.txtShare)).setText(getResources().getString(R.string.share_dialog_plusbutton_desc));
			((TextView) this.findViewById(R.id.okButton)).setText(getResources().getString(R.string.button_quests));
			this.findViewById(R.id.shareGamew).setVisibility(View.GONE);
	    }
		// Logs the share, offers the app title and store link as plain text through a chooser, and
		// unlocks the achievement only if the games client is connected at the moment of the tap,
		// whether or not a share is then completed.
		this.findViewById(R.id.shareGamew).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsManager.sendEvent("Share_Dialog_Rest", ShareDialog.this.getApplicationContext());
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_title));
				sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.playstore_url));
				startActivity(Intent.createChooser(sendIntent, ShareDialog.this.getApplicationContext().getResources().getString(R.string.share_dialog_sharebtn)));
				if(getApiClient().isConnected())
					Games.Achievements.unlock(getApiClient(),
					ShareDialog.this.getString(R.string.achievement_6));
				
				}
			});
		
		this.findViewById(R.id.okButton).setOnClickListener(this);
		this.findViewById(R.id.closeButton).setOnClickListener(this);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.otf");
		((TextView) this.findViewById(R.id.txtShare)).setTypeface(tf);
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.otf");
		((TextView) this.findViewById(R.id.okButton)).setTypeface(tf2);
		((TextView) this.findViewById(R.id.sharetext)).setTypeface(tf2);
		
		
	}

	// -------------------------- OnClickListener ---------------------------

	@Override
	public void onClick(View v) {
		// For "gift", OK just closes. For "plusbutton", OK sets the level flag, opens Game and
		// closes only when the level is not locked; otherwise it shows a toast and the dialog
		// stays open.
		if (v == this.findViewById(R.id.okButton)) {
			if(source.equals("gift")){
				finish();
			}
			if(source.equals("plusbutton")){
				if(!PrefsManager.isGPlusLocked()){
					PrefsManager.setGplusLevel(true);
					startActivity(new Intent().setClass(this.getApplicationContext(), Game.class));
					finish();
					}
				else{
					Toast.makeText(this.getApplicationContext(), R.string.share_dialog_plusbutton_toast, Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		if (v == this.findViewById(R.id.closeButton)) {
			finish();
		}
	}

	/**
	 * Sign-in outcomes need no handling here, because the share handler checks the connection
	 * itself when tapped.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ad mediation resume errors are recorded to Crashlytics instead of propagating.
		try{
			IronSource.onResume(this);
			}
			catch (Exception e)
			   {
			       FirebaseCrashlytics.getInstance().recordException(e);
			   }
		}
	@Override
	  protected void onPause() {
		super.onPause();
		try{
			IronSource.onPause(this);
			}
			catch (Exception e)
			   {
			       FirebaseCrashlytics.getInstance().recordException(e);
			   }
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
	

}
