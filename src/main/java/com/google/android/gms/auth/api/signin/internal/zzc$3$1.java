package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in service callback implementation for {@link zzc$3}.
 */
class zzc$3$1 extends com.google.android.gms.auth.api.signin.internal.zza {
  /**
   * The operation completed when the service reports back.
   */
  final zzc$3 zzVY;

  /**
   * Constructs a callback which delegates callbacks to an enclosing instance.
   *
   * @param owner The enclosing instance which created this callback.
   */
  zzc$3$1(zzc$3 owner) {
    this.zzVY = owner;
  }

  /**
   * The service's status becomes the operation's result unchanged.
   */
  @Override
  public void zzm(Status status) throws RemoteException {
    zzVY.zzb((Result) status);
  }
}
