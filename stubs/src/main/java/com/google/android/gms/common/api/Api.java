// Stand-in for Google Play services' Api; only its client type (zzb) is referenced.
package com.google.android.gms.common.api;

public final class Api {
    /** A connected client of a Play services API. */
    public interface zzb {
    }
}
