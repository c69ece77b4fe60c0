/*
 * Builds lock-screen keypad themes as plain data objects. getComposeInfo returns a photo
 * composition: a 360 by 640 black canvas with ten masked photo slots. getViewInfo returns a keypad
 * description with ten digit buttons, and for some types button frames and indicator entries. Both
 * methods map theme types 8 to 11 onto four builders each and send any other value to the first
 * one. For types 9 to 11 the slot at index i and the button at index i share an x value and differ
 * by exactly 160 in y. hasNumberImages checks the cache folder for theme id -1 for the same ten
 * num_N.png names the buttons use.
 */
package com.brinedor.phonecleaner.applock;

import android.graphics.Color;

import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoMaskInfo;
import com.brinedor.phonecleaner.applock.instamag.resources.ResourceType;
import com.brinedor.phonecleaner.applock.model.AppLockCusotmViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 锁屏主题管理器
 * 
 */
public class AppLockThemeManager {

    /**
     * Shared instance, created lazily by getInstance and then returned on every later call.
     */
    private static AppLockThemeManager instance = null;

    private ArrayList<AppLockCustomThemeInfo>  themeInfos = null;

    /**
     * Starts with an empty theme list; the shared object is meant to be reached through
     * getInstance.
     */
    public AppLockThemeManager()
    {
        themeInfos = new ArrayList<>();
    }
    
    /**单例实现*/
    public static AppLockThemeManager getInstance()
    {
        // The outer check lets calls skip the lock once the instance exists, so only the first
        // callers pay for synchronization.
        if(instance == null)
        {
            synchronized (AppLockThemeManager.class) {
                  // This check is repeated inside the lock because two threads can both see null
                  // above; whichever enters second finds the instance already made and does not
                  // replace it.
                  if (instance == null) {
                      instance = new AppLockThemeManager();
                  }
              }  
        }
        
        return instance;
    }
    
    /**是否有数字图片*/
    public boolean hasNumberImages()
    {
        // The folder is the theme cache directory joined with the folder name for theme id -1, the
        // same id every keypad button built below stores in themeid.
        String  path = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/" + AppLockCustomThemeInfo.getFolderName(-1) ;
        
        File    file = new File(path);
        // If the folder itself is missing the method returns false at once, without looking for
        // any digit file.
        if(file.exists())
        {
            // Ten passes cover every digit in keypad order. For i from 0 to 8 the name is
            // num_(i+1).png, so i = 3 checks num_4.png, and the last pass, i = 9, checks
            // num_0.png.
            for (int i = 0; i < 10; i++)
            {
                // Every i the loop produces falls into one of the two branches below, so this
                // empty start value is always replaced before it is used.
                String  filename = "";
                if(i < 9){
                     filename =  "num_" +  String.valueOf(i + 1)  + ".png" ;
                }else if(i == 9)
                {
                    filename =  "num_0.png";
                }
                
                String  filePath =  path + "/" + filename;
                File    fileNum = new File(filePath);
                // The first missing digit image ends the check with false. If only num_7.png is
                // absent, passes 0 to 5 succeed and pass 6 returns false.
                if(fileNum.exists() == false)
                {
                    return false;
                }              
            }
            
            // Reached only after all ten files were found in the folder.
            return true;
        }else {
            return false;
        }
      
      
    }
    /**获取合成样式信息*/
    public TPhotoComposeInfo getComposeInfo(int themetype)
    {
        TPhotoComposeInfo  info = null;
        // Theme types 8, 9, 10 and 11 select layouts 100, 101, 102 and 103 in turn, and the resId
        // stored in the result carries that layout number.
        if(themetype == 8)
        {
            info = createComposeLayout100();
        }
        else if(themetype == 9)
        {
            info = createComposeLayout101();
        }
        else if(themetype == 10)
        {
            info = createComposeLayout102();
        }else if(themetype == 11)
        {
            info = createComposeLayout103();
        }else {
            // Any other type, for example 0 or 12, gets layout 100. Every branch calls a builder
            // that creates a new object, so the result is never null and never shared between
            // calls.
            info = createComposeLayout100();
        }
        
        return  info;
    }
    
    /**获取自定义视图信息 */
    public AppLockCusotmViewInfo getViewInfo(int themetype)
    {
        AppLockCusotmViewInfo  viewInfo = null;
        // Uses the same type numbers as getComposeInfo. Types 9, 10 and 11 give keypads of button
        // size 72, 75 and 70, matching the slot sizes of layouts 101, 102 and 103.
        if(themetype == 8)
        {
            viewInfo = createDefaultKeypadView();
        }
        else if(themetype == 9)
        {
            viewInfo = createKeypadView72NoText();
        }
        else if(themetype == 10)
        {
            viewInfo = createKeypadView75WithText();
        }else if(themetype == 11)
        {
            viewInfo = createKeypadView70WithText();
        }else {
            // Unknown types fall back to the default keypad, in the same way the composition falls
            // back to layout 100.
            viewInfo = createDefaultKeypadView();
        }
        return  viewInfo;
    }
    
    /**
     * 创建默认布局
     * */
    public TPhotoComposeInfo createComposeLayout100()
    {
        TPhotoComposeInfo  composeInfo = new TPhotoComposeInfo();
        // resId 100 names this layout; each builder stores its own number here, so the result
        // shows which arrangement was built.
        composeInfo.resId = 100;
        composeInfo.backgroundColor = Color.BLACK;
        // imageCount is set to 10, the same as the number of masks added below; a change to one
        // needs the same change to the other.
        composeInfo.imageCount = 10;
        composeInfo.width = 360.0f;
        composeInfo.height = 640.0f;
       
        // Slots are added as a three-by-three grid, row by row from the top, then a tenth slot
        // under the middle column. foregroundFrame and innerFrame are the same 80-size square at
        // the origin for every slot; only backgroundFrame changes.
        ArrayList<TPhotoMaskInfo>  maskInfoArray = new ArrayList<>();
        
        TPhotoMaskInfo  maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_01.png";
        maskInfo1.foregroundImagePath = "password/frame_01.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // The three columns use x values 30, 140 and 250, and the rows use y values 190, 300 and
        // 410. That is a step of 110 each way against a slot size of 80.
        maskInfo1.backgroundFrame = CommonUtils.createRect(30, 190, 80, 80);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo1.backgroundColor = Color.TRANSPARENT;
        maskInfoArray.add(maskInfo1);
        
        TPhotoMaskInfo  maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_01.png";
        maskInfo2.foregroundImagePath = "password/frame_01.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo2.backgroundFrame = CommonUtils.createRect(140, 190, 80, 80);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo2.backgroundColor = Color.TRANSPARENT;
        maskInfoArray.add(maskInfo2);
     
        
        TPhotoMaskInfo  maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_01.png";
        maskInfo3.foregroundImagePath = "password/frame_01.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo3.backgroundFrame = CommonUtils.createRect(250, 190, 80, 80);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo3.backgroundColor = Color.TRANSPARENT;
        
        maskInfoArray.add(maskInfo3);
  
        
        TPhotoMaskInfo  maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_01.png";
        maskInfo4.foregroundImagePath = "password/frame_01.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // The second row begins here, at y 300, with the same three x values as the first row.
        maskInfo4.backgroundFrame = CommonUtils.createRect(30, 300, 80, 80);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo4.backgroundColor = Color.TRANSPARENT;
        
        maskInfoArray.add(maskInfo4);
       
        
        TPhotoMaskInfo  maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_01.png";
        maskInfo5.foregroundImagePath = "password/frame_01.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo5.backgroundFrame = CommonUtils.createRect(140, 300, 80, 80);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo5.backgroundColor = Color.TRANSPARENT;
        
        maskInfoArray.add(maskInfo5);
      
        
        TPhotoMaskInfo  maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_01.png";
        maskInfo6.foregroundImagePath = "password/frame_01.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo6.backgroundFrame = CommonUtils.createRect(250, 300, 80, 80);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo6.backgroundColor = Color.TRANSPARENT;
      
        
        maskInfoArray.add(maskInfo6);
     
        
        TPhotoMaskInfo  maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_01.png";
        maskInfo7.foregroundImagePath = "password/frame_01.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // The third row begins here, at y 410.
        maskInfo7.backgroundFrame = CommonUtils.createRect(30, 410, 80, 80);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo7.backgroundColor = Color.TRANSPARENT;
        
        maskInfoArray.add(maskInfo7);
     
        
        TPhotoMaskInfo  maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_01.png";
        maskInfo8.foregroundImagePath = "password/frame_01.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo8.backgroundFrame = CommonUtils.createRect(140, 410, 80, 80);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo8.backgroundColor = Color.TRANSPARENT;
       
        
        maskInfoArray.add(maskInfo8);
     
        
        TPhotoMaskInfo  maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_01.png";
        maskInfo9.foregroundImagePath = "password/frame_01.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo9.backgroundFrame = CommonUtils.createRect(250, 410, 80, 80);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo9.backgroundColor = Color.TRANSPARENT;
        
        maskInfoArray.add(maskInfo9);
      
        
        TPhotoMaskInfo  maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_01.png";
        maskInfo10.foregroundImagePath = "password/frame_01.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 80, 80);
        // The tenth slot reuses the middle column's x of 140 on a fourth row at y 520, below the
        // grid.
        maskInfo10.backgroundFrame = CommonUtils.createRect(140, 520, 80, 80);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 80, 80);
        maskInfo10.backgroundColor = Color.TRANSPARENT;
       
        
        maskInfoArray.add(maskInfo10);
     
        
        // The list is attached only after all ten masks are in it.
        composeInfo.photoMaskInfoArray = maskInfoArray;
        
        return  composeInfo;
    }

    /**
     * 创建布局2
     * */
    public TPhotoComposeInfo createComposeLayout101() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        // Layout 101 uses the mask_05 and frame_05 assets at size 72, the same size
        // createKeypadView72NoText gives its buttons.
        composeInfo.resId = 101;
        composeInfo.backgroundColor = Color.BLACK;
        composeInfo.imageCount = 10;
        composeInfo.width = 360.0f;
        composeInfo.height = 640.0f;

        // Slot i here has the same x as numberInfos.get(i) in createKeypadView72NoText and a y
        // that is 160 greater. For example, slot 0 is at 253, 274 and button 0 is at 253, 114.
        // Moving one without the other breaks that pairing.
        ArrayList<TPhotoMaskInfo> maskInfoArray = new ArrayList<>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_05.png";
        maskInfo1.foregroundImagePath = "password/frame_05.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // Positions in this layout go through createCenteredRect, whereas layout 100 uses
        // createRect. Compare these values only with other createCenteredRect values.
        maskInfo1.backgroundFrame = CommonUtils.createCenteredRect(253, 274,
                72, 72);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo1.backgroundColor = Color.TRANSPARENT;
        maskInfoArray.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_05.png";
        maskInfo2.foregroundImagePath = "password/frame_05.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo2.backgroundFrame = CommonUtils.createCenteredRect(306, 335,
                72, 72);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo2.backgroundColor = Color.TRANSPARENT;
        maskInfoArray.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_05.png";
        maskInfo3.foregroundImagePath = "password/frame_05.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo3.backgroundFrame = CommonUtils.createCenteredRect(296, 411,
                72, 72);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo3.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo3);

        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_05.png";
        maskInfo4.foregroundImagePath = "password/frame_05.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo4.backgroundFrame = CommonUtils.createCenteredRect(245, 475,
                72, 72);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo4.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo4);

        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_05.png";
        maskInfo5.foregroundImagePath = "password/frame_05.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // The first nine slots run clockwise round a ring. They start at the upper right at 253,
        // 274, and the fifth slot reaches the lowest point at 180, 525.
        maskInfo5.backgroundFrame = CommonUtils.createCenteredRect(180, 525,
                72, 72);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo5.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_05.png";
        maskInfo6.foregroundImagePath = "password/frame_05.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo6.backgroundFrame = CommonUtils.createCenteredRect(116, 475,
                72, 72);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo6.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_05.png";
        maskInfo7.foregroundImagePath = "password/frame_05.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo7.backgroundFrame = CommonUtils.createCenteredRect(64, 411, 72,
                72);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo7.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_05.png";
        maskInfo8.foregroundImagePath = "password/frame_05.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo8.backgroundFrame = CommonUtils
                .createCenteredRect(55, 335, 72, 72);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo8.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_05.png";
        maskInfo9.foregroundImagePath = "password/frame_05.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // The ninth slot, at 106, 274, mirrors the first one at 253, 274 across the ring's top.
        maskInfo9.backgroundFrame = CommonUtils.createCenteredRect(106, 274,
                72, 72);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo9.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo9);

        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_05.png";
        maskInfo10.foregroundImagePath = "password/frame_05.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 72, 72);
        // The tenth slot sits at x 180, the middle of the 360 width. Its y of 305 lies between the
        // ring's top at 274 and bottom at 525, so it lands inside the ring.
        maskInfo10.backgroundFrame = CommonUtils.createCenteredRect(180, 305,
                72, 72);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 72, 72);
        maskInfo10.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo10);

        composeInfo.photoMaskInfoArray = maskInfoArray;

        return composeInfo;
    }

    
    /**
     * 创建布局3
     * */
    public TPhotoComposeInfo createComposeLayout102() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        // Layout 102 uses the mask_02 and frame_02 assets at size 75. Slot i pairs with
        // numberInfos.get(i) of createKeypadView75WithText: same x, y larger by 160.
        composeInfo.resId = 102;
        composeInfo.backgroundColor = Color.BLACK;
        composeInfo.imageCount = 10;
        composeInfo.width = 360.0f;
        composeInfo.height = 640.0f;

        ArrayList<TPhotoMaskInfo> maskInfoArray = new ArrayList<>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_02.png";
        maskInfo1.foregroundImagePath = "password/frame_02.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // The first slot sits at the top of this ring, at 182, 243. The next eight continue
        // clockwise through 300, 345 on the right and back to 105, 271 on the upper left.
        maskInfo1.backgroundFrame = CommonUtils.createCenteredRect(182, 243,
                75, 75);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo1.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_02.png";
        maskInfo2.foregroundImagePath = "password/frame_02.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo2.backgroundFrame = CommonUtils.createCenteredRect(259, 271,
                75, 75);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo2.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_02.png";
        maskInfo3.foregroundImagePath = "password/frame_02.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo3.backgroundFrame = CommonUtils.createCenteredRect(300, 345,
                75, 75);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo3.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo3);

        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_02.png";
        maskInfo4.foregroundImagePath = "password/frame_02.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo4.backgroundFrame = CommonUtils.createCenteredRect(286, 423,
                75, 75);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo4.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo4);

        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_02.png";
        maskInfo5.foregroundImagePath = "password/frame_02.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // Slots five and six share y 478, the lowest row of the ring, at x 223 and 141 on either
        // side of the middle.
        maskInfo5.backgroundFrame = CommonUtils.createCenteredRect(223, 478,
                75, 75);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo5.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_02.png";
        maskInfo6.foregroundImagePath = "password/frame_02.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo6.backgroundFrame = CommonUtils.createCenteredRect(141, 478,
                75, 75);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo6.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_02.png";
        maskInfo7.foregroundImagePath = "password/frame_02.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo7.backgroundFrame = CommonUtils.createCenteredRect(78, 423, 75,
                75);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo7.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_02.png";
        maskInfo8.foregroundImagePath = "password/frame_02.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo8.backgroundFrame = CommonUtils
                .createCenteredRect(64, 345, 75, 75);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo8.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.resType = ResourceType.ASSET;
        maskInfo9.maskImagePath = "password/mask_02.png";
        maskInfo9.foregroundImagePath = "password/frame_02.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo9.backgroundFrame = CommonUtils.createCenteredRect(105, 271,
                75, 75);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo9.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo9);

        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_02.png";
        maskInfo10.foregroundImagePath = "password/frame_02.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 75, 75);
        // The tenth slot, at 182, 359, shares its x with the ring's top slot, which places it in
        // the middle of the ring.
        maskInfo10.backgroundFrame = CommonUtils.createCenteredRect(182, 359,
                75, 75);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 75, 75);
        maskInfo10.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo10);

        composeInfo.photoMaskInfoArray = maskInfoArray;

        return composeInfo;
    }

    
    /**
     * 创建布局4
     * */
    public TPhotoComposeInfo createComposeLayout103() {
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        // Layout 103 uses the mask_06 and frame_06 assets at size 70. Slot i pairs with
        // numberInfos.get(i) of createKeypadView70WithText: same x, y larger by 160.
        composeInfo.resId = 103;
        composeInfo.backgroundColor = Color.BLACK;
        composeInfo.imageCount = 10;
        composeInfo.width = 360.0f;
        composeInfo.height = 640.0f;

        ArrayList<TPhotoMaskInfo> maskInfoArray = new ArrayList<>();

        TPhotoMaskInfo maskInfo1 = new TPhotoMaskInfo();
        maskInfo1.resType = ResourceType.ASSET;
        maskInfo1.maskImagePath = "password/mask_06.png";
        maskInfo1.foregroundImagePath = "password/frame_06.png";
        maskInfo1.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Slots one and two form a row of two at y 352, with x 140 and 220, which are 80 apart.
        maskInfo1.backgroundFrame = CommonUtils.createCenteredRect(140, 352,
                70, 70);
        maskInfo1.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo1.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo1);

        TPhotoMaskInfo maskInfo2 = new TPhotoMaskInfo();
        maskInfo2.resType = ResourceType.ASSET;
        maskInfo2.maskImagePath = "password/mask_06.png";
        maskInfo2.foregroundImagePath = "password/frame_06.png";
        maskInfo2.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo2.backgroundFrame = CommonUtils.createCenteredRect(220, 352,
                70, 70);
        maskInfo2.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo2.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo2);

        TPhotoMaskInfo maskInfo3 = new TPhotoMaskInfo();
        maskInfo3.resType = ResourceType.ASSET;
        maskInfo3.maskImagePath = "password/mask_06.png";
        maskInfo3.foregroundImagePath = "password/frame_06.png";
        maskInfo3.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Slots three to five form a row of three at y 421, with x stepping by 80 from 100 to 260.
        maskInfo3.backgroundFrame = CommonUtils.createCenteredRect(100, 421,
                70, 70);
        maskInfo3.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo3.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo3);

        TPhotoMaskInfo maskInfo4 = new TPhotoMaskInfo();
        maskInfo4.resType = ResourceType.ASSET;
        maskInfo4.maskImagePath = "password/mask_06.png";
        maskInfo4.foregroundImagePath = "password/frame_06.png";
        maskInfo4.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo4.backgroundFrame = CommonUtils.createCenteredRect(180, 421,
                70, 70);
        maskInfo4.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo4.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo4);

        TPhotoMaskInfo maskInfo5 = new TPhotoMaskInfo();
        maskInfo5.resType = ResourceType.ASSET;
        maskInfo5.maskImagePath = "password/mask_06.png";
        maskInfo5.foregroundImagePath = "password/frame_06.png";
        maskInfo5.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo5.backgroundFrame = CommonUtils.createCenteredRect(260, 421,
                70, 70);
        maskInfo5.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo5.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo5);

        TPhotoMaskInfo maskInfo6 = new TPhotoMaskInfo();
        maskInfo6.resType = ResourceType.ASSET;
        maskInfo6.maskImagePath = "password/mask_06.png";
        maskInfo6.foregroundImagePath = "password/frame_06.png";
        maskInfo6.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // Slots six to nine form a row of four at y 490, with x stepping by 80 from 60 to 300.
        maskInfo6.backgroundFrame = CommonUtils
                .createCenteredRect(60, 490, 70, 70);
        maskInfo6.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo6.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo6);

        TPhotoMaskInfo maskInfo7 = new TPhotoMaskInfo();
        maskInfo7.resType = ResourceType.ASSET;
        maskInfo7.maskImagePath = "password/mask_06.png";
        maskInfo7.foregroundImagePath = "password/frame_06.png";
        maskInfo7.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo7.backgroundFrame = CommonUtils.createCenteredRect(140, 490,
                70, 70);
        maskInfo7.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo7.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo7);

        TPhotoMaskInfo maskInfo8 = new TPhotoMaskInfo();
        maskInfo8.resType = ResourceType.ASSET;
        maskInfo8.maskImagePath = "password/mask_06.png";
        maskInfo8.foregroundImagePath = "password/frame_06.png";
        maskInfo8.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo8.backgroundFrame = CommonUtils.createCenteredRect(220, 490,
                70, 70);
        maskInfo8.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo8.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo8);

        TPhotoMaskInfo maskInfo9 = new TPhotoMaskInfo();
        maskInfo9.maskImagePath = "password/mask_06.png";
        maskInfo9.foregroundImagePath = "password/frame_06.png";
        maskInfo9.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo9.backgroundFrame = CommonUtils.createCenteredRect(300, 490,
                70, 70);
        maskInfo9.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo9.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo9);

        TPhotoMaskInfo maskInfo10 = new TPhotoMaskInfo();
        maskInfo10.resType = ResourceType.ASSET;
        maskInfo10.maskImagePath = "password/mask_06.png";
        maskInfo10.foregroundImagePath = "password/frame_06.png";
        maskInfo10.foregroundFrame = CommonUtils.createRect(0, 0, 70, 70);
        // The tenth slot, at 180, 283, sits above all three rows. Together the rows hold one, two,
        // three and four slots from the top down.
        maskInfo10.backgroundFrame = CommonUtils.createCenteredRect(180, 283,
                70, 70);
        maskInfo10.innerFrame = CommonUtils.createRect(0, 0, 70, 70);
        maskInfo10.backgroundColor = Color.TRANSPARENT;

        maskInfoArray.add(maskInfo10);
        composeInfo.photoMaskInfoArray = maskInfoArray;

        return composeInfo;
    }

    
    /**
     * Builds the keypad for type 8 and for unknown types. It has ten buttons that draw text and no
     * frame set on any button, plus four indicator entries.
     */
    public  AppLockCusotmViewInfo  createDefaultKeypadView()
    {
        AppLockCusotmViewInfo  viewInfo  = new AppLockCusotmViewInfo();
        viewInfo .cancelTextColor = Color.WHITE;
        // As an int colour, -1 is 0xFFFFFFFF, opaque white, the same value as the Color.WHITE used
        // for cancelTextColor.
        viewInfo.tipTextColor = -1;
        for (int i = 1; i <= 9; i++) 
        {
            AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
            // themeid -1 is the id whose cache folder hasNumberImages checks for these same
            // num_N.png names.
            buttonInfo.themeid = -1;
            // The loop appends buttons for digits 1 to 9 at indices 0 to 8. The default and
            // selected image paths name the same file for each digit.
            buttonInfo.defaultbgfilePath = "num_" + i + ".png";
            buttonInfo.selectedbgfilePath = "num_" + i + ".png";
            buttonInfo.isDrawText = true;
            buttonInfo.textColor = Color.WHITE;
            buttonInfo.textSize = 50.0f;
            
            viewInfo.numberInfos.add(buttonInfo);
          
        }
        
        // The 0 button is added last, at index 9, matching the order in which hasNumberImages
        // checks num_0.png on its final pass.
        AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
        buttonInfo.themeid = -1;
        buttonInfo.defaultbgfilePath = "num_0.png";
        buttonInfo.selectedbgfilePath = "num_0.png";
        buttonInfo.textColor = Color.WHITE;
        buttonInfo.textSize = 50.0f;
        buttonInfo.isDrawText = true;
        viewInfo.numberInfos.add(buttonInfo);
        
        
        AppLockCustomIndicatorInfo   indicatorInfo1 = new AppLockCustomIndicatorInfo();
        indicatorInfo1.defaultbgfilePath = "assets://password/password_bg.png";
        indicatorInfo1.selectedbgfilePath = "assets://password/password_selected.png";
        viewInfo.indicatorInfos.add(indicatorInfo1);
        
        AppLockCustomIndicatorInfo   indicatorInfo2 = new AppLockCustomIndicatorInfo();
        indicatorInfo2.defaultbgfilePath = "assets://password/password_bg.png";
        indicatorInfo2.selectedbgfilePath = "assets://password/password_selected.png";
        viewInfo.indicatorInfos.add(indicatorInfo2);
        
        AppLockCustomIndicatorInfo   indicatorInfo3 = new AppLockCustomIndicatorInfo();
        indicatorInfo3.defaultbgfilePath = "assets://password/password_bg.png";
        indicatorInfo3.selectedbgfilePath = "assets://password/password_selected.png";
        viewInfo.indicatorInfos.add(indicatorInfo3);
        
        AppLockCustomIndicatorInfo   indicatorInfo4 = new AppLockCustomIndicatorInfo();
        indicatorInfo4.defaultbgfilePath = "assets://password/password_bg.png";
        indicatorInfo4.selectedbgfilePath = "assets://password/password_selected.png";
        viewInfo.indicatorInfos.add(indicatorInfo4);
        
        return viewInfo;
    }
    
    /**
     * 72*72
     * */
    public  AppLockCusotmViewInfo  createKeypadView72NoText()
    {
        // Keypad for type 9. It has the same ten buttons as the default keypad, but isDrawText is
        // false on every one, and each button gets a fixed size-72 frame.
        AppLockCusotmViewInfo  viewInfo  = new AppLockCusotmViewInfo();
        viewInfo .cancelTextColor = Color.WHITE;
        viewInfo.tipTextColor = -1;
        for (int i = 1; i <= 9; i++) 
        {
            AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
            buttonInfo.themeid = -1;
            buttonInfo.defaultbgfilePath = "num_" + i + ".png";
            buttonInfo.selectedbgfilePath = "num_" + i + ".png";
            buttonInfo.isDrawText = false;
            buttonInfo.textColor = Color.WHITE;
            buttonInfo.textSize = 50.0f;
            
            viewInfo.numberInfos.add(buttonInfo);
          
        }
        
        AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
        buttonInfo.themeid = -1;
        buttonInfo.defaultbgfilePath = "num_0.png";
        buttonInfo.selectedbgfilePath = "num_0.png";
        buttonInfo.textColor = Color.WHITE;
        buttonInfo.textSize = 50.0f;
        buttonInfo.isDrawText = false;
        viewInfo.numberInfos.add(buttonInfo);
        
        // Index 0 to 8 are the 1 to 9 buttons the loop added, and index 9 is the 0 button;
        // reordering the adds above would move the digits. Each x equals the matching slot's x in
        // createComposeLayout101 and each y is 160 less, for example 1 at 253, 114 against its
        // slot at 253, 274.
        viewInfo.numberInfos.get(0).frame = CommonUtils.createCenteredRect(253, 114, 72, 72);
        viewInfo.numberInfos.get(1).frame = CommonUtils.createCenteredRect(306, 175, 72, 72);
        viewInfo.numberInfos.get(2).frame = CommonUtils.createCenteredRect(296, 251, 72, 72);
        viewInfo.numberInfos.get(3).frame = CommonUtils.createCenteredRect(245, 315, 72, 72);
        viewInfo.numberInfos.get(4).frame = CommonUtils.createCenteredRect(180, 365, 72, 72);
        viewInfo.numberInfos.get(5).frame = CommonUtils.createCenteredRect(116, 315, 72, 72);
        viewInfo.numberInfos.get(6).frame = CommonUtils.createCenteredRect(64, 251, 72, 72);
        viewInfo.numberInfos.get(7).frame = CommonUtils.createCenteredRect(55, 175, 72, 72);
        viewInfo.numberInfos.get(8).frame = CommonUtils.createCenteredRect(106, 114, 72, 72);
        // The 0 button sits at x 180, the horizontal middle of 360, inside the ring made by the
        // other nine.
        viewInfo.numberInfos.get(9).frame = CommonUtils.createCenteredRect(180, 145, 72, 72);
        
        return viewInfo;
    }
    
    
    public  AppLockCusotmViewInfo  createKeypadView75WithText()
    {
        // Keypad for type 10. Text is drawn on all ten buttons, and the size-75 frames pair with
        // the slots of createComposeLayout102.
        AppLockCusotmViewInfo  viewInfo  = new AppLockCusotmViewInfo();
        viewInfo .cancelTextColor = Color.WHITE;
        viewInfo.tipTextColor = -1;
        for (int i = 1; i <= 9; i++) 
        {
            AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
            buttonInfo.themeid = -1;
            buttonInfo.defaultbgfilePath = "num_" + i + ".png";
            buttonInfo.selectedbgfilePath = "num_" + i + ".png";
            buttonInfo.isDrawText = true;
            buttonInfo.textColor = Color.WHITE;
            buttonInfo.textSize = 50.0f;
            
            viewInfo.numberInfos.add(buttonInfo);
          
        }
        
        AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
        buttonInfo.themeid = -1;
        buttonInfo.defaultbgfilePath = "num_0.png";
        buttonInfo.selectedbgfilePath = "num_0.png";
        buttonInfo.textColor = Color.WHITE;
        buttonInfo.textSize = 50.0f;
        buttonInfo.isDrawText = true;
        viewInfo.numberInfos.add(buttonInfo);
        
        // Indices follow the order of the adds above, 1 to 9 then 0. Each position is its
        // composition slot moved up by 160, for example 1 at 182, 83 against its slot at 182, 243.
        viewInfo.numberInfos.get(0).frame = CommonUtils.createCenteredRect(182, 83, 75, 75);
        viewInfo.numberInfos.get(1).frame = CommonUtils.createCenteredRect(259, 111, 75, 75);
        viewInfo.numberInfos.get(2).frame = CommonUtils.createCenteredRect(300, 185, 75, 75);
        viewInfo.numberInfos.get(3).frame = CommonUtils.createCenteredRect(286, 263, 75, 75);
        viewInfo.numberInfos.get(4).frame = CommonUtils.createCenteredRect(223, 318, 75, 75);
        viewInfo.numberInfos.get(5).frame = CommonUtils.createCenteredRect(141, 318, 75, 75);
        viewInfo.numberInfos.get(6).frame = CommonUtils.createCenteredRect(78, 263, 75, 75);
        viewInfo.numberInfos.get(7).frame = CommonUtils.createCenteredRect(64, 185, 75, 75);
        viewInfo.numberInfos.get(8).frame = CommonUtils.createCenteredRect(105, 111, 75, 75);
        // The 0 button, at 182, 199, shares its x with the 1 button at the top of the ring, which
        // places it in the ring's middle.
        viewInfo.numberInfos.get(9).frame = CommonUtils.createCenteredRect(182, 199, 75, 75);
        
        return viewInfo;
    }
    
    
    public  AppLockCusotmViewInfo  createKeypadView70WithText()
    {
        // Keypad for type 11. Text is drawn on all ten buttons, and the size-70 frames pair with
        // the slots of createComposeLayout103.
        AppLockCusotmViewInfo  viewInfo  = new AppLockCusotmViewInfo();
        viewInfo .cancelTextColor = Color.WHITE;
        viewInfo.tipTextColor = -1;
        for (int i = 1; i <= 9; i++) 
        {
            AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
            buttonInfo.themeid = -1;
            buttonInfo.defaultbgfilePath = "num_" + i + ".png";
            buttonInfo.selectedbgfilePath = "num_" + i + ".png";
            buttonInfo.isDrawText = true;
            buttonInfo.textColor = Color.WHITE;
            buttonInfo.textSize = 50.0f;
            buttonInfo.isDrawText = true;
            
            
            viewInfo.numberInfos.add(buttonInfo);
          
        }
        
        AppLockCustomButtonInfo  buttonInfo = new  AppLockCustomButtonInfo();
        buttonInfo.themeid = -1;
        buttonInfo.defaultbgfilePath = "num_0.png";
        buttonInfo.selectedbgfilePath = "num_0.png";
        buttonInfo.textColor = Color.WHITE;
        buttonInfo.textSize = 50.0f;
        buttonInfo.isDrawText = true;
        viewInfo.numberInfos.add(buttonInfo);
        
        // Buttons 1 and 2 share y 192, buttons 3 to 5 share y 261, and buttons 6 to 9 share y 330,
        // with x stepping by 80 in each row. Each y is 160 less than the matching composition
        // slot, for example 1 at 140, 192 against its slot at 140, 352.
        viewInfo.numberInfos.get(0).frame = CommonUtils.createCenteredRect(140, 192, 70, 70);
        viewInfo.numberInfos.get(1).frame = CommonUtils.createCenteredRect(220, 192, 70, 70);
        viewInfo.numberInfos.get(2).frame = CommonUtils.createCenteredRect(100, 261, 70, 70);
        viewInfo.numberInfos.get(3).frame = CommonUtils.createCenteredRect(180, 261, 70, 70);
        viewInfo.numberInfos.get(4).frame = CommonUtils.createCenteredRect(260, 261, 70, 70);
        viewInfo.numberInfos.get(5).frame = CommonUtils.createCenteredRect(60, 330, 70, 70);
        viewInfo.numberInfos.get(6).frame = CommonUtils.createCenteredRect(140, 330, 70, 70);
        viewInfo.numberInfos.get(7).frame = CommonUtils.createCenteredRect(220, 330, 70, 70);
        viewInfo.numberInfos.get(8).frame = CommonUtils.createCenteredRect(300, 330, 70, 70);
       
        // The 0 button, at 180, 123, sits above every other row. This gives rows of one, two,
        // three and four buttons from the top, the same shape as layout 103.
        viewInfo.numberInfos.get(9).frame = CommonUtils.createCenteredRect(180, 123, 70, 70);
        
        return viewInfo;
    }
    
    
}
