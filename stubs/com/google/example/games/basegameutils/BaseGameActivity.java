// Stand-in for the Play Games sample's BaseGameActivity: there is no sign-in service here, so the
// client never connects and every sign-in attempt reports onSignInFailed().
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

    private final GoogleApiClient apiClient = new GoogleApiClient();

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        onSignInFailed();
    }

    public void signOut() {
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
