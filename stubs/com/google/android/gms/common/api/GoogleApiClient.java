// Stand-in for Play services' API client: there is no sign-in service here, so it never connects.
package com.google.android.gms.common.api;

public class GoogleApiClient {

    public boolean isConnected() {
        return false;
    }
}
