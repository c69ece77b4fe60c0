/*
 * Blurs a bitmap into a new mutable copy and leaves the source untouched. blur uses the
 * RenderScript intrinsic above API 16 and the software stack blur otherwise, or when the intrinsic
 * throws; blurRenderScript also falls back to software on its own errors. The software path runs a
 * horizontal pass from the packed pixels into separate red, green and blue arrays, then a vertical
 * pass from those arrays back into the pixels, keeping each pixel's alpha. Both passes share a
 * circular stack that holds the current window and a table that turns weighted sums into averages.
 */
package com.brinedor.phonecleaner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import java.lang.reflect.Array;

public class BlurUtils {
    /**
     * Returns null when the software path is reached with a radius below 1.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        Bitmap result;
        if(Build.VERSION.SDK_INT > 16) {
            try {
                result = blurRenderScript(context, source, radius);
            } catch (Exception e) {
                result = blurSoftware(context, source, radius);
            }
        } else {
            result = blurSoftware(context, source, radius);
        }

        return result;
    }

    /**
     * Returns null on API 16 and below; blur only calls it above that level.
     */
    @SuppressLint({"NewApi"})
    public static Bitmap blurRenderScript(Context context, Bitmap source, int radius) {
        Bitmap result = null;
        if(Build.VERSION.SDK_INT > 16) {
            RenderScript script = null;
            try {
                // The blurred output is copied into this mutable copy, so the source bitmap keeps
                // its pixels.
                result = source.copy(source.getConfig(), true);
                script = RenderScript.create(context);
                Allocation input = Allocation.createFromBitmap(script, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                Allocation output = Allocation.createTyped(script, input.getType());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25; anything else throws and
                // lands in the software fallback.
                blurScript.setRadius((float)radius);
                blurScript.setInput(input);
                blurScript.forEach(output);
                output.copyTo(result);
                input.destroy();
                output.destroy();
                blurScript.destroy();
            } catch (Exception e) {
                result = blurSoftware(context, source, radius);
            } finally {
                if(script != null) {
                    script.destroy();
                }
            }
        }

        return result;
    }

    // Two-pass stack blur on the pixel array: rows first, then columns
    public static Bitmap blurSoftware(Context context, Bitmap source, int radius) {
        // The copy is made before the radius check, so a radius below 1 still allocates it and
        // then returns null.
        Bitmap result = source.copy(source.getConfig(), true);
        if(radius < 1) {
            result = null;
        } else {
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];
            Log.e("pix", width + " " + height + " " + pixels.length);
            result.getPixels(pixels, 0, width, 0, 0, width, height);
            int maxX = width - 1;
            int maxY = height - 1;
            int pixelCount = width * height;
            // Window width: radius 2 gives 5 pixels.
            int diameter = radius + radius + 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            int[] edgeOffsets = new int[Math.max(width, height)];
            // halfSum equals radius + 1, and divisor (radius + 1)^2 is the total of the triangular
            // weights 1..radius+1..1; radius 2 gives weights 1, 2, 3, 2, 1, which sum to 9.
            int halfSum = diameter + 1 >> 1;
            int divisor = halfSum * halfSum;
            // Maps any weighted sum up to 255 * divisor straight to its average and saves a
            // division per channel per pixel; with divisor 9, a sum of 2000 gives 222.
            int[] divideTable = new int[divisor * 256];

            for(int index = 0; index < divisor * 256; ++index) {
                divideTable[index] = index / divisor;
            }

            int[] stackSize = new int[]{diameter, 3};
            // Holds one red, green, blue triple per window slot and is used as a circular buffer
            // indexed by stackPointer.
            int[][] stack = (int[][])Array.newInstance(Integer.TYPE, stackSize);
            int weightBase = radius + 1;
            int rowOffset = 0;
            int pixelIndex = 0;

            for(int y = 0; y < height; ++y) {
                int inBlue = 0;
                int inRed = 0;
                int outBlue = 0;
                int outGreen = 0;
                int outRed = 0;
                int blueSum = 0;
                int greenSum = 0;
                int redSum = 0;
                int inGreen = 0;

                // Primes the window for x = 0. Offsets past either edge are clamped, so edge
                // pixels repeat; entries right of centre go to the in sums, and the centre and
                // left ones go to the out sums.
                for(int offset = -radius; offset <= radius; ++offset) {
                    int color = pixels[Math.min(maxX, Math.max(offset, 0)) + pixelIndex];
                    int[] entry = stack[offset + radius];
                    entry[0] = (0xff0000 & color) >> 16;
                    entry[1] = (0xff00 & color) >> 8;
                    entry[2] = color & 0xff;
                    int weight = weightBase - Math.abs(offset);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += weight * entry[2];
                    if(offset > 0) {
                        inRed += entry[0];
                        inGreen += entry[1];
                        inBlue += entry[2];
                    } else {
                        outRed += entry[0];
                        outGreen += entry[1];
                        outBlue += entry[2];
                    }
                }

                // stackPointer marks the slot of the current centre pixel.
                int stackPointer = radius;

                // Each step emits the average, then removes the leftmost pixel's out contribution.
                // It refills that slot with the pixel radius + 1 to the right and moves the new
                // centre from in to out, so the sums track the weighted window without re-adding
                // it.
                for(int x = 0; x < width; ++x) {
                    reds[pixelIndex] = divideTable[redSum];
                    greens[pixelIndex] = divideTable[greenSum];
                    blues[pixelIndex] = divideTable[blueSum];
                    int nextRedSum = redSum - outRed;
                    int nextGreenSum = greenSum - outGreen;
                    int nextBlueSum = blueSum - outBlue;
                    // (stackPointer - radius + diameter) % diameter is the oldest slot; adding
                    // diameter keeps the operand non-negative.
                    int[] entry = stack[(stackPointer - radius + diameter) % diameter];
                    int nextOutRed = outRed - entry[0];
                    int nextOutGreen = outGreen - entry[1];
                    int nextOutBlue = outBlue - entry[2];
                    if(y == 0) {
                        // Incoming column indices depend only on x, so they are computed on the
                        // first row and reused for every later row; near the right edge the last
                        // column repeats.
                        edgeOffsets[x] = Math.min(x + radius + 1, maxX);
                    }

                    // rowOffset is the index where the current row starts in pixels.
                    int color = pixels[edgeOffsets[x] + rowOffset];
                    entry[0] = (0xff0000 & color) >> 16;
                    entry[1] = (0xff00 & color) >> 8;
                    entry[2] = color & 0xff;
                    int nextInRed = inRed + entry[0];
                    int nextInGreen = inGreen + entry[1];
                    int nextInBlue = inBlue + entry[2];
                    redSum = nextRedSum + nextInRed;
                    greenSum = nextGreenSum + nextInGreen;
                    blueSum = nextBlueSum + nextInBlue;
                    ++stackPointer;
                    stackPointer %= diameter;
                    int[] current = stack[stackPointer % diameter];
                    outRed = nextOutRed + current[0];
                    outGreen = nextOutGreen + current[1];
                    outBlue = nextOutBlue + current[2];
                    inRed = nextInRed - current[0];
                    inGreen = nextInGreen - current[1];
                    inBlue = nextInBlue - current[2];
                    ++pixelIndex;
                }

                rowOffset += width;
            }

            // The vertical pass reads the horizontal results and writes the final colours back
            // into pixels.
            for(int x = 0; x < width; ++x) {
                int inBlue = 0;
                // yOffset starts radius rows above the top; Math.max clamps those samples to row
                // 0.
                int yOffset = -radius * width;
                int inRed = 0;
                int outBlue = 0;
                int outGreen = 0;
                int outRed = 0;
                int blueSum = 0;
                int greenSum = 0;
                int redSum = 0;
                int inGreen = 0;

                for(int offset = -radius; offset <= radius; ++offset) {
                    int sampleIndex = Math.max(0, yOffset) + x;
                    int[] entry = stack[offset + radius];
                    entry[0] = reds[sampleIndex];
                    entry[1] = greens[sampleIndex];
                    entry[2] = blues[sampleIndex];
                    int weight = weightBase - Math.abs(offset);
                    redSum = reds[sampleIndex] * weight + redSum;
                    greenSum = greens[sampleIndex] * weight + greenSum;
                    blueSum = blues[sampleIndex] * weight + blueSum;
                    if(offset > 0) {
                        inRed += entry[0];
                        inGreen += entry[1];
                        inBlue += entry[2];
                    } else {
                        outRed += entry[0];
                        outGreen += entry[1];
                        outBlue += entry[2];
                    }

                    // yOffset stops advancing at the last row, so an image shorter than the window
                    // repeats its bottom row.
                    if(offset < maxY) {
                        yOffset += width;
                    }
                }

                int index = x;
                int stackPointer = radius;

                for(int y = 0; y < height; ++y) {
                    // Keeps the alpha byte of the original pixel and replaces red, green and blue.
                    pixels[index] = ~0xffffff & pixels[index] | divideTable[redSum] << 16 | divideTable[greenSum] << 8 | divideTable[blueSum];
                    int nextRedSum = redSum - outRed;
                    int nextGreenSum = greenSum - outGreen;
                    int nextBlueSum = blueSum - outBlue;
                    int[] entry = stack[(stackPointer - radius + diameter) % diameter];
                    int nextOutRed = outRed - entry[0];
                    int nextOutGreen = outGreen - entry[1];
                    int nextOutBlue = outBlue - entry[2];
                    if(x == 0) {
                        // Holds the row start of the pixel radius + 1 rows below, clamped to the
                        // last row, computed for column 0 and reused; edgeOffsets is sized for the
                        // longer side so both passes fit.
                        edgeOffsets[y] = Math.min(y + weightBase, maxY) * width;
                    }

                    int sampleIndex = edgeOffsets[y] + x;
                    entry[0] = reds[sampleIndex];
                    entry[1] = greens[sampleIndex];
                    entry[2] = blues[sampleIndex];
                    int nextInRed = inRed + entry[0];
                    int nextInGreen = inGreen + entry[1];
                    int nextInBlue = inBlue + entry[2];
                    redSum = nextRedSum + nextInRed;
                    greenSum = nextGreenSum + nextInGreen;
                    blueSum = nextBlueSum + nextInBlue;
                    ++stackPointer;
                    stackPointer %= diameter;
                    int[] current = stack[stackPointer];
                    outRed = nextOutRed + current[0];
                    outGreen = nextOutGreen + current[1];
                    outBlue = nextOutBlue + current[2];
                    inRed = nextInRed - current[0];
                    inGreen = nextInGreen - current[1];
                    inBlue = nextInBlue - current[2];
                    // Moves index down one row in the same column.
                    index += width;
                }
            }

            Log.e("pix", width + " " + height + " " + pixels.length);
            // Writes the blurred pixels into the copy, which is returned.
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        return result;
    }
}
