/*
 * Tells whether a layout's images are read from the app's assets or from a folder on disk.
 */
package com.brinedor.phonecleaner.applock.instamag.resources;

/**
 * Where the images of a compose layout are read from: the app's assets, or a theme folder on disk.
 */
public enum ResourceType {
    ASSET,
    FILE
}
