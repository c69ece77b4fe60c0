/*
 * Holds one app's battery share and process data, identified by its package name.
 */
package com.brinedor.phonecleaner.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class BatteryInfo implements Serializable {

    private static final long serialVersionUID = 5298885805095500670L;

    public String name;

    public String pkgName;

    public double powerPercent;

    public long processTime;

    public int pid;

    public Drawable icon;

    /**
     * Compares pkgName case-insensitively with the other object's toString, so this entry equals
     * another entry or a plain String with the same package name.
     */
    @Override
    public boolean equals(Object o) {
        return pkgName.equalsIgnoreCase(o.toString());
    }

    @Override
    public String toString() {
        return pkgName;
    }

}
