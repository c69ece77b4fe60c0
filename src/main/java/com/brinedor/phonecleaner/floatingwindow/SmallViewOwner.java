/*
 * Plain holder with no behaviour; the final reference is fixed when the object is built.
 */
package com.brinedor.phonecleaner.floatingwindow;

/** Holds the small view for the rocket animation listeners. */
class SmallViewOwner {
    final FloatWindowSmallView smallView;

    SmallViewOwner(FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }
}
