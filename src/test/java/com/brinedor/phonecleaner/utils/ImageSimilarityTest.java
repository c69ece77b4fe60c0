/*
 * Renders synthetic grayscale photos to PNG files and groups them with ImageSimilarity. A noisy
 * copy of a scene must land with the clean one, while a different scene stands alone. The test
 * also checks that each photo's hash is stored through PhotoInfoDAO, keyed by path, so later runs
 * can reuse it.
 */
package com.brinedor.phonecleaner.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSimilarityTest {

    @Test
    public void nearIdenticalPhotosShareAGroupAndADifferentOneStandsApart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PhotoCleanInfo first = photo(context, "first.png", false, 0);
        PhotoCleanInfo other = photo(context, "other.png", true, 0);
        PhotoCleanInfo retake = photo(context, "retake.png", false, 12);

        List<List<PhotoCleanInfo>> groups = ImageSimilarity.groupSimilarPhotos(context, Arrays.asList(first, other, retake));

        // List equality: groups and their members must come out in input order.
        assertEquals(Arrays.asList(Arrays.asList(first, retake), Arrays.asList(other)), groups);
        // the hashes are kept for the next run
        assertEquals(ImageSimilarity.computeImageHash(retake.getPath()), new PhotoInfoDAO(context).getPxInfo(retake.getPath()));
    }

    /** A scene (gradient and a dark disc) or another one (stripes); noise > 0 adds random noise. */
    private static PhotoCleanInfo photo(Context context, String name, boolean otherScene, int noise) throws Exception {
        // Fixed seed 7 makes the noise, and so the hash, the same on every run.
        Random random = new Random(7);
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 240; x++) {
                int v;
                if (otherScene) {
                    // Bands 30 rows tall alternate between 220 and 40.
                    v = (y / 30) % 2 == 0 ? 220 : 40;
                } else {
                    int dx = x - 150, dy = y - 80;
                    // A dark disc of radius 45 at (150, 80) with value 30, over a gradient running
                    // from 60 at x = 0 to 239 at x = 239.
                    v = dx * dx + dy * dy < 45 * 45 ? 30 : 60 + x * 180 / 240;
                }
                if (noise > 0) {
                    // With noise 12, each pixel moves by -12..12, clamped to 0..255.
                    v = Math.max(0, Math.min(255, v + random.nextInt(2 * noise + 1) - noise));
                }
                bitmap.setPixel(x, y, 0xFF000000 | (v << 16) | (v << 8) | v);
            }
        }
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        PhotoCleanInfo info = new PhotoCleanInfo();
        info.setPath(file.getAbsolutePath());
        return info;
    }
}
