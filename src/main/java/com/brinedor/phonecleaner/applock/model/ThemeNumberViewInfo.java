/*
 * Describes the number pad of a lock theme: text colors, indicator looks, number-button looks and
 * selection colors. createDefaultThemeNumberViewInfo builds the fallback pad of four
 * color-filtered indicators and ten white text buttons without frames, and initNumberBtnsFrames
 * later gives any button lacking a frame its slot in a fixed three-column grid. Index order in
 * numberInfos is what decides each button's slot.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;

import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeNumberViewInfo implements Serializable {
	private static final long serialVersionUID = 1107595498574813961L;
	public int tipTextColor;
	public int cancelTextColor;

	/**
	 * The 4 and 10 are initial capacities only; both lists start empty.
	 */
	public List<ThemeIndicatorInfo> indicatorInfos = new ArrayList<ThemeIndicatorInfo>(4);
	public List<ThemeNumberInfo> numberInfos = new ArrayList<ThemeNumberInfo>(10);

	/**
	 * Filled from ButtonColorPalette.getDefaultColors for every new instance, including those from
	 * the factory.
	 */
	public int[] selectBgColor = ButtonColorPalette.getDefaultColors();

	/**
	 * Indicators only set the color filter and keep their image names null and default color;
	 * buttons set white text of size 60 with text drawing on, leaving frame null for
	 * initNumberBtnsFrames to fill.
	 */
	public static ThemeNumberViewInfo createDefaultThemeNumberViewInfo(){
		ThemeNumberViewInfo info = new ThemeNumberViewInfo();
		info.cancelTextColor = Color.WHITE;
		info.tipTextColor = Color.WHITE;

		ThemeIndicatorInfo ind1 = new ThemeIndicatorInfo();
		ind1.isColorFilter = true;
		info.indicatorInfos.add(ind1);
		ThemeIndicatorInfo ind2 = new ThemeIndicatorInfo();
		ind2.isColorFilter = true;
		info.indicatorInfos.add(ind2);
		ThemeIndicatorInfo ind3 = new ThemeIndicatorInfo();
		ind3.isColorFilter = true;
		info.indicatorInfos.add(ind3);

		ThemeIndicatorInfo ind4 = new ThemeIndicatorInfo();
		ind4.isColorFilter = true;
		info.indicatorInfos.add(ind4);

		// Ten buttons in grid order: indices 0 to 8 fill three rows of three and index 9 sits
		// alone in a fourth row.
		ThemeNumberInfo numInfo;
		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);
		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);

		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);

		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);

		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);

		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);

		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);
		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);
		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);
		numInfo = new ThemeNumberInfo();
		numInfo.textColor = Color.WHITE;
		numInfo.textSize = 60;
		numInfo.isDrawText = true;
		info.numberInfos.add(numInfo);
		return info;
	}

	/**
	 * A null list is left alone; an empty one is first filled with ten default buttons. Then each
	 * of the first ten entries whose frame is null or empty gets a 74 by 74 rect from
	 * CommonUtils.createCenteredRect at x 70, 180 or 290 by column and y 70, 180 or 290 by row,
	 * index 9 at (180, 400). Existing frames are kept, entries past index 9 are untouched, and a
	 * shorter list only gets frames for the indices it has.
	 */
	public static void initNumberBtnsFrames(List<ThemeNumberInfo> numberBtns) {
		if (numberBtns != null) {
			if (numberBtns.size() == 0) {
				for (int i=0; i<10; i++) {
					ThemeNumberInfo numberButtonItem = new ThemeNumberInfo();
					numberButtonItem.textColor = Color.WHITE;
					numberButtonItem.textSize = 60;
					numberButtonItem.isDrawText = true;
					numberBtns.add(numberButtonItem);
				}
			}
			if (numberBtns.size() > 0) {
				ThemeNumberInfo itemInfo = numberBtns.get(0);
				// RectF.isEmpty is true when left >= right or top >= bottom, so a zero-size or
				// inverted frame is replaced too.
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)70, (float)70, 74, 74);
				}
			}
			if (numberBtns.size() > 1) {
				ThemeNumberInfo itemInfo = numberBtns.get(1);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)180, (float)70, 74, 74);
				}
			}
			if (numberBtns.size() > 2) {
				ThemeNumberInfo itemInfo = numberBtns.get(2);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)290, (float)70, 74, 74);
				}
			}
			if (numberBtns.size() > 3) {
				ThemeNumberInfo itemInfo = numberBtns.get(3);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)70, (float)180, 74, 74);
				}
			}
			if (numberBtns.size() > 4) {
				ThemeNumberInfo itemInfo = numberBtns.get(4);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createRect(70*2, 70*2, 40*2, 40*2);

					itemInfo.frame = CommonUtils.createCenteredRect((float)180, (float)180, 74, 74);
				}
			}

			if (numberBtns.size() > 5) {
				ThemeNumberInfo itemInfo = numberBtns.get(5);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					// Example: index 5 is row 1, column 2, so x 290, y 180.
					itemInfo.frame = CommonUtils.createCenteredRect((float)290, (float)180, 74, 74);
				}
			}
			if (numberBtns.size() > 6) {
				ThemeNumberInfo itemInfo = numberBtns.get(6);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)70, (float)290, 74, 74);
				}
			}
			if (numberBtns.size() > 7) {
				ThemeNumberInfo itemInfo = numberBtns.get(7);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)180, (float)290, 74, 74);
				}
			}
			if (numberBtns.size() > 8) {
				ThemeNumberInfo itemInfo = numberBtns.get(8);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					itemInfo.frame = CommonUtils.createCenteredRect((float)290, (float)290, 74, 74);
				}
			}
			if (numberBtns.size() > 9) {
				ThemeNumberInfo itemInfo = numberBtns.get(9);
				if (itemInfo.frame == null || itemInfo.frame.isEmpty()) {
					// Index 9 breaks the 3x3 pattern: middle column, y 400, one row step of 110
					// below 290.
					itemInfo.frame = CommonUtils.createCenteredRect((float)180, (float)400, 74, 74);
				}
			}
		}

	}
}
