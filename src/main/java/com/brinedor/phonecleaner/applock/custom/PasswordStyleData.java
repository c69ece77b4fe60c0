/*
 * Serializable value that pairs a display label with a numeric style id for the style grid.
 */
package com.brinedor.phonecleaner.applock.custom;

import java.io.Serializable;

public class PasswordStyleData implements Serializable {
    private static final long serialVersionUID = -7736436585201693867L;

    public String label;
    public int styleId;

    public PasswordStyleData() {
    }
}
