/*
 * Describes a number lock keypad: indicators, button entries, text colours, cancel button images
 * and frame, and a select background colour array. Two factories fill a fresh instance. One uses
 * black text and sets cancel image paths; the other uses white text and leaves those paths null.
 * Neither factory sets frames. initNumberBtnsFrames then places the first ten buttons on a fixed
 * grid and sets the cancel frame. It overwrites any frames already there, so layout set on those
 * entries before the call is lost.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;
import android.graphics.RectF;

import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLockNumberViewInfo implements Serializable{
    private static final long serialVersionUID = 1107595498574813961L;


    /**
     * Indicator list, empty at construction with capacity 4; both factories add four.
     */
    public List<AppLockNumberIndicatorInfo> indicatorInfos ;

    /**
     * Button list read by position: initNumberBtnsFrames puts indexes 0 to 8 on a three-by-three
     * grid and index 9 alone in the middle column of the bottom row.
     */
    public List<AppLockNumberButtonInfo> numberInfos ;


    public int cancelTextColor;
    public int tipTextColor;
    /**
     * Image paths for the cancel button. Only createDefaultThemeNumberColorInfo sets them; the
     * white default leaves both null.
     */
    public String cancelNormalfilePath;
    public String cancelPressfilePath;
    /**
     * Null until initNumberBtnsFrames, which places it in the right column of the bottom row,
     * beside button 9.
     */
    public RectF cancelBtnframe;

    /**
     * Taken from ButtonColorPalette in the constructor.
     */
    public int[] selectBgColor;


    /**
     * Leaves both lists empty, the colours at 0, and the paths and cancel frame null.
     */
    public AppLockNumberViewInfo(){
        indicatorInfos = new ArrayList<>(4);
        numberInfos = new ArrayList<>(10);
        selectBgColor = ButtonColorPalette.getSelectBgColors();
    }

    /**
     * Builds the black-text default. Cancel text, tip text and all ten buttons use Color.BLACK;
     * the buttons use text size 60 and draw text. The four indicators use the colour filter, and
     * the cancel image paths are set at the end. Frames stay null.
     */
    public static AppLockNumberViewInfo createDefaultThemeNumberColorInfo(){
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();
        if (numberViewInfo != null) {
            numberViewInfo.cancelTextColor = Color.BLACK;
            numberViewInfo.tipTextColor = Color.BLACK;

            // Each indicator keeps the field-default colour, white at alpha 38, and only turns the
            // filter on.
            AppLockNumberIndicatorInfo indicatorInfo0 = new AppLockNumberIndicatorInfo();
            indicatorInfo0.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo0);
            AppLockNumberIndicatorInfo indicatorInfo1 = new AppLockNumberIndicatorInfo();
            indicatorInfo1.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo1);
            AppLockNumberIndicatorInfo indicatorInfo2 = new AppLockNumberIndicatorInfo();
            indicatorInfo2.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo2);
            AppLockNumberIndicatorInfo indicatorInfo3 = new AppLockNumberIndicatorInfo();
            indicatorInfo3.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo3);

            // The buttons are identical apart from list position, which alone decides where
            // initNumberBtnsFrames puts them.
            AppLockNumberButtonInfo buttonInfo0 = new AppLockNumberButtonInfo();
            buttonInfo0.textColor = Color.BLACK;
            buttonInfo0.textSize = 60;
            buttonInfo0.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo0);
            AppLockNumberButtonInfo buttonInfo1 = new AppLockNumberButtonInfo();
            buttonInfo1.textColor = Color.BLACK;
            buttonInfo1.textSize = 60;
            buttonInfo1.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo1);
            AppLockNumberButtonInfo buttonInfo2 = new AppLockNumberButtonInfo();
            buttonInfo2.textColor = Color.BLACK;
            buttonInfo2.textSize = 60;
            buttonInfo2.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo2);

            AppLockNumberButtonInfo buttonInfo3 = new AppLockNumberButtonInfo();
            buttonInfo3.textColor = Color.BLACK;
            buttonInfo3.textSize = 60;
            buttonInfo3.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo3);

            AppLockNumberButtonInfo buttonInfo4 = new AppLockNumberButtonInfo();
            buttonInfo4.textColor = Color.BLACK;
            buttonInfo4.textSize = 60;
            buttonInfo4.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo4);

            AppLockNumberButtonInfo buttonInfo5 = new AppLockNumberButtonInfo();
            buttonInfo5.textColor = Color.BLACK;
            buttonInfo5.textSize = 60;
            buttonInfo5.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo5);

            AppLockNumberButtonInfo buttonInfo6 = new AppLockNumberButtonInfo();
            buttonInfo6.textColor = Color.BLACK;
            buttonInfo6.textSize = 60;
            buttonInfo6.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo6);

            AppLockNumberButtonInfo buttonInfo7 = new AppLockNumberButtonInfo();
            buttonInfo7.textColor = Color.BLACK;
            buttonInfo7.textSize = 60;
            buttonInfo7.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo7);

            AppLockNumberButtonInfo buttonInfo8 = new AppLockNumberButtonInfo();
            buttonInfo8.textColor = Color.BLACK;
            buttonInfo8.textSize = 60;
            buttonInfo8.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo8);

            AppLockNumberButtonInfo buttonInfo9 = new AppLockNumberButtonInfo();
            buttonInfo9.textColor = Color.BLACK;
            buttonInfo9.textSize = 60;
            buttonInfo9.isDrawText = true;
            numberViewInfo.numberInfos.add(buttonInfo9);

            // Only this factory sets the cancel images; createDefaultThemeNumberViewInfo leaves
            // both paths null.
            numberViewInfo.cancelNormalfilePath = "assets://del_normal.png";
            numberViewInfo.cancelPressfilePath = "assets://del_press.png";
        }

        return numberViewInfo;
    }

    /**
     * Builds the white-text default that AppLockNumThemeInfo uses. It has the same shape as the
     * black-text factory but uses Color.WHITE and sets no cancel image paths. The frames and
     * cancelBtnframe stay null.
     */
    public static AppLockNumberViewInfo createDefaultThemeNumberViewInfo(){
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();
        numberViewInfo.cancelTextColor = Color.WHITE;
        numberViewInfo.tipTextColor = Color.WHITE;

        AppLockNumberIndicatorInfo indicatorInfo0 = new AppLockNumberIndicatorInfo();
        indicatorInfo0.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo0);
        AppLockNumberIndicatorInfo indicatorInfo1 = new AppLockNumberIndicatorInfo();
        indicatorInfo1.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo1);
        AppLockNumberIndicatorInfo indicatorInfo2 = new AppLockNumberIndicatorInfo();
        indicatorInfo2.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo2);
        AppLockNumberIndicatorInfo indicatorInfo3 = new AppLockNumberIndicatorInfo();
        indicatorInfo3.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo3);

        AppLockNumberButtonInfo buttonInfo0 = new AppLockNumberButtonInfo();
        buttonInfo0.textColor = Color.WHITE;
        buttonInfo0.textSize = 60;
        buttonInfo0.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo0);
        AppLockNumberButtonInfo buttonInfo1 = new AppLockNumberButtonInfo();
        buttonInfo1.textColor = Color.WHITE;
        buttonInfo1.textSize = 60;
        buttonInfo1.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo1);
        AppLockNumberButtonInfo buttonInfo2 = new AppLockNumberButtonInfo();
        buttonInfo2.textColor = Color.WHITE;
        buttonInfo2.textSize = 60;
        buttonInfo2.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo2);

        AppLockNumberButtonInfo buttonInfo3 = new AppLockNumberButtonInfo();
        buttonInfo3.textColor = Color.WHITE;
        buttonInfo3.textSize = 60;
        buttonInfo3.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo3);

        AppLockNumberButtonInfo buttonInfo4 = new AppLockNumberButtonInfo();
        buttonInfo4.textColor = Color.WHITE;
        buttonInfo4.textSize = 60;
        buttonInfo4.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo4);

        AppLockNumberButtonInfo buttonInfo5 = new AppLockNumberButtonInfo();
        buttonInfo5.textColor = Color.WHITE;
        buttonInfo5.textSize = 60;
        buttonInfo5.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo5);

        AppLockNumberButtonInfo buttonInfo6 = new AppLockNumberButtonInfo();
        buttonInfo6.textColor = Color.WHITE;
        buttonInfo6.textSize = 60;
        buttonInfo6.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo6);

        AppLockNumberButtonInfo buttonInfo7 = new AppLockNumberButtonInfo();
        buttonInfo7.textColor = Color.WHITE;
        buttonInfo7.textSize = 60;
        buttonInfo7.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo7);

        AppLockNumberButtonInfo buttonInfo8 = new AppLockNumberButtonInfo();
        buttonInfo8.textColor = Color.WHITE;
        buttonInfo8.textSize = 60;
        buttonInfo8.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo8);

        AppLockNumberButtonInfo buttonInfo9 = new AppLockNumberButtonInfo();
        buttonInfo9.textColor = Color.WHITE;
        buttonInfo9.textSize = 60;
        buttonInfo9.isDrawText = true;
        numberViewInfo.numberInfos.add(buttonInfo9);


        return numberViewInfo;
    }

    /**
     * Lays out the keypad on a fixed height of 360 with 74 by 74 buttons. Unlike the custom view
     * version, it overwrites every frame it reaches, whether or not one was already set. A null
     * argument does nothing. A null list skips the buttons but still sets the cancel frame. A
     * short list gets frames only for the indexes it has, and entries after index 9 are left
     * alone.
     */
    public static void initNumberBtnsFrames(AppLockNumberViewInfo numberViewInfo){
        if (numberViewInfo != null) {
            List<AppLockNumberButtonInfo> infos = numberViewInfo.numberInfos;
            // verValue is 360 / 9.0 = 40, so 10 * verValue is 400, which the bottom row's y is
            // measured from.
            int height = 360;

            int size = 74;
            // numVerGap below is (400 - 188 - 2 * 74) / 3 = 64 / 3, which integer division
            // truncates to 21.
            float verValue = height / 9.0f;
            // vertical gap between the three rows of number buttons
            int numVerGap = ((int) (10 * verValue) - 188 - 2 * size) / 3 ;

            if (infos != null) {
                // An empty list first gets ten white, text-drawing buttons of size 60. A non-empty
                // list is never topped up, so a list of 3 gets only the top row.
                if(infos.size() == 0){
                    for (int i = 0; i <10; i++) {
                        AppLockNumberButtonInfo buttonInfo9 = new AppLockNumberButtonInfo();
                        buttonInfo9.textColor = Color.WHITE;
                        buttonInfo9.textSize = 60;
                        buttonInfo9.isDrawText = true;
                        infos.add(buttonInfo9);
                    }
                }
                if(infos.size()>0){
                    AppLockNumberButtonInfo buttonInfo0 = infos.get(0);

                    // Top row at y 57. The columns are x 52, 180 and 308, and each button is 74 by
                    // 74.
                    buttonInfo0.frame = CommonUtils.createCenteredRect(52, 57, 74, 74);
                }

                if(infos.size()>1) {
                    AppLockNumberButtonInfo buttonInfo1 = infos.get(1);
                    buttonInfo1.frame  = CommonUtils.createCenteredRect(180, 57, 74, 74);
                }
                if(infos.size()>2) {

                    AppLockNumberButtonInfo buttonInfo3 = infos.get(2);
                    buttonInfo3.frame =  CommonUtils.createCenteredRect(308, 57, 74, 74);
                }

                if(infos.size()>3) {
                    AppLockNumberButtonInfo buttonInfo2 = infos.get(3);
                    // Second row: y = 57 + 74 + 21 = 152.
                    buttonInfo2.frame = CommonUtils.createCenteredRect(52, 57 + 74 + numVerGap, 74, 74);
                }

                if(infos.size()>4) {
                    AppLockNumberButtonInfo buttonInfo4 = infos.get(4);

                    buttonInfo4.frame = CommonUtils.createCenteredRect(180, 57 + 74 + numVerGap, 74, 74);
                }

                if(infos.size()>5) {

                    AppLockNumberButtonInfo buttonInfo5 = infos.get(5);
                    buttonInfo5.frame = CommonUtils.createCenteredRect(308, 57 + 74 + numVerGap, 74, 74);
                }

                if(infos.size()>6) {

                    AppLockNumberButtonInfo buttonInfo6 = infos.get(6);

                    // Third row: y = 152 + 74 + 21 = 247.
                    buttonInfo6.frame = CommonUtils.createCenteredRect( 52, 57 + 74 + numVerGap + 74 + numVerGap, 74, 74);
                }

                if(infos.size()>7) {

                    AppLockNumberButtonInfo buttonInfo7 = infos.get(7);
                    buttonInfo7.frame = CommonUtils.createCenteredRect( 180, 57 + 74 + numVerGap + 74 + numVerGap, 74, 74);
                }

                if(infos.size()>8) {

                    AppLockNumberButtonInfo buttonInfo8 = infos.get(8);
                    buttonInfo8.frame = CommonUtils.createCenteredRect( 308, 57 + 74 + numVerGap + 74 + numVerGap, 74, 74);
                }
                if(infos.size()>9) {

                    AppLockNumberButtonInfo buttonInfo9 = infos.get(9);
                    // Index 9 goes in the middle column at y = 400 - 37 - 15 = 348. Its y is taken
                    // from verValue, not from numVerGap.
                    buttonInfo9.frame = CommonUtils.createCenteredRect( 180 ,(int)(10*verValue)-37-15, 74, 74);
                }
            }

            // The cancel frame shares the bottom row's y of 348 in the right column, x 308. It is
            // set even when the list is null.
            numberViewInfo.cancelBtnframe = CommonUtils.createCenteredRect( 308,(int)(10*verValue)-37-15, 74, 74);
        }
    }
}
