/*
 * Holds the built-in number styles for the whole process. The singleton is made lazily with
 * double-checked locking. Its constructor fills styles with seven NumberStyleModel entries, each
 * with an id plus icon, mask and frame images taken from the app's assets. Display order follows
 * list order, not id order: 101, 107, then 102 to 106.
 */
package com.brinedor.phonecleaner.applock.custom;

import com.brinedor.phonecleaner.applock.model.NumberStyleModel;
import com.brinedor.phonecleaner.applock.theme.ThemeManager;

import java.util.ArrayList;

public class NumberStyleStore {
    private static NumberStyleStore instance = null;
    public ArrayList<NumberStyleModel> styles = new ArrayList<>();

    public static NumberStyleStore getInstance() {
        if (instance == null) {
            // The lock is on ThemeManager.class, so it is shared with any other code that
            // synchronizes on that class.
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new NumberStyleStore();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so extra stores can be built apart from the singleton, each
     * loading its own copy of the defaults.
     */
    public NumberStyleStore() {
        loadDefaultStyles();
    }

    /**
     * Appends to styles rather than replacing it, so calling this again on the same store adds all
     * seven entries a second time.
     */
    public void loadDefaultStyles() {

        // icon is the thumbnail NumberStyleAdapter shows; maskUrl and foreUrl give the mask and
        // frame images for the same style.
        NumberStyleModel data1 = new NumberStyleModel();
        data1.numberStyleId = 101;
        data1.icon = "assets://password/icon_01.png";
        data1.maskUrl = "assets://password/mask_01.png";
        data1.foreUrl = "assets://password/frame_01.png";
        styles.add(data1);

        // Style 107 is added second, so it appears ahead of 102 in any list built from styles.
        NumberStyleModel data7 = new NumberStyleModel();
        data7.numberStyleId = 107;
        data7.icon = "assets://password/icon_07.png";
        data7.maskUrl = "assets://password/mask_07.png";
        data7.foreUrl = "assets://password/frame_07.png";
        styles.add(data7);

        NumberStyleModel data02 = new NumberStyleModel();
        data02.numberStyleId = 102;
        data02.icon = "assets://password/icon_02.png";
        data02.maskUrl = "assets://password/mask_02.png";
        data02.foreUrl = "assets://password/frame_02.png";
        styles.add(data02);

        NumberStyleModel data03 = new NumberStyleModel();
        data03.numberStyleId = 103;
        data03.icon = "assets://password/icon_03.png";
        data03.maskUrl = "assets://password/mask_03.png";
        data03.foreUrl = "assets://password/frame_03.png";
        styles.add(data03);

        NumberStyleModel data04 = new NumberStyleModel();
        data04.numberStyleId = 104;
        data04.icon = "assets://password/icon_04.png";
        data04.maskUrl = "assets://password/mask_04.png";
        data04.foreUrl = "assets://password/frame_04.png";
        styles.add(data04);

        NumberStyleModel data05 = new NumberStyleModel();
        data05.numberStyleId = 105;
        data05.icon = "assets://password/icon_05.png";
        data05.maskUrl = "assets://password/mask_05.png";
        data05.foreUrl = "assets://password/frame_05.png";
        styles.add(data05);

        // Last entry, so the list ends with seven styles.
        NumberStyleModel data06 = new NumberStyleModel();
        data06.numberStyleId = 106;
        data06.icon = "assets://password/icon_06.png";
        data06.maskUrl = "assets://password/mask_06.png";
        data06.foreUrl = "assets://password/frame_06.png";
        styles.add(data06);
    }

}
