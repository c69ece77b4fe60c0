// Stand-in for Google Play services' Result (outcome of an API call); no Play services here.
package com.google.android.gms.common.api;

public interface Result {
}
