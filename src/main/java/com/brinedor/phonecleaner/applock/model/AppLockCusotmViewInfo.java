/*
 * Describes a custom lock screen's keypad look: indicator entries, number button entries, cancel
 * and tip text colours, and a select background colour array. createDefaultThemeNumberViewInfo
 * fills a fresh instance with white text and default entries but sets no frames.
 * initNumberBtnsFrames then gives any button entry without a usable frame a fixed place in a
 * three-by-three grid plus one bottom button. If the list it is given is empty, it first fills it
 * with ten entries. Button entries are changed in place, so every holder of the same list sees the
 * new frames.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;

import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLockCusotmViewInfo implements Serializable{
    private static final long serialVersionUID = 1107595498574813961L;


    /**
     * Indicator entries. The constructor creates this list empty with capacity 4, and
     * createDefaultThemeNumberViewInfo adds four.
     */
    public List<AppLockCustomIndicatorInfo> indicatorInfos ;

    /**
     * Number button entries, read by position: initNumberBtnsFrames puts indexes 0 to 2 on the top
     * row, 3 to 5 on the second, 6 to 8 on the third and 9 alone in the middle column below them.
     */
    public List<AppLockCustomButtonInfo> numberInfos ;


    public int cancelTextColor;
    public int tipTextColor;


    /**
     * Filled from ButtonColorPalette at construction, so every instance, default themes included,
     * starts with that palette.
     */
    public int[] selectBgColor;


    /**
     * Leaves both lists empty and both text colours at 0; callers that need entries go through
     * createDefaultThemeNumberViewInfo or initNumberBtnsFrames.
     */
    public AppLockCusotmViewInfo(){
        indicatorInfos = new ArrayList<>(4);
        numberInfos = new ArrayList<>(10);
        selectBgColor = ButtonColorPalette.getSelectBgColors();
    }

    /**
     * Builds the default white theme: white cancel and tip text, four colour-filtered indicators
     * and ten white buttons of text size 60 that draw text. textValue is not set, and frames stay
     * null until initNumberBtnsFrames assigns them.
     */
    public static AppLockCusotmViewInfo createDefaultThemeNumberViewInfo(){
        AppLockCusotmViewInfo numberViewInfo = new AppLockCusotmViewInfo();
        numberViewInfo.cancelTextColor = Color.WHITE;
        numberViewInfo.tipTextColor = Color.WHITE;

        // Each indicator keeps its field-default colour and only turns on the colour filter.
        AppLockCustomIndicatorInfo indicatorInfo0 = new AppLockCustomIndicatorInfo();
        indicatorInfo0.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo0);
        AppLockCustomIndicatorInfo indicatorInfo1 = new AppLockCustomIndicatorInfo();
        indicatorInfo1.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo1);
        AppLockCustomIndicatorInfo indicatorInfo2 = new AppLockCustomIndicatorInfo();
        indicatorInfo2.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo2);
        AppLockCustomIndicatorInfo indicatorInfo3 = new AppLockCustomIndicatorInfo();
        indicatorInfo3.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo3);

        // The ten buttons differ only in list position, and that position alone decides their
        // place in the grid.
        AppLockCustomButtonInfo buttonInfo0 = new AppLockCustomButtonInfo();
        buttonInfo0.textColor = Color.WHITE;
        buttonInfo0.textSize = 60;
        buttonInfo0.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo0);
        AppLockCustomButtonInfo buttonInfo1 = new AppLockCustomButtonInfo();
        buttonInfo1.textColor = Color.WHITE;
        buttonInfo1.textSize = 60;
        buttonInfo1.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo1);
        AppLockCustomButtonInfo buttonInfo2 = new AppLockCustomButtonInfo();
        buttonInfo2.textColor = Color.WHITE;
        buttonInfo2.textSize = 60;
        buttonInfo2.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo2);

        AppLockCustomButtonInfo buttonInfo3 = new AppLockCustomButtonInfo();
        buttonInfo3.textColor = Color.WHITE;
        buttonInfo3.textSize = 60;
        buttonInfo3.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo3);

        AppLockCustomButtonInfo buttonInfo4 = new AppLockCustomButtonInfo();
        buttonInfo4.textColor = Color.WHITE;
        buttonInfo4.textSize = 60;
        buttonInfo4.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo4);
        AppLockCustomButtonInfo buttonInfo5 = new AppLockCustomButtonInfo();
        buttonInfo5.textColor = Color.WHITE;
        buttonInfo5.textSize = 60;
        buttonInfo5.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo5);

        AppLockCustomButtonInfo buttonInfo6 = new AppLockCustomButtonInfo();
        buttonInfo6.textColor = Color.WHITE;
        buttonInfo6.textSize = 60;
        buttonInfo6.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo6);

        AppLockCustomButtonInfo buttonInfo7 = new AppLockCustomButtonInfo();
        buttonInfo7.textColor = Color.WHITE;
        buttonInfo7.textSize = 60;
        buttonInfo7.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo7);
        AppLockCustomButtonInfo buttonInfo8 = new AppLockCustomButtonInfo();
        buttonInfo8.textColor = Color.WHITE;
        buttonInfo8.textSize = 60;
        buttonInfo8.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo8);
        AppLockCustomButtonInfo buttonInfo9 = new AppLockCustomButtonInfo();
        buttonInfo9.textColor = Color.WHITE;
        buttonInfo9.textSize = 60;
        buttonInfo9.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo9);


        return numberViewInfo;
    }

    /**
     * Assigns a frame to each of the first ten entries whose frame is null or empty. An entry that
     * already has a non-empty frame keeps it, so a theme's own layout is preserved. A null list is
     * ignored, a shorter list gets frames only for the indexes it has, and entries past index 9
     * are untouched.
     */
    public static void initNumberBtnsFrames(List<AppLockCustomButtonInfo> infos){
        // Fixed layout height. verValue is one ninth of it, 40, so 10 * verValue is 400, which the
        // bottom button's y is measured from.
        int height = 360;

        int size = 70;
        // With verValue 40, numVerGap below is (400 - 180 - 2 * 70) / 3 = 80 / 3, which integer
        // division truncates to 26.
        float verValue = height / 9.0f;
        // vertical gap between the three rows of number buttons
        int numVerGap = ((int) (10 * verValue) - 180 - 2 * size) / 3 ;

        if (infos != null) {
            // An empty list is first filled with ten white buttons of text size 60 that draw text,
            // so the grid code below finds all ten indexes. A non-empty list is never topped up.
            if(infos.size() == 0){
                for (int i = 0; i <10; i++) {
                    AppLockCustomButtonInfo buttonInfo9 = new AppLockCustomButtonInfo();
                    buttonInfo9.textColor = Color.WHITE;
                    buttonInfo9.textSize = 60;
                    buttonInfo9.isDrawText = true;
                    infos.add(buttonInfo9);
                }
            }
            if(infos.size()>0){
                AppLockCustomButtonInfo buttonInfo0 = infos.get(0);
                // RectF.isEmpty is true when left >= right or top >= bottom, so a zero-size frame
                // is replaced as well as a null one.
                if(buttonInfo0.frame == null || buttonInfo0.frame.isEmpty()){
                    // Top row at y 55. The three columns use x 50, 180 and 310, and each button is
                    // 70 by 70 (size).
                    buttonInfo0.frame = CommonUtils.createCenteredRect(50, 55, 70, 70);
                }

            }

            if(infos.size()>1) {
                AppLockCustomButtonInfo buttonInfo1 = infos.get(1);
                if(buttonInfo1.frame == null || buttonInfo1.frame.isEmpty()) {
                    buttonInfo1.frame  = CommonUtils.createCenteredRect(180, 55, 70, 70);
                }
            }
            if(infos.size()>2) {

                AppLockCustomButtonInfo buttonInfo3 = infos.get(2);
                if(buttonInfo3.frame == null || buttonInfo3.frame.isEmpty()) {
                    buttonInfo3.frame =  CommonUtils.createCenteredRect(310, 55, 70, 70);
                }
            }

            if(infos.size()>3) {
                AppLockCustomButtonInfo buttonInfo2 = infos.get(3);
                if(buttonInfo2.frame == null || buttonInfo2.frame.isEmpty()) {
                    // Second row: y = 55 + 70 + 26 = 151, one button height plus one gap below the
                    // top row.
                    buttonInfo2.frame = CommonUtils.createCenteredRect(50, 55 + 70 + numVerGap, size, size);
                }

            }

            if(infos.size()>4) {
                AppLockCustomButtonInfo buttonInfo4 = infos.get(4);

                if(buttonInfo4.frame == null || buttonInfo4.frame.isEmpty()) {
                    buttonInfo4.frame = CommonUtils.createCenteredRect(180, 55 + 70 + numVerGap, size, size);
                }
            }

            if(infos.size()>5) {
                AppLockCustomButtonInfo buttonInfo5 = infos.get(5);
                if(buttonInfo5.frame == null || buttonInfo5.frame.isEmpty()) {
                    buttonInfo5.frame = CommonUtils.createCenteredRect(310, 55 + 70 + numVerGap, size, size);
                }
            }

            if(infos.size()>6) {

                AppLockCustomButtonInfo buttonInfo6 = infos.get(6);
                if(buttonInfo6.frame == null || buttonInfo6.frame.isEmpty()) {
                    // Third row: y = 151 + 70 + 26 = 247.
                    buttonInfo6.frame = CommonUtils.createCenteredRect( 50, 55 + 70 + numVerGap + 70 + numVerGap, size, size);
                }
            }

            if(infos.size()>7) {


                AppLockCustomButtonInfo buttonInfo7 = infos.get(7);
                if(buttonInfo7.frame == null || buttonInfo7.frame.isEmpty()) {
                    buttonInfo7.frame = CommonUtils.createCenteredRect( 180, 55 + 70 + numVerGap + 70 + numVerGap, size, size);
                }
            }

            if(infos.size()>8) {

                AppLockCustomButtonInfo buttonInfo8 = infos.get(8);
                if(buttonInfo8.frame == null || buttonInfo8.frame.isEmpty()) {
                    buttonInfo8.frame = CommonUtils.createCenteredRect( 310, 55 + 70 + numVerGap + 70 + numVerGap, size, size);
                }
            }
            if(infos.size()>9) {

                AppLockCustomButtonInfo buttonInfo9 = infos.get(9);
                if(buttonInfo9.frame == null || buttonInfo9.frame.isEmpty()) {
                    // Index 9 goes in the middle column at y = 400 - 35 - 15 = 350, below the
                    // third row. Its y is taken from verValue, not from numVerGap.
                    buttonInfo9.frame = CommonUtils.createCenteredRect( 180,(int)(10*verValue)-35-15, size, size);
                }
            }


        }
    }
}
