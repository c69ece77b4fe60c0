package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * An individual request operation to sign in using a specified {@link GoogleSignInOptions}
 * instance.
 */
class zzc$1 extends zzc.zza {
  final zzc zzVV;
  final GoogleApiClient zzVT;
  final GoogleSignInOptions zzVU;

  /**
   * Constructs a sign-in operation.
   *
   * @param owner The enclosing instance which created this operation.
   * @param client The client that the sign in transaction will run against.
   * @param intermediateClient The client whose context is used when the signed-in account is
   *                           remembered.
   * @param options The options that should be used for the sign in operation.
   */
  zzc$1(zzc owner,
      GoogleApiClient client,
      GoogleApiClient intermediateClient,
      GoogleSignInOptions options) {
    // Qualified super call: the base is an inner class of zzc, so it needs the owning instance as
    // well as the client the transaction runs on.
    owner.super(client);
    this.zzVV = owner;
    // Kept apart from the client given to super; only its context is used, when the signed-in
    // account is stored.
    this.zzVT = intermediateClient;
    this.zzVU = options;
  }

  /**
   * Executes this sign-in operation using the provided sign-in client.
   *
   * @param client The client to sign in from.
   */
  protected void zza(zzd client) throws RemoteException {
    ((zzg) client.zzqs())
        .zza(new zzc$1$1(this), zzVU);
  }

  /**
   * Entry point from the base class; the cast assumes the client passed in is always a zzd.
   */
  @Override
  protected void zza(Api.zzb client) throws RemoteException {
    zza((zzd) client);
  }

  /**
   * Result used when the operation fails without a service reply; it carries no account, only the
   * status.
   */
  @Override
  protected Result zzc(Status status) {
    return zzn(status);
  }

  /**
   * Always null account, so callers must check the status before reading an account.
   */
  protected GoogleSignInResult zzn(Status status) {
    return new GoogleSignInResult(null, status);
  }
}
