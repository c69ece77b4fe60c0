/*
 * Looks up values by key through native code from the "security" library, loaded when the class
 * first initializes.
 */
package com.brinedor.phonecleaner;

public class LockerKeyStore {
    public static native String getApiValueByKey(String key);

    public static String getApiValue(String paramString) {
        return getApiValueByKey(paramString);
    }

    static {
        System.loadLibrary("security");
    }
}
