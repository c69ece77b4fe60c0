// Stand-in for Google Play services' GoogleSignInOptions (sign-in request options); carries nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
}
