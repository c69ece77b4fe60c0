/*
 * Holds the list of selectable password styles and builds, for each style id, a layout of ten
 * image slots on a 360 by 640 canvas. The shared instance from getInstance fills its list once in
 * the constructor, where addDefaultStyles adds ids 3 to 6 with an asset label each and uses
 * hasStyle to skip ids already present. getComposeInfo maps a style id to one of four builder
 * methods. Each builder returns a new TPhotoComposeInfo whose photoMaskInfoArray holds ten
 * TPhotoMaskInfo entries, one per slot. Nothing is cached between calls, so each layout request
 * allocates fresh objects.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.graphics.Color;

import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoMaskInfo;
import com.brinedor.phonecleaner.applock.instamag.resources.ResourceType;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Each instance keeps only style ids and labels in its list; the slot layouts are not stored there
 * and are rebuilt by the builder methods on every request.
 */
public class PasswordStyleManager {
	/**
	 * Lazily created shared instance; it stays null until the first getInstance call.
	 */
	private static PasswordStyleManager instance = null;
	/**
	 * Style entries in insertion order, ids 3, 4, 5, 6 after construction. getStyles hands out
	 * this same list, so a change a caller makes to it is seen by every later caller.
	 */
	private ArrayList<PasswordStyleData> styles = null;
	
	/**
	 * The list must exist before addDefaultStyles runs, because that method adds nothing while
	 * styles is null. Construction always ends with four entries, since the list starts empty and
	 * hasStyle finds none of the ids.
	 */
	public PasswordStyleManager() {
		styles = new ArrayList<PasswordStyleData>();
		addDefaultStyles();
	}
	
	/**
	 * Checks for null once without the lock so later calls skip locking, then checks again inside
	 * the lock so two threads that both saw null create only one manager between them.
	 */
	public static PasswordStyleManager getInstance() {
		if (PasswordStyleManager.instance == null) {
			synchronized(PasswordStyleManager.class) {
				if (PasswordStyleManager.instance == null) {
					PasswordStyleManager.instance = new PasswordStyleManager();
				}
			}
		}
		return PasswordStyleManager.instance;
	}
	
	/**
	 * Adds ids 3 to 6 in that order, each paired with a jpg label whose number is two less than
	 * the id; for example id 5 gets password_style_3.jpg. The hasStyle test before each add keeps
	 * ids unique if this runs on a list that already holds some of them.
	 */
	private void addDefaultStyles() {
		if (this.styles != null) {
			if (!hasStyle(3)) {
				PasswordStyleData style = new PasswordStyleData();
				style.styleId = 3;
				style.label = "assets://password/password_style_1.jpg";
				this.styles.add(style);
			}
			
			if (!hasStyle(4)) {
				PasswordStyleData style = new PasswordStyleData();
				style.styleId = 4;
				style.label = "assets://password/password_style_2.jpg";
				this.styles.add(style);
			}
			
			if (!hasStyle(5)) {
				PasswordStyleData style = new PasswordStyleData();
				style.styleId = 5;
				style.label = "assets://password/password_style_3.jpg";
				this.styles.add(style);
			}
			
			if (!hasStyle(6)) {
				PasswordStyleData style = new PasswordStyleData();
				style.styleId = 6;
				style.label = "assets://password/password_style_4.jpg";
				this.styles.add(style);
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy, in the order addDefaultStyles used.
	 */
	public ArrayList<PasswordStyleData> getStyles() {
		return styles;
	}
	
	/**
	 * Linear scan comparing styleId; returns false for an empty list as well as a null one, so an
	 * id counts as present only if some entry holds exactly that value.
	 */
	private boolean hasStyle(int pStyleId) {
		if (this.styles != null && this.styles.size() > 0) {
			for (int i = 0; i < this.styles.size(); i++) {
				if (this.styles.get(i).styleId == pStyleId) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Only ids 3, 4, 5 and 6 have their own layouts. Any other value, such as 0, 7 or a negative
	 * id, falls through to the style 3 layout, so this method never returns null. Each call builds
	 * a new object, so a caller may change the result without affecting later calls.
	 */
	public TPhotoComposeInfo getComposeInfo(int pStyleId) {
		if (pStyleId == 3) {
			return createStyle3Info();
		} else if (pStyleId == 4) {
			return createStyle4Info();
		} else if (pStyleId == 5) {
			return createStyle5Info();
		} else if (pStyleId == 6) {
			return createStyle6Info();
		}
		// Fallback for unknown ids; for example getComposeInfo(9) yields the grid layout with
		// resId 100.
		return createStyle3Info();
	}
	
	/**
	 * Builds a three-by-three grid of 80 by 80 slots plus a tenth slot below the middle column.
	 * Columns start at x 30, 140 and 250, which are 110 apart, leaving 30 between slots and a 30
	 * margin on both sides of the 360 width, since 250 + 80 = 330. Rows start at y 190, 300 and
	 * 410, and the last slot at (140, 520) ends at y 600, inside the 640 height.
	 */
	public TPhotoComposeInfo createStyle3Info() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        // Paired with style id 3; the four builders use resId 100 to 103 for ids 3 to 6.
        composeInfo.resId = 100;
        // Opaque black in Android's ARGB form, the same canvas colour in all four styles.
        composeInfo.backgroundColor = 0xFF000000;
        // Equals the number of entries appended below; all four builders keep this count and the
        // list size equal.
        composeInfo.imageCount = 10;
        // Canvas size shared by all four styles; every backgroundFrame below falls inside this 360
        // by 640 area.
        composeInfo.width = 360;
        composeInfo.height = 640;

        // Entries are appended row by row, left to right, so list index 0 is the top-left slot and
        // the lone bottom slot is last.
        ArrayList<TPhotoMaskInfo> maskArr = new ArrayList<TPhotoMaskInfo>();

        // Each slot loads both its mask and its frame image from assets. foregroundFrame and
        // innerFrame start at (0, 0) with the slot's own size, so backgroundFrame is the only
        // field that places the slot on the canvas.
        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_01.png";
        maskInfo1.foregroundImagePath = "password/frame_01.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // Top row, left column.
        maskInfo1.backgroundFrame = CommonUtils.createRect(30, 190, 80, 80);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo1.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_01.png";
        maskInfo2.foregroundImagePath = "password/frame_01.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // Middle column: 140 is 30 plus one 110 step.
        maskInfo2.backgroundFrame = CommonUtils.createRect(140, 190, 80, 80);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo2.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_01.png";
        maskInfo3.foregroundImagePath = "password/frame_01.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // Right column; this slot ends at x 330.
        maskInfo3.backgroundFrame = CommonUtils.createRect(250, 190, 80, 80);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo3.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo3);


        // The second row starts at y 300, 110 below the first, the same step the columns use.
        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_01.png";
        maskInfo4.foregroundImagePath = "password/frame_01.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo4.backgroundFrame = CommonUtils.createRect(30, 300, 80, 80);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo4.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo4);


        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_01.png";
        maskInfo5.foregroundImagePath = "password/frame_01.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo5.backgroundFrame = CommonUtils.createRect(140, 300, 80, 80);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo5.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_01.png";
        maskInfo6.foregroundImagePath = "password/frame_01.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo6.backgroundFrame = CommonUtils.createRect(250, 300, 80, 80);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo6.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo6);

        // Third row, at y 410.
        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_01.png";
        maskInfo7.foregroundImagePath = "password/frame_01.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo7.backgroundFrame = CommonUtils.createRect(30, 410, 80, 80);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo7.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_01.png";
        maskInfo8.foregroundImagePath = "password/frame_01.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo8.backgroundFrame = CommonUtils.createRect(140, 410, 80, 80);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo8.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_01.png";
        maskInfo9.foregroundImagePath = "password/frame_01.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo9.backgroundFrame = CommonUtils.createRect(250, 410, 80, 80);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo9.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo9);


        // Tenth slot, alone at x 140 under the middle column, one more 110 step down at y 520.
        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_01.png";
        maskInfo10.foregroundImagePath = "password/frame_01.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo10.backgroundFrame = CommonUtils.createRect(140, 520, 80, 80);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo10.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo10);



        // The list is attached only after all ten entries are added; readers see the slots in the
        // order they were appended.
        composeInfo.photoMaskInfoArray = maskArr;
        return composeInfo;
    }
	/**
	 * Lays out ten 72 by 72 slots through createCenteredRect: nine in a ring and a tenth inside
	 * it. Ring points pair up nearly mirrored across x 180, half the canvas width, for example 253
	 * and 106, 306 and 55, 296 and 64, while the bottom point at y 525 sits on 180 itself. Uses
	 * resId 101 and mask and frame number 05.
	 */
	public TPhotoComposeInfo createStyle4Info() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        composeInfo.resId = 101;
        composeInfo.backgroundColor = 0xFF000000;
        composeInfo.imageCount = 10;
        composeInfo.width = 360;
        composeInfo.height = 640;

        ArrayList<TPhotoMaskInfo> maskArr = new ArrayList<TPhotoMaskInfo>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_05.png";
        maskInfo1.foregroundImagePath = "password/frame_05.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // Ring entries start at the upper right and go clockwise: down the right side, through the
        // bottom at (180, 525), then up the left side to (106, 274).
        maskInfo1.backgroundFrame =  CommonUtils.createCenteredRect(253, 274, 72, 72);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo1.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_05.png";
        maskInfo2.foregroundImagePath = "password/frame_05.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo2.backgroundFrame =  CommonUtils.createCenteredRect(306, 335, 72, 72);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo2.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_05.png";
        maskInfo3.foregroundImagePath = "password/frame_05.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo3.backgroundFrame =  CommonUtils.createCenteredRect(296, 411, 72, 72);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo3.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo3);


        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_05.png";
        maskInfo4.foregroundImagePath = "password/frame_05.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo4.backgroundFrame =  CommonUtils.createCenteredRect(245, 475, 72, 72);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo4.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo4);


        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_05.png";
        maskInfo5.foregroundImagePath = "password/frame_05.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // Bottom of the ring, the only ring point on the x 180 line.
        maskInfo5.backgroundFrame =  CommonUtils.createCenteredRect(180, 525, 72, 72);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo5.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_05.png";
        maskInfo6.foregroundImagePath = "password/frame_05.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo6.backgroundFrame =  CommonUtils.createCenteredRect(116, 475, 72, 72);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo6.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_05.png";
        maskInfo7.foregroundImagePath = "password/frame_05.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo7.backgroundFrame =  CommonUtils.createCenteredRect(64, 411, 72, 72);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo7.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_05.png";
        maskInfo8.foregroundImagePath = "password/frame_05.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo8.backgroundFrame =  CommonUtils.createCenteredRect(55, 335, 72, 72);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo8.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_05.png";
        maskInfo9.foregroundImagePath = "password/frame_05.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo9.backgroundFrame =  CommonUtils.createCenteredRect(106, 274, 72, 72);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo9.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo9);


        // The tenth slot, at (180, 305), lies on the x 180 line inside the ring's span, near its
        // top, since the ring runs from y 274 to 525.
        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_05.png";
        maskInfo10.foregroundImagePath = "password/frame_05.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo10.backgroundFrame =  CommonUtils.createCenteredRect(180, 305, 72, 72);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo10.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo10);


        composeInfo.photoMaskInfoArray = maskArr;
        return composeInfo;
    }
	
	/**
	 * Same pattern as style 4, with 75 by 75 slots and a mirror axis at x 182 instead of 180: the
	 * pairs 259 and 105, 300 and 64, 286 and 78, 223 and 141 each sum to 364, twice 182. The ring
	 * runs clockwise from the top point at (182, 243), and the tenth slot sits at (182, 359)
	 * inside it. Uses resId 102 and mask and frame number 02.
	 */
	public TPhotoComposeInfo createStyle5Info() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        composeInfo.resId = 102;
        composeInfo.backgroundColor = 0xFF000000;
        composeInfo.imageCount = 10;
        composeInfo.width = 360;
        composeInfo.height = 640;

        ArrayList<TPhotoMaskInfo> maskArr = new ArrayList<TPhotoMaskInfo>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_02.png";
        maskInfo1.foregroundImagePath = "password/frame_02.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // Top of the ring, the only ring point on the x 182 line.
        maskInfo1.backgroundFrame =  CommonUtils.createCenteredRect(182, 243, 75, 75);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo1.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_02.png";
        maskInfo2.foregroundImagePath = "password/frame_02.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo2.backgroundFrame =  CommonUtils.createCenteredRect(259, 271, 75, 75);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo2.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_02.png";
        maskInfo3.foregroundImagePath = "password/frame_02.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo3.backgroundFrame =  CommonUtils.createCenteredRect(300, 345, 75, 75);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo3.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo3);


        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_02.png";
        maskInfo4.foregroundImagePath = "password/frame_02.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo4.backgroundFrame =  CommonUtils.createCenteredRect(286, 423, 75, 75);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo4.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo4);


        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_02.png";
        maskInfo5.foregroundImagePath = "password/frame_02.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // Unlike style 4, the bottom of this ring is a pair of slots at x 223 and 141 on y 478,
        // not one slot on the axis.
        maskInfo5.backgroundFrame =  CommonUtils.createCenteredRect(223, 478, 75, 75);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo5.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_02.png";
        maskInfo6.foregroundImagePath = "password/frame_02.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo6.backgroundFrame =  CommonUtils.createCenteredRect(141, 478, 75, 75);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo6.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_02.png";
        maskInfo7.foregroundImagePath = "password/frame_02.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo7.backgroundFrame =  CommonUtils.createCenteredRect(78, 423, 75, 75);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo7.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_02.png";
        maskInfo8.foregroundImagePath = "password/frame_02.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo8.backgroundFrame =  CommonUtils.createCenteredRect(64, 345, 75, 75);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo8.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_02.png";
        maskInfo9.foregroundImagePath = "password/frame_02.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo9.backgroundFrame =  CommonUtils.createCenteredRect(105, 271, 75, 75);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo9.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo9);


        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_02.png";
        maskInfo10.foregroundImagePath = "password/frame_02.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // The tenth slot sits on the mirror axis, 116 below the ring's top point at y 243.
        maskInfo10.backgroundFrame =  CommonUtils.createCenteredRect(182, 359, 75, 75);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo10.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo10);

        composeInfo.photoMaskInfoArray = maskArr;
        return composeInfo;
    }
	
	/**
	 * Arranges ten 70 by 70 slots as a triangle whose rows hold one, two, three and four slots,
	 * with steps of 80 across and 69 down. Every row is centred on x 180; for example the bottom
	 * row's ends, 60 and 300, average to 180. The rows at y 352, 421 and 490 are listed first,
	 * left to right, and the single top slot comes last. Uses resId 103 and mask and frame number
	 * 06.
	 */
	public TPhotoComposeInfo createStyle6Info() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        composeInfo.resId = 103;
        composeInfo.backgroundColor = 0xFF000000;
        composeInfo.imageCount = 10;
        composeInfo.width = 360;
        composeInfo.height = 640;

        ArrayList<TPhotoMaskInfo> maskArr = new ArrayList<TPhotoMaskInfo>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_06.png";
        maskInfo1.foregroundImagePath = "password/frame_06.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Second row from the top: 140 and 220 each sit 40 from x 180.
        maskInfo1.backgroundFrame =  CommonUtils.createCenteredRect(140, 352, 70, 70);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo1.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_06.png";
        maskInfo2.foregroundImagePath = "password/frame_06.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo2.backgroundFrame =  CommonUtils.createCenteredRect(220, 352, 70, 70);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo2.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_06.png";
        maskInfo3.foregroundImagePath = "password/frame_06.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Third row: 100, 180 and 260, one 69 step below y 352.
        maskInfo3.backgroundFrame =  CommonUtils.createCenteredRect(100, 421, 70, 70);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo3.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo3);


        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_06.png";
        maskInfo4.foregroundImagePath = "password/frame_06.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo4.backgroundFrame =  CommonUtils.createCenteredRect(180, 421, 70, 70);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo4.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo4);


        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_06.png";
        maskInfo5.foregroundImagePath = "password/frame_06.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo5.backgroundFrame =  CommonUtils.createCenteredRect(260, 421, 70, 70);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo5.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_06.png";
        maskInfo6.foregroundImagePath = "password/frame_06.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Bottom row, spanning x 60 to 300 in three steps of 80.
        maskInfo6.backgroundFrame =  CommonUtils.createCenteredRect(60, 490, 70, 70);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo6.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_06.png";
        maskInfo7.foregroundImagePath = "password/frame_06.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo7.backgroundFrame =  CommonUtils.createCenteredRect(140, 490, 70, 70);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo7.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_06.png";
        maskInfo8.foregroundImagePath = "password/frame_06.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo8.backgroundFrame =  CommonUtils.createCenteredRect(220, 490, 70, 70);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo8.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo8);



        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.maskImagePath = "password/mask_06.png";
        maskInfo9.foregroundImagePath = "password/frame_06.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo9.backgroundFrame =  CommonUtils.createCenteredRect(300, 490, 70, 70);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo9.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo9);


        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_06.png";
        maskInfo10.foregroundImagePath = "password/frame_06.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // The apex slot, one 69 step above the y 352 row. It is added last even though it is
        // highest on screen, so list order in this style is not top to bottom.
        maskInfo10.backgroundFrame =  CommonUtils.createCenteredRect(180, 283, 70, 70);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo10.backgroundColor = (Color.TRANSPARENT);
        maskArr.add(maskInfo10);

        // Attached after all ten entries, so imageCount and the list size agree when the layout is
        // returned.
        composeInfo.photoMaskInfoArray = maskArr;
        return composeInfo;
    }
}
