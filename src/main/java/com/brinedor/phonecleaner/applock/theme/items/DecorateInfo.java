package com.brinedor.phonecleaner.applock.theme.items;

import java.io.Serializable;

/**
 * One decoration of a downloaded theme (text, clock, image...): where it sits in the lock screen's
 * RelativeLayout (size, margins, anchors by control id) and its text colour, gravity and
 * background colour, as ThemeParser reads them.
 */
public class DecorateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public int controlId;
    public int aboveId;
    public int belowId;
    public int leftOfId;
    public int rightOfId;
    public int alignLeftId;
    public int alignRightId;
    public int alignAboveId;
    public int alignBelowId;
    public boolean centerHorizontal;
    public boolean centerVertical;
    public int anchor;
    public int bgColor;
    public int textColor;
    public int gravity;
}
