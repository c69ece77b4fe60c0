// Stand-in for Google Play services' Status (a status code as an API result); no Play services here.
package com.google.android.gms.common.api;

public class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
