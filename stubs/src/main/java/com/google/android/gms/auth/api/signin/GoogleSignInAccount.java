// Stand-in for Google Play services' GoogleSignInAccount; the sign-in stand-in never hands one out.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
