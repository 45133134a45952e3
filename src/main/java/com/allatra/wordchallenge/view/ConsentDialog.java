/*
 * Stores the ad consent answer through PrefsManager and closes at once. It fills
 * PrefsManager.prefs with the default store when that is empty, so setConsentPolicy has somewhere
 * to write even if no other screen has set it.
 */
package com.allatra.wordchallenge.view;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.util.PrefsManager;

/**
 * Asks an EU user whether ads may be personalised and stores the answer as the consent policy:
 * 1 personalised, 2 not.
 */
public class ConsentDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(PrefsManager.prefs==null)
			PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consent_dialog);
		this.findViewById(R.id.consentPersonalized).setOnClickListener(this);
		this.findViewById(R.id.consentNonPersonalized).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than the personalised button stores 2.
		if (v.getId() == R.id.consentPersonalized) {
			PrefsManager.setConsentPolicy(1);
		} else {
			PrefsManager.setConsentPolicy(2);
		}
		// Finishing right after the answer is stored returns to the screen that opened the dialog.
		finish();
	}
}
