/*
 * Rewrites outgoing URLs so they all go to one configurable base. With baseUrl null or empty,
 * url() returns its input unchanged. Otherwise it keeps only the part from the first slash after
 * "://" and puts baseUrl in front of it.
 */
package com.brinedor.phonecleaner.config;

/**
 * The one setting that says where the maker's servers (config, theme store, engine update, push
 * registration) are reached. Empty: the hosts the code names. Set (system property
 * "maker.server" or this field, e.g. "http://127.0.0.1:8080"): that base replaces the scheme and
 * host of each URL; the path and query stay.
 */
public final class ServerSettings {

    /**
     * Read once when the class loads; assigning the field later takes effect on the next url()
     * call.
     */
    public static String baseUrl = System.getProperty("maker.server", "");

    private ServerSettings() {
    }

    public static String url(String url) {
        if (baseUrl == null || baseUrl.length() == 0) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return baseUrl + (path < 0 ? "/" : url.substring(path));
    }
}
