/*
 * Launch screen that fills the static prefs holders, records whether the screen is roughly 4:3,
 * starts Mobile Ads and a Remote Config fetch, and may preload an interstitial into AppManager.
 * Each onResume starts a thread that waits and then opens Home and finishes; onPause interrupts
 * it. The premium flag and the "SHOW_INTESRTITIAL_INIT" value decide the route. Premium or "0"
 * opens Home at once, and "1" opens it after 3 seconds. With any other value the thread waits 3
 * seconds and opens nothing.
 */
package com.allatra.wordchallenge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ironsource.mediationsdk.IronSource;
import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.util.AppManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

import java.util.Map;

public class SplashScreen extends Activity {
	/**
	 * Replaced on every onResume and interrupted in onPause, so each visit has its own wait.
	 */
	private Thread thread;
	/**
	 * Never reset, so back presses add up over the activity's life.
	 */
	int backPressCount = 0;
	
	TextView dotView;
	
	private FirebaseRemoteConfig firebaseRemoteConfig;

	// -------------------------- OVERRIDE ---------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		    // Loads the AsyncTask class on the main thread
			Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {
		    // ignore
		}
		setContentView(R.layout.splash);
		super.onCreate(savedInstanceState);
		
		 // Both managers read from the same default shared preferences, and they are assigned here
		 // before any of their getters run.
		 PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		 SaveManager.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		setContentView(R.layout.splash);
		 final WindowManager	mWdm	= (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);				
		 final Display mD = mWdm.getDefaultDisplay();
		 // The width-to-height ratio sets the 4:3 flag at 0.75 or above. Example: 1536x2048 gives
		 // 0.75, so true; 1080x1920 gives 0.5625, so false.
		 final float yx = (float) mD.getWidth()/(float) mD.getHeight();
		 if(yx>=0.75f){
			 PrefsManager.setAppScreen43(true);
		 }
		 else{
			 PrefsManager.setAppScreen43(false);
		 }
		 
		 System.out.println("splash iiiiiiiiiiiiiiiiii");
			 
		 // The completion callback only logs each adapter's description and latency.
		 MobileAds.initialize(this, new OnInitializationCompleteListener() {
			  @Override
			  public void onInitializationComplete(InitializationStatus initializationStatus) {
			    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
			    for (String adapterClass : statusMap.keySet()) {
			      AdapterStatus status = statusMap.get(adapterClass);
			      Log.d("4pics", String.format(
			          "Adapter name: %s, Description: %s, Latency: %d",
			          adapterClass, status.getDescription(), status.getLatency()));
			    }
			  }
			});	
		  
		  firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
		            .build();
		    

		    firebaseRemoteConfig.setConfigSettings(configSettings);
		
		    // The XML defaults supply values for Remote Config keys until fetched values are
		    // activated.
		    firebaseRemoteConfig.setDefaults(R.xml.default_map);
		    
		    // A cache expiration of 0 asks for fresh values. They are activated only if the fetch
		    // succeeds, and that happens asynchronously, after the rest of onCreate has run.
		    firebaseRemoteConfig.fetch(0)
		            .addOnCompleteListener( new OnCompleteListener<Void>() {
		                @Override
		                public void onComplete(@NonNull Task<Void>task) {
		                    if(task.isSuccessful()){
		                        firebaseRemoteConfig.activateFetched();
		                    }
		                }
		            });
		    // The interstitial is preloaded only when the device is online, consent policy is
		    // nonzero, the user is not premium and the remote flag is "1".
		    if(AppManager.isOnline(getApplicationContext()) && PrefsManager.getConsentPolicy()!=0 && !PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT").equals("1")) {
				AppManager.interstitialinit = null;
				AppManager.interstitialinit = new InterstitialAd(this);
				AppManager.interstitialinit.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				// Build the advert request and feed it with the consent bundle.
				AdRequest adRequest = null;
				// Consent policy 1 sends a plain request; any other nonzero value adds the AdMob
				// "npa" extra, which asks for non-personalized ads.
				if(PrefsManager.getConsentPolicy()==1){
				adRequest = new AdRequest.Builder()
				.build();
				}
				else{
				adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
				}
		
				AppManager.interstitialinit.loadAd(adRequest);	
			
			}
		   
		    System.out.println("splash hhhhhhhhhhhhhhhhhhhhh");				    
	}

	@Override
	  protected void onPause() {
		super.onPause();
		// Stops this visit's wait; onResume starts a new one, so Home opens once.
		thread.interrupt();
		try{
		IronSource.onPause(this);
		}
		catch (Exception e)
		   {
		       FirebaseCrashlytics.getInstance().recordException(e);
		   }
		}
	
	@Override
    public void onBackPressed() {
        // Only the fifth press finishes the screen; earlier presses are swallowed.
        backPressCount++;
        if (backPressCount == 5) {
            finish();
        }
    }
	
	
	
	@Override
	  protected void onResume() {
		super.onResume();
		// An ad mediation resume failure is recorded, and the splash wait still starts.
		try{
		IronSource.onResume(this);
		}
		catch (Exception e)
		   {
		       FirebaseCrashlytics.getInstance().recordException(e);			       
		   }
		dotView= (TextView) findViewById(R.id.dot);
		System.out.println("splash ggggggggggggggggg");
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// wait() requires holding the monitor of the object it is called on, here the
					// thread itself.
					synchronized (this) {
						System.out.println("splash ssssssssssssssssssss"+PrefsManager.getPremium()+RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT"));
						int waitTime = 3000;
						// The premium or "0" route opens Home and finishes immediately, then waits
						// just 1 ms. The check at 666 is then false, so Home is not opened twice.
						if(PrefsManager.getPremium() || RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT").equals("0")){
							 System.out.println("splash eeeeeeeeeeeeeeeeeeeeeeeeeeee");
							 Intent openStarrtingPoint11 = new Intent().setClass(SplashScreen.this, Home.class);
							 startActivity(openStarrtingPoint11);
							 finish();
							 waitTime = 1;
						}

						// An interrupt from onPause during this wait jumps to the catch, so
						// nothing is opened for that visit.
						wait(waitTime);
					}
					
					// The "1" route for non-premium users opens Home after the 3000 ms wait.
					if(!PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_INTESRTITIAL_INIT").equals("1")){						
						Intent openStarrtingPoint = new Intent().setClass(SplashScreen.this, Home.class);
						System.out.println("splash aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
						startActivity(openStarrtingPoint);
						finish();
					}
				} catch (InterruptedException e) {
					System.out.println("splash ooooooooooooooooooooooooooooooo");
				}
				
			}
		};
		thread.start();
		
	}

}
