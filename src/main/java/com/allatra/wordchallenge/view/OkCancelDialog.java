/*
 * Shows a two-button confirmation dialog whose text and button actions depend on the "source"
 * intent extra: "Rate", "Buy", "Restart" or "noads". onCreate applies the stored app language,
 * fills in the text and fonts, and for "noads" builds a billing client with this activity as its
 * purchase listener. Purchases made through the flow arrive in onPurchasesUpdated, and purchases
 * the client already holds are re-checked on create, start and resume. A "removeads" match stores
 * the premium flag and closes the dialog. For "Rate", the first window focus change swaps in the
 * rating text, and onClick waits for that before the buttons act.
 */
package com.allatra.wordchallenge.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.util.AnalyticsManager;
import com.allatra.wordchallenge.util.PrefsManager;

import java.util.List;
import java.util.Locale;

public class OkCancelDialog extends Activity implements View.OnClickListener, PurchasesUpdatedListener {
	
	/**
	 * Holds the "source" extra. onClick, onStart and onResume all call equals on it, so the
	 * launching intent must supply it. onDestroy sets it to null.
	 */
	String dialogSource = "";
	/**
	 * Starts true and is set false only by onWindowFocusChanged. The Rate buttons respond only
	 * while it is false, that is, after the rating text has been shown.
	 */
	boolean rateButtonsEnabled = true;
	/**
	 * Makes the rating text swap and fade run on the first focus change only, since focus changes
	 * fire again on every gain and loss.
	 */
	boolean rateTextPending = true;
	/**
	 * Built only for "noads" and null otherwise, so every use of it is guarded by that source or
	 * by a null check.
	 */
	private BillingClient mBillingClient;

	// -------------------------- OVERRIDE ---------------------------

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the billing connection opened in onCreate.
		if (mBillingClient != null) mBillingClient.endConnection();
		LinearLayout ly = (LinearLayout) findViewById(R.id.sharebox);
		ly.removeAllViews();
		setContentView(R.layout.emptylayout);
		dialogSource=null;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		 // Re-checks held purchases and the stored premium flag each time the activity becomes
		 // visible, so an already-premium user never sees the offer.
		 if(dialogSource.equals("noads")){
		     queryPurchases();
		     queryPrefPurchases();
		 }
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		try {
		    // Loads the AsyncTask class on the main thread
			Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {
		    // ignore
		}
		// The prefs holder is static and may still be unset if this activity starts a fresh
		// process, so it is filled before the language is read.
		if(PrefsManager.prefs==null)
			PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		// The stored language code becomes the default locale and is written into the application
		// resources, then into this activity's resources, so every string loaded later in onCreate
		// is in that language.
		Locale locale = new Locale(PrefsManager.getAppLanguague());
        Locale.setDefault(locale);
        Resources resources = this.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());


        getResources().updateConfiguration(config, resources.getDisplayMetrics());
        // On API 17+ the locale is also set through setLocale; the context returned by
        // createConfigurationContext is not kept.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            this.getApplicationContext().createConfigurationContext(config);
        }

		// super.onCreate runs only after the locale is applied, so the layout inflated below picks
		// up the localized resources.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String textToShare = intent.getStringExtra("textToShare");
		dialogSource = intent.getStringExtra("source");
		
		setContentView(R.layout.ok_cancel_dialog);
		((TextView) this.findViewById(R.id.txtShare)).setText(textToShare);
		
		this.findViewById(R.id.okButton).setOnClickListener(this);
		this.findViewById(R.id.cancelButton).setOnClickListener(this);
		
		((TextView) this.findViewById(R.id.txtShare)).setTextColor(Color.parseColor("#1C1C1C"));
		// For the rating prompt the buttons read yes/no, and on API 11+ a touch outside the window
		// does not dismiss it.
		if(dialogSource.equals("Rate")){
			((TextView) this.findViewById(R.id.okButton)).setText(R.string.button_yes);
			((TextView) this.findViewById(R.id.cancelButton)).setText(R.string.button_no);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		    setFinishOnTouchOutside(false);
		}
		// For "noads" the text from the intent is replaced by a fixed ad-removal question.
		if(dialogSource.equals("noads")){
			((TextView) this.findViewById(R.id.txtShare)).setText(this.getApplicationContext().getResources().getString(R.string.tiredOfAds));
			((TextView) this.findViewById(R.id.okButton)).setText(this.getApplicationContext().getResources().getString(R.string.button_yes));
			((TextView) this.findViewById(R.id.cancelButton)).setText(this.getApplicationContext().getResources().getString(R.string.button_no));
			mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
		    // The setup callback does nothing, and queryPurchases runs right after startConnection
		    // without waiting for it. A disconnect only shows a toast; no reconnect is attempted.
		    mBillingClient.startConnection(new BillingClientStateListener() {
		        @Override
		        public void onBillingSetupFinished(int billingResponseCode) {
		        }
		        @Override
                public void onBillingServiceDisconnected() {
                	Toast.makeText(OkCancelDialog.this, OkCancelDialog.this.getApplicationContext().getResources().getString(R.string.billing_connection_failure), Toast.LENGTH_SHORT).show();
                }
		    });
		    queryPurchases();
		    queryPrefPurchases();
		}
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium.otf");
		((TextView) this.findViewById(R.id.txtShare)).setTypeface(tf);
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.otf");
		((TextView) this.findViewById(R.id.okButton)).setTypeface(tf2);
		((TextView) this.findViewById(R.id.cancelButton)).setTypeface(tf2);
		
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On the first focus change of a Rate dialog, the text becomes the rating request with a
        // fade-in. Clearing rateButtonsEnabled is what lets onClick act on the buttons.
        if(rateTextPending  && dialogSource.equals("Rate")){
        	((TextView) this.findViewById(R.id.txtShare)).setText(this.getApplicationContext().getResources().getString(R.string.rate_rate));
        	Animation aniFade = AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.fade_in);
		    this.findViewById(R.id.txtShare).startAnimation(aniFade);
		    rateButtonsEnabled = false;
		    rateTextPending = false;
        }
    }

	// -------------------------- OnClickListener ---------------------------

	@Override
	public void onClick(View v) {
		// Clicks on a Rate dialog are ignored until onWindowFocusChanged has run. OK turns off
		// future rate prompts and opens the store page for the package name; cancel counts one
		// declined try.
		if(dialogSource.equals("Rate") && !rateButtonsEnabled){
			if (v == findViewById(R.id.okButton)) {
				PrefsManager.setShowRate(false);
				finish();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + this.getApplicationContext().getResources().getString(R.string.package_name))));
				} catch (ActivityNotFoundException e) {
					// No app on the device opens store links; the dialog is already closing.
				}
				AnalyticsManager.sendEvent("Rate_Rate",OkCancelDialog.this.getApplicationContext());
			}
			if (v == findViewById(R.id.cancelButton)) {
				PrefsManager.addShowRateTry();
				finish();
				AnalyticsManager.sendEvent("Rate_NoRate",OkCancelDialog.this.getApplicationContext());			
				}
		}
		
		// Buy and Restart behave the same way. OK brings Game forward with "Source" set to this
		// dialog's source, so Game can tell which confirmation it received.
		if(dialogSource.equals("Buy")){
			if (v == this.findViewById(R.id.okButton)) {
				Intent gameIntent = new Intent(this.getApplicationContext(), Game.class);
				gameIntent.putExtra("Source", dialogSource);
				// REORDER_TO_FRONT brings an existing Game instance in the task to the front
				// instead of stacking a new one.
				gameIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(gameIntent);
				finish();
			}
			if (v == this.findViewById(R.id.cancelButton)) {				
				finish();			
				}
		}
		
		if(dialogSource.equals("Restart")){
			if (v == this.findViewById(R.id.okButton)) {
				Intent gameIntent = new Intent(this.getApplicationContext(), Game.class);
				gameIntent.putExtra("Source", dialogSource);
				gameIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(gameIntent);
				finish();
			}
			if (v == this.findViewById(R.id.cancelButton)) {
				finish();
			}
		}
		
		if(dialogSource.equals("noads")){
			if (v == this.findViewById(R.id.okButton)) {
				 // Starts the purchase of the in-app SKU "removeads". The dialog stays open, and
				 // the outcome arrives asynchronously in onPurchasesUpdated.
				 BillingFlowParams flowParams = BillingFlowParams.newBuilder()
		                            .setSku("removeads")
		                            .setType(BillingClient.SkuType.INAPP)
		                            .build();
		         
		         mBillingClient.launchBillingFlow(this, flowParams);
			}
			if (v == this.findViewById(R.id.cancelButton)) {
				finish();
			}
		}
	}
	
	
	/**
	 * Closes the dialog when the premium flag is already stored, for example by an earlier
	 * purchase or by queryPurchases.
	 */
	private void queryPrefPurchases(){
		boolean gotPremium = Boolean.valueOf(PrefsManager.getPremium());
        if(gotPremium){
       	 finish();
        }
	}
	
	/**
	 * Reads the in-app purchases cached by the billing client. A null result or null list leaves
	 * everything unchanged, other SKUs are ignored, and a "removeads" purchase sets premium and
	 * finishes.
	 */
	private void queryPurchases(){

	    Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
	    if(result==null){
	    	return;
	    }
	    List<Purchase> purchases = result.getPurchasesList();
	    if(purchases==null){
	    	return;
	    }
        if(!purchases.isEmpty()){
            for(Purchase purchase : purchases){
        		System.out.println("LOG INAPP: " + purchase.getSku() + " : removeads");
        		
                if(purchase.getSku().equals("removeads")){
                    PrefsManager.setPremium(true);
                    finish();
                    
                }
            }
        }
	}
	
	/**
	 * Applies the same "removeads" check to a purchase delivered by the billing flow.
	 */
	private void handlePurchase(Purchase purchase) {
		
		System.out.println("LOG INAPP: " + purchase.getSku() + " : removeads");
		if (purchase.getSku().equals("removeads")) {
			
			PrefsManager.setPremium(true);
			
			 finish();
			
		}
    }
	
	
	@Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
		System.out.println("LOG INAPP: " + responseCode);
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        	Log.d("INAPP", "User Canceled" + responseCode);
        }
        else if (responseCode == 7) {

        	PrefsManager.setPremium(true);
            
            finish();
            
        } else {
            // Handle any other error codes.
        	Log.d("INAPP", "Other code" + responseCode);
        }
    }
	
	
	@Override
	  protected void onPause() {
		super.onPause();
		// Ad mediation pause errors are reported to Crashlytics and not rethrown.
		try{
			IronSource.onPause(this);
			}
			catch (Exception e)
			   {
			       FirebaseCrashlytics.getInstance().recordException(e);
			   }
		}

	/**
	 * Back does nothing, so the dialog closes only through its buttons or a detected purchase.
	 */
	@Override
	public void onBackPressed() {
	}
	@Override
	  protected void onResume() {
		super.onResume();
		// Everything runs inside one try, so if the purchase re-check throws, IronSource.onResume
		// is skipped and only the exception is recorded.
		try{
		 if(dialogSource.equals("noads")){
		     queryPurchases();
		     queryPrefPurchases();
		 }
		IronSource.onResume(this);
		
		}
		catch (Exception e)
		   {
		       FirebaseCrashlytics.getInstance().recordException(e);
		   }
		}
}
