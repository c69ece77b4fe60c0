// Stand-in for Google Play services' sign-in client (internal zzd). There is no sign-in service
// here: its service (zzqs) answers every sign-in with no account and a "sign-in required" status,
// and sign-out / revoke with that same status.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

public class zzd implements Api.zzb {
    private static final int SIGN_IN_REQUIRED = 4;

    private final zzg service = new NotSignedInService();

    public zzg zzqs() {
        return service;
    }

    private static class NotSignedInService implements zzg {
        @Override
        public void zza(zza callback, GoogleSignInOptions options) throws RemoteException {
            callback.zza(null, new Status(SIGN_IN_REQUIRED));
        }

        @Override
        public void zzb(zza callback, GoogleSignInOptions options) throws RemoteException {
            callback.zzl(new Status(SIGN_IN_REQUIRED));
        }

        @Override
        public void zzc(zza callback, GoogleSignInOptions options) throws RemoteException {
            callback.zzm(new Status(SIGN_IN_REQUIRED));
        }
    }
}
