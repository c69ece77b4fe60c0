package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in service callback implementation for {@link zzc$2}.
 */
class zzc$2$1 extends com.google.android.gms.auth.api.signin.internal.zza {
  /**
   * The operation completed when the service reports back.
   */
  final zzc$2 zzVX;

  /**
   * Constructs a callback which delegates callbacks to an enclosing instance.
   *
   * @param owner The enclosing instance which created this callback.
   */
  zzc$2$1(zzc$2 owner) {
    this.zzVX = owner;
  }

  /**
   * The service's status is passed straight through as the operation's result, without inspection
   * or change.
   */
  @Override
  public void zzl(Status status) throws RemoteException {
    zzVX.zzb((Result) status);
  }
}
