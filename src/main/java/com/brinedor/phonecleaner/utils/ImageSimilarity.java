/*
 * Groups photos whose perceptual hashes are close. computeImageHash shrinks a photo through
 * loadSmall and decode, converts it to grey levels and cosine coefficients, and packs the
 * resulting bits into hex text. groupSimilarPhotos reads cached hashes from PhotoInfoDAO, computes
 * and stores any missing ones, and compares them with distance.
 */
package com.brinedor.phonecleaner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds similar photos by a perceptual hash: the photo is reduced to 32x32 grey levels, and the
 * 8x8 lowest frequencies of its cosine transform, each compared with their median, give 64 bits.
 * Photos whose hashes differ in at most MAX_DISTANCE bits count as similar.
 */
public class ImageSimilarity {

    private static final int SIZE = 32;
    private static final int LOW = 8;
    private static final int MAX_DISTANCE = 10;

    /**
     * The 64-bit hash as 16 hex digits, or "" when the file cannot be decoded.
     */
    public static String computeImageHash(String path) {
        Bitmap small = loadSmall(path);
        if (small == null) {
            return "";
        }
        double[][] grey = new double[SIZE][SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int p = small.getPixel(x, y);
                // Weights red, green and blue by 0.299, 0.587 and 0.114 into one brightness value
                // in 0..255; alpha is dropped.
                grey[y][x] = 0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff);
            }
        }
        // The 32x32 copy is needed only for the grey values, so it is freed right away.
        small.recycle();

        double[] coeffs = new double[LOW * LOW];
        // Only the lowest 8x8 frequencies are computed: 64 coefficients, each a sum over all 1024
        // pixels, with u running across the width and v down the rows.
        for (int v = 0; v < LOW; v++) {
            for (int u = 0; u < LOW; u++) {
                double sum = 0;
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        sum += grey[y][x] * Math.cos((2 * x + 1) * u * Math.PI / (2 * SIZE))
                                * Math.cos((2 * y + 1) * v * Math.PI / (2 * SIZE));
                    }
                }
                // Stored row by row, so coefficient (u, v) becomes bit v*8+u; index 0 is the DC
                // term.
                coeffs[v * LOW + u] = sum;
            }
        }
        // The median leaves out the DC term (overall brightness).
        double[] sorted = new double[coeffs.length - 1];
        System.arraycopy(coeffs, 1, sorted, 0, sorted.length);
        java.util.Arrays.sort(sorted);
        // sorted has 63 entries, so this averages sorted[30] and sorted[31].
        double median = (sorted[sorted.length / 2 - 1] + sorted[sorted.length / 2]) / 2;

        long hash = 0;
        // The DC term is still compared here, so it sets bit 0 like any other coefficient.
        for (int i = 0; i < coeffs.length; i++) {
            if (coeffs[i] > median) {
                hash |= 1L << i;
            }
        }
        // Zero-padded to 16 digits. %x prints a negative long as its unsigned bits, so
        // parseUnsignedLong reads it back.
        return String.format("%016x", hash);
    }

    private static Bitmap loadSmall(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the size is read and no pixels are decoded; a file
            // that is not an image leaves outWidth and outHeight non-positive.
            decode(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            // Doubles the sample size while the halved image stays at least 32 on both sides. For
            // 4000x3000 the loop stops at 64, decoding about 62x46, just above the target size.
            while (bounds.outWidth / (sample * 2) >= SIZE && bounds.outHeight / (sample * 2) >= SIZE) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                return null;
            }
            // Stretches the image to 32x32 without keeping its aspect ratio.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true);
            // createScaledBitmap can return the same bitmap when it is already 32x32; recycling it
            // then would free the result.
            if (small != bitmap) {
                bitmap.recycle();
            }
            return small;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closes the stream on both success and failure.
            in.close();
        }
    }

    /** Number of differing bits of two hashes; -1 when either is missing. */
    private static int distance(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return -1;
        }
        // XOR leaves a 1 wherever the hashes differ: hashes ending in 0f and 0c differ in 2 bits.
        return Long.bitCount(Long.parseUnsignedLong(a, 16) ^ Long.parseUnsignedLong(b, 16));
    }

    /**
     * Groups the photos, in list order, with those similar to each group's first photo. Every
     * photo is in exactly one group; a photo like no other stands alone. Hashes come from
     * PhotoInfoDAO, and missing ones are computed and stored there.
     */
    public static List<List<PhotoCleanInfo>> groupSimilarPhotos(Context context, List<PhotoCleanInfo> photos) {
        List<List<PhotoCleanInfo>> groups = new ArrayList<List<PhotoCleanInfo>>();
        if (photos == null) {
            return groups;
        }
        PhotoInfoDAO dao = new PhotoInfoDAO(context);
        String[] hashes = new String[photos.size()];
        for (int i = 0; i < hashes.length; i++) {
            String path = photos.get(i).getPath();
            String hash = dao.getPxInfo(path);
            // A missing cached hash is computed. An undecodable photo gives "" and is not stored,
            // so it is tried again on the next call.
            if (TextUtils.isEmpty(hash)) {
                hash = computeImageHash(path);
                if (!TextUtils.isEmpty(hash)) {
                    dao.savePxInfo(path, hash);
                }
            }
            hashes[i] = hash;
        }
        boolean[] grouped = new boolean[hashes.length];
        for (int i = 0; i < hashes.length; i++) {
            if (grouped[i]) {
                continue;
            }
            List<PhotoCleanInfo> group = new ArrayList<PhotoCleanInfo>();
            group.add(photos.get(i));
            grouped[i] = true;
            // Each photo is compared only with the group's first. With d(A,B)=5, d(A,C)=12 and
            // d(B,C)=3, A and B form a group and C stands alone, although it is close to B.
            for (int j = i + 1; j < hashes.length; j++) {
                int d = distance(hashes[i], hashes[j]);
                // A d of -1 (no hash on either side) never joins a group, so photos without a hash
                // always stand alone.
                if (!grouped[j] && d >= 0 && d <= MAX_DISTANCE) {
                    group.add(photos.get(j));
                    grouped[j] = true;
                }
            }
            groups.add(group);
        }
        return groups;
    }
}
