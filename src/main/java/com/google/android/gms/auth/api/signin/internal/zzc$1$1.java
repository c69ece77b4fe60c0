package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in service callback implementation for {@link zzc$1}.
 */
class zzc$1$1 extends com.google.android.gms.auth.api.signin.internal.zza {
  /**
   * Read when a result arrives, so the operation that owns this callback is the one it completes.
   */
  final zzc$1 zzVW;

  /**
   * Constructs a callback which delegates callbacks to an enclosing instance.
   *
   * @param owner The enclosing instance which created this callback.
   */
  zzc$1$1(zzc$1 owner) {
    this.zzVW = owner;
  }

  /**
   * Callback received after an acquire attempt has been made.
   *
   * @param account The signed-in account, or null if there is none.
   * @param status The status of the attempt.
   */
  @Override
  public void zza(GoogleSignInAccount account, Status status) throws RemoteException {
    // Remember the signed-in account along with the options it was requested with.
    if (account != null) {
      // Only non-null accounts are stored, using the intermediate client's context and the options
      // this operation was built with; a null account skips storage but still completes.
      zzn.zzae(zzVW.zzVT.getContext()).zzb(account, zzVW.zzVU);
    }

    // Deliver the result to the waiting operation.
    zzVW.zzb(new GoogleSignInResult(account, status));
  }
}
