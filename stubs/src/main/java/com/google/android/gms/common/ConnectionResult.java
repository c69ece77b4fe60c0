// Stand-in for Google Play services' ConnectionResult; only its SUCCESS code is read.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
