// Stand-in for the DU ad SDK's ad error (obfuscated name a_2, as the callers use it).
package com.duapps.ad;

public class a_2 {
    /** The only outcome of the stand-in: no ad to serve. */
    static final a_2 NO_FILL = new a_2(1001, "No fill");

    private final int code;
    private final String message;

    a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
