// Stand-in for Google Play services' signed-in account store (internal zzn): remembers the last
// account and its options in memory, one store per process.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class zzn {
    private static zzn instance;

    private GoogleSignInAccount account;
    private GoogleSignInOptions options;

    public static synchronized zzn zzae(Context context) {
        if (instance == null) {
            instance = new zzn();
        }
        return instance;
    }

    public synchronized void zzb(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.account = account;
        this.options = options;
    }
}
