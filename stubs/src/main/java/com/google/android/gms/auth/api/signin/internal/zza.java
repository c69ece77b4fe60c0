// Stand-in for Google Play services' sign-in service callback (internal zza); the project's
// zzc$*$1 callbacks override the replies they wait for, the others are ignored.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class zza {
    /** Reply to a sign-in request. */
    public void zza(GoogleSignInAccount account, Status status) throws RemoteException {
    }

    /** Reply to a sign-out request. */
    public void zzl(Status status) throws RemoteException {
    }

    /** Reply to a revoke-access request. */
    public void zzm(Status status) throws RemoteException {
    }
}
