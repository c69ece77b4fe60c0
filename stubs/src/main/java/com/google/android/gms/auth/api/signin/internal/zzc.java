// Stand-in for Google Play services' sign-in API (internal zzc): the base of its operations (zza),
// which the project's zzc$1..3 extend, and the options a client signs in with.
// No anonymous classes here: their class names would clash with the project's zzc$1..3.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class zzc {

    /** The sign-in options of a client: the stand-in client has only the defaults. */
    GoogleSignInOptions zza(GoogleApiClient client) {
        return new GoogleSignInOptions();
    }

    /** One operation run against a client; completes with the result given to zzb. */
    abstract class zza {
        private final GoogleApiClient client;
        private Result result;

        zza(GoogleApiClient client) {
            this.client = client;
        }

        protected abstract void zza(Api.zzb client) throws RemoteException;

        /** The result when the operation fails before the service replies. */
        protected abstract Result zzc(Status status);

        void zzb(Result result) {
            this.result = result;
        }
    }
}
