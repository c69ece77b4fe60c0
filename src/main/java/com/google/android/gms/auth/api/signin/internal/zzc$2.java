package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * An operation that passes the options of a client to the sign-in service and completes with
 * the returned status.
 */
class zzc$2 extends zzc.zza {
  final GoogleApiClient zzVT;
  final zzc zzVV;

  /**
   * Constructs the operation.
   *
   * @param owner The enclosing instance which created this operation.
   * @param client The client that the transaction will run against.
   * @param intermediateClient The client whose options are passed along with this request.
   */
  zzc$2(zzc owner,
      GoogleApiClient client,
      GoogleApiClient intermediateClient) {
    // The transaction runs on client; intermediateClient only supplies the options sent to the
    // service.
    owner.super(client);
    this.zzVV = owner;
    this.zzVT = intermediateClient;
  }

  /**
   * The options come from zzVV.zza applied to the intermediate client, not from the client passed
   * in here.
   */
  protected void zza(zzd client) throws RemoteException {
    ((zzg) client.zzqs())
        .zzb(
            new zzc$2$1(this),
            zzVV.zza(this.zzVT));
  }

  /**
   * Entry point from the base class; the cast assumes a zzd client.
   */
  @Override
  protected void zza(Api.zzb client) throws RemoteException {
    zza((zzd) client);
  }

  /**
   * Identity mapping: this operation's result type is Status itself.
   */
  protected Status zzb(Status status) {
    return status;
  }

  /**
   * On failure the failure status itself becomes the result.
   */
  @Override
  protected Result zzc(Status status) {
    return zzb(status);
  }
}
