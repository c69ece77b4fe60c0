// Stand-in for Google Play services' sign-in service interface (internal zzg): sign in (zza),
// sign out (zzb), revoke access (zzc), each answering through the given callback.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface zzg {
    void zza(zza callback, GoogleSignInOptions options) throws RemoteException;

    void zzb(zza callback, GoogleSignInOptions options) throws RemoteException;

    void zzc(zza callback, GoogleSignInOptions options) throws RemoteException;
}
