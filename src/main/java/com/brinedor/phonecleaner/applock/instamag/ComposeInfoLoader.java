/*
 * Builds a TPhotoComposeInfo from the "compose.json" file in a downloaded theme's style folder.
 * The top-level size and background colour fall back to defaults when missing. Each entry in
 * "masks" becomes a file-based slot whose frame is converted to a rect, along with a slot-local
 * rect of the same size. Any missing file or parse error gives null instead of a partly built
 * layout.
 */
package com.brinedor.phonecleaner.applock.instamag;

import android.graphics.RectF;

import com.brinedor.phonecleaner.applock.download.ThemeInfoParser;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoMaskInfo;
import com.brinedor.phonecleaner.applock.instamag.resources.ResourceType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the compose layout of a downloaded theme from its style folder: "compose.json" gives the
 * layout size and one entry per photo slot (mask and frame image names in the same folder, and
 * the slot frames as [x, y, w, h]).
 */
public class ComposeInfoLoader {

    /**
     * Returns null when compose.json is absent or anything fails; magid is stored as resId.
     */
    public static TPhotoComposeInfo loadComposeInfo(String stylePath, int magid) {
        File file = new File(stylePath, "compose.json");
        if (!file.exists()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(ThemeInfoParser.readFileText(file.getPath()));
            TPhotoComposeInfo info = new TPhotoComposeInfo();
            info.resId = magid;
            // Missing keys give a 360 by 640 layout on opaque black.
            info.width = (float) json.optDouble("width", 360);
            info.height = (float) json.optDouble("height", 640);
            info.backgroundColor = json.optInt("backgroundColor", 0xFF000000);
            info.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
            JSONArray masks = json.optJSONArray("masks");
            // A missing "masks" array gives a layout with no slots and an imageCount of 0.
            for (int i = 0; masks != null && i < masks.length(); i++) {
                JSONObject m = masks.getJSONObject(i);
                TPhotoMaskInfo mask = new TPhotoMaskInfo();
                mask.resType = ResourceType.FILE;
                // optString gives "" for a missing key, so the path then ends in "/" and names no
                // readable image.
                mask.maskImagePath = stylePath + "/" + m.optString("mask");
                mask.foregroundImagePath = stylePath + "/" + m.optString("fore");
                // A slot without "frame" makes readRect fail, which the catch turns into null for
                // the whole layout.
                mask.backgroundFrame = readRect(m.optJSONArray("frame"));
                // The frame and inner rects are local to the slot; frame [10, 20, 100, 50] gives
                // background (10, 20, 110, 70) and foreground (0, 0, 100, 50).
                mask.foregroundFrame = new RectF(0, 0, mask.backgroundFrame.width(), mask.backgroundFrame.height());
                mask.innerFrame = new RectF(mask.foregroundFrame);
                info.photoMaskInfoArray.add(mask);
            }
            info.imageCount = info.photoMaskInfoArray.size();
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns [x, y, w, h] into left, top, right, bottom.
     */
    private static RectF readRect(JSONArray a) throws Exception {
        float x = (float) a.getDouble(0);
        float y = (float) a.getDouble(1);
        return new RectF(x, y, x + (float) a.getDouble(2), y + (float) a.getDouble(3));
    }
}
