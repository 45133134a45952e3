// Stand-in for Play services' OnCompleteListener, as far as FirebaseRemoteConfig.fetch needs it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
