/*
 * Holds one slot of a compose layout, with its position in layout units and the images that shape
 * and frame its photo.
 */
package com.brinedor.phonecleaner.applock.instamag.model;

import android.graphics.RectF;

import com.brinedor.phonecleaner.applock.instamag.resources.ResourceType;

import java.io.Serializable;

/**
 * One photo slot of a compose layout: where it sits on the layout (backgroundFrame, in layout
 * units), the mask that cuts the photo and the frame image drawn over it.
 */
public class TPhotoMaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to ASSET; ComposeInfoLoader sets FILE for theme folders.
     */
    public ResourceType resType = ResourceType.ASSET;
    public String maskImagePath;
    public String foregroundImagePath;
    public RectF foregroundFrame;
    public RectF backgroundFrame;
    public RectF innerFrame;
    public int backgroundColor;
}
