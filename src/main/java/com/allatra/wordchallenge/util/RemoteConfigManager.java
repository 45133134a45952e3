/*
 * Gives lazy access to a single FirebaseRemoteConfig instance and reads its values as strings.
 * initializeFB creates and configures the instance once, loading in-app defaults from the
 * R.xml.default_map resource. Both getters call it first when needed, so callers need no separate
 * setup.
 */
package com.allatra.wordchallenge.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.allatra.wordchallenge.R;

public class RemoteConfigManager {

    private static FirebaseRemoteConfig firebaseRemoteConfig;

    public static void initializeFB() {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(true)
                    .build();
            firebaseRemoteConfig.setConfigSettings(configSettings);
            firebaseRemoteConfig.setDefaults(R.xml.default_map);
        }
    }

    public static String getConstantValue(String keyValue) {
        if (firebaseRemoteConfig == null) initializeFB();

        return firebaseRemoteConfig.getString(keyValue);
    }

    public static String[] getStringArrayValue(String keyValue) {
        if (firebaseRemoteConfig == null) initializeFB();

        // Splits on every comma, and spaces next to a comma stay in the elements.
        return firebaseRemoteConfig.getString(keyValue).split(",");
    }
}
