package com.brinedor.phonecleaner.applock.intruder;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A 1x1 overlay holding the preview surface the camera needs: once the surface is ready, the front
 * camera takes one picture of whoever failed to unlock. The picture is saved in the files folder
 * and recorded with the locked app (PrefKeys.packNameKey, written by AppLockService when it shows
 * the lock); then the window closes. Without a front camera or when the camera fails, nothing is
 * recorded.
 */
public class IntruderPhotoWindow extends OverlayWindowBase implements SurfaceHolder.Callback, Camera.PictureCallback {

    private static final String TAG = "IntruderPhotoWindow";
    private SurfaceView surfaceView;
    private Camera camera;

    public IntruderPhotoWindow(Context context) {
        super(context);
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public void show() {
        if (showing || frontCameraId() < 0) {
            return;
        }
        try {
            surfaceView = new SurfaceView(context);
            surfaceView.getHolder().addCallback(this);
            windowManager.addView(surfaceView, layoutParams);
            showing = true;
        } catch (Exception e) {
            Log.e(TAG, "show: " + e);
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(frontCameraId());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.takePicture(null, null, this);
        } catch (Exception e) {
            Log.e(TAG, "camera: " + e);
            dismiss();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        Date now = new Date();
        File photo = new File(context.getFilesDir(), "intruder_" + now.getTime() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(photo);
            out.write(data);
            out.close();
            IntruderModel model = new IntruderModel();
            model.photoFilePath = photo.getPath();
            model.intruderLongTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
            model.intruderShortTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
            model.intrudePackageName = PrefsUtils.getString2(PrefKeys.packNameKey, "");
            IntruderManager.instance().addIntruderModel(model);
        } catch (Exception e) {
            Log.e(TAG, "save: " + e);
        }
        dismiss();
    }

    private void dismiss() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (showing) {
            showing = false;
            try {
                windowManager.removeView(surfaceView);
            } catch (Exception e) {
                Log.e(TAG, "dismiss: " + e);
            }
        }
    }
}
