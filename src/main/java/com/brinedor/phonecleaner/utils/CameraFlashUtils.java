/*
 * Switches a camera's flash between off and torch through a caller-supplied Parameters object, and
 * reads the current flash mode. Both switches do nothing when the mode is not in the supported
 * list, and any exception is swallowed, so callers get no failure signal.
 */
package com.brinedor.phonecleaner.utils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public class CameraFlashUtils {
    public static void turnOffFlash(Camera.Parameters parameters, Camera camera) {
        try {
            if(parameters != null && parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains("off")) {
                parameters.setFlashMode("off");
                camera.setParameters(parameters);

                camera.stopPreview();
            }
        } catch (Exception e) {
            ;
        }
    }

    public static void turnOnTorch(Camera.Parameters parameters, Camera camera) {
        try {
            if(parameters != null && parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains("torch")) {
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);

                // The SurfaceTexture gives startPreview an output target without any view on
                // screen.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
        } catch (Exception e) {
            ;
        }

    }

    public static String getFlashMode2(Camera camera) {
        // Reads fresh parameters from the camera rather than from any copy the caller holds.
        Camera.Parameters parameters = camera.getParameters();
        return parameters.getFlashMode();
    }
}
