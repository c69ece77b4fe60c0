/*
 * Builds the editing screen for a custom numeric lock theme. The host activity supplies the
 * selected image URIs, and processImages decodes them in an ImageComposeTask. onImagesProcessed
 * stores the bitmaps back on the activity and calls generateComposeView, which places one
 * MaskFrameView per mask slot, a four-entry number indicator and a prompt. A long press on a slot
 * shows the moving overlay; drag events then arrive in onMovingTouch, and releasing swaps the
 * bitmaps and index tags of two slots. The attached activity is read by the layout, compose, swap
 * and save steps, so onAttach must run before onCreateView.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.instamag.ImageComposeTask;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoMaskInfo;
import com.brinedor.phonecleaner.applock.instamag.view.ImagesMovingView;
import com.brinedor.phonecleaner.applock.instamag.view.MaskScrollImageViewTouch;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.applock.model.NumberStyleModel;
import com.brinedor.phonecleaner.applock.model.ThemeIndicatorInfo;
import com.brinedor.phonecleaner.applock.views.AppLockCommWallpaperView;
import com.brinedor.phonecleaner.applock.views.lockpatterns.LockNumberIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

/**
 * Acts as the surface, long-click, mask-frame, image-compose and moving-touch listener at once, so
 * the slots and the compose task all call back into this one instance.
 */
@SuppressLint({"DefaultLocale"})
public class CustomPasswordFragement extends Fragment implements SurfaceHolder.Callback, View.OnLongClickListener, MaskFrameView.OnMaskFrameListener, ImageComposeTask.OnImagesProcessedListener, ImagesMovingView.OnMovingTouchListener {
    // Set in onAttach by casting the host, so attaching to any activity of another type throws
    // ClassCastException.
    protected CustomPasswordActivity passwordActivity;
    private ImageView backgroundImageView;
    private Bitmap cachedBitmap;
    private FrameLayout composeFrameLayout;
    // Touch-down point recorded by onMovingTouch; move events subtract it to get the drag delta.
    private float downX;
    private float downY;
    private boolean helpShown = false;
    ImagesMovingView movingView;
    // Pixel cap handed to the compose task; processImages overwrites it with 240 before each run.
    private int maxPixel = 612;
    // Top-left margin of the long-pressed slot, set in onLongClick and added to raw touch
    // coordinates during a drag to place the overlay in frame coordinates.
    private float offsetX;
    private float offsetY;
    private float scale = 1.0f;
    private FrameLayout scrollViewLayout;
    String text = "";
    private String logTag = "CustomPasswordFragement";
    // One entry per slot created in generateComposeView, in bitmap order; rectangle lookups and
    // touch toggling walk this list.
    List<MaskFrameView> maskViews = new ArrayList();
    // Must be set through setWallpaperId before onCreateView, which passes it to the wallpaper
    // view.
    int wallpaperId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.passwordActivity = (CustomPasswordActivity) activity;
        Log.d(this.logTag, this.logTag + ": onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(this.logTag, this.logTag + ": onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.v(this.logTag, this.logTag + " onDestroy");
        // The image view is cleared before recycle so it never draws a recycled bitmap; nulling
        // the field makes a second call skip this block.
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            this.backgroundImageView.setImageBitmap(null);
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
        super.onDestroy();
    }

    public void setWallpaperId(int resourceid) {
        this.wallpaperId = resourceid;
    }

    // Converts the activity's URI strings to Uris and starts an asynchronous ImageComposeTask with
    // id 1000, whose callbacks are onProcessingStarted and onImagesProcessed. It returns without
    // starting the task when the activity has no URI list. With no attached activity, it still
    // starts the task with an empty list.
    public void processImages() {
        ArrayList<Uri> uriList = new ArrayList();
        if (this.passwordActivity != null) {
            List<String> uriStrings = this.passwordActivity.getSelectedImageUris();
            if (uriStrings == null) {
                return;
            }
            for (int i = 0; i < uriStrings.size(); i++) {
                uriList.add(Uri.parse((String) uriStrings.get(i)));
            }
        }
        Log.v(this.logTag, this.logTag + "crop item size:" + uriList.size());
        ImageComposeTask composeTask = new ImageComposeTask();
        composeTask.setImageUris(uriList);
        // The 240 cap replaces the 612 field default on every run.
        this.maxPixel = 240;
        Log.v(this.logTag, this.logTag + " KMaxPix :" + this.maxPixel);
        composeTask.setMaxPixel(this.maxPixel);
        composeTask.setOnImagesProcessedListener(this);
        composeTask.setTaskId(1000);
        composeTask.execute(new ArrayList[0]);
    }

    // Sizes composeFrameLayout to the compose template's aspect ratio, fitted to the screen. It
    // stores the chosen scale in TPhotoComposeInfo.scale for every later getScaledValue call.
    public void layoutComposeFrame() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = (float) displayMetrics.widthPixels;
        float heightPixels = (float) displayMetrics.heightPixels;

        int frameWidth = CommonUtils.dpToPx(this.passwordActivity, 300.0f);
        // Example: if dpToPx of 320 gives 960 on a 1080-wide screen, 1080 is not above 1920, so
        // the width stays 960. On a 2000-wide screen with the same 960, the width becomes 1200.
        if (widthPixels > 720.0f) {
            frameWidth = CommonUtils.dpToPx(this.passwordActivity, 320.0f);
        }
        if (widthPixels > (float) (frameWidth * 2)) {
            frameWidth = (int) (widthPixels * 3.0f / 5.0f);
        }
        // Example: a 960 px frame over a template 480 wide gives scale 2, so a template 720 high
        // needs a 1440 px frame.
        float scale1 = frameWidth / this.passwordActivity.getComposeInfo().width;
        int frameHeight = (int) (this.passwordActivity.getComposeInfo().height * scale1);
        // The available height is the screen height minus dpToPx of 140.
        int newHeight = ((int) heightPixels) - CommonUtils.dpToPx(this.passwordActivity, 140.0f);

        // shrink to the available height when the frame would be too tall
        if (newHeight <= frameHeight) {
            // Continuing the example: with 720 px available and 1440 needed, the scale becomes
            // 720/720 = 1 and the width shrinks to 480.
            scale1 = newHeight / this.passwordActivity.getComposeInfo().height;
            frameWidth = (int) (this.passwordActivity.getComposeInfo().width * scale1);
        } else {
            // When the frame fits, newHeight just carries the computed frame height into the
            // layout params.
            newHeight = frameHeight;
        }
        // Static, so generateComposeView's slot frames and indicator and tip margins all use this
        // value; layoutComposeFrame must run before them.
        TPhotoComposeInfo.scale = scale1;
        FrameLayout.LayoutParams pls = (FrameLayout.LayoutParams) this.composeFrameLayout.getLayoutParams();
        pls.width = frameWidth;
        pls.height = newHeight;
        Log.v(this.logTag, this.logTag + " width:" + pls.width + " height:" + pls.height + " top:" + pls.topMargin + " left:" + pls.leftMargin);
        pls.gravity = Gravity.CENTER;
        this.composeFrameLayout.setLayoutParams(pls);
    }

    // Does nothing without compose info on the activity, and adds nothing when the activity holds
    // no bitmaps. Each bitmap with a matching mask entry gets a MaskFrameView at the mask's scaled
    // background frame. Bitmaps beyond the end of the mask list get no view.
    public void generateComposeView() {
        Log.v(this.logTag, this.logTag + " generateComposeView");
        if (this.passwordActivity != null && this.passwordActivity.getComposeInfo() != null) {
            TPhotoComposeInfo composeInfo = this.passwordActivity.getComposeInfo();
            ArrayList<Bitmap> bitmaps = this.passwordActivity.getBitmaps();
            FrameLayout.LayoutParams layoutParams;
            MaskFrameView maskFrameView;
            FrameLayout.LayoutParams layoutParams1;
            if (bitmaps != null) {
                Log.v(this.logTag, this.logTag + "imageBitmaps size :" + bitmaps.size());
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap curImage = (Bitmap) bitmaps.get(i);
                    if (composeInfo.photoMaskInfoArray != null && i < composeInfo.photoMaskInfoArray.size()) {
                        TPhotoMaskInfo maskInfo = (TPhotoMaskInfo) composeInfo.photoMaskInfoArray.get(i);
                        layoutParams = new FrameLayout.LayoutParams(Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.width())), Math.round(TPhotoComposeInfo.getScaledValue(maskInfo.backgroundFrame.height())));
                        layoutParams.setMargins(Math.round(TPhotoComposeInfo.getScaledValue((float) maskInfo.backgroundFrame.left)), Math.round(TPhotoComposeInfo.getScaledValue((float) maskInfo.backgroundFrame.top)), 0, 0);
                        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                        maskFrameView = new MaskFrameView(this.passwordActivity, maskInfo, curImage);
                        this.scrollViewLayout.addView(maskFrameView, layoutParams);
                        this.maskViews.add(maskFrameView);
                        // The slot reports long clicks, drag touches and frame changes back to
                        // this fragment.
                        maskFrameView.setLongClickListener(this);
                        maskFrameView.setMovingTouchListener(this);
                        maskFrameView.setMaskFrameListener(this);
                        // The tag records which bitmap index the slot currently shows;
                        // swapMaskedImages exchanges it along with the bitmaps.
                        maskFrameView.setTag(Integer.valueOf(i));
                    }
                }
                // Four indicator entries, all with the same default and selected backgrounds.
                List<ThemeIndicatorInfo> infos = new ArrayList(4);
                ThemeIndicatorInfo indicatorInfo = new ThemeIndicatorInfo();
                indicatorInfo.defaultbgfilePath = "assets://password/password_bg.png";
                indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
                infos.add(indicatorInfo);
                indicatorInfo = new ThemeIndicatorInfo();
                indicatorInfo.defaultbgfilePath = "assets://password/password_bg.png";
                indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
                infos.add(indicatorInfo);
                indicatorInfo = new ThemeIndicatorInfo();
                indicatorInfo.defaultbgfilePath = "assets://password/password_bg.png";
                indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
                infos.add(indicatorInfo);
                indicatorInfo = new ThemeIndicatorInfo();
                indicatorInfo.defaultbgfilePath = "assets://password/password_bg.png";
                indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
                infos.add(indicatorInfo);
                LockNumberIndicatorView numberIndicatorView = new LockNumberIndicatorView(this.passwordActivity);
                numberIndicatorView.setInfos(infos);
                // The indicator is dpToPx of 120 wide and sits a template offset of 120 down,
                // scaled by TPhotoComposeInfo.scale, so it moves with the frame size.
                int indicatorWith = CommonUtils.dpToPx(this.passwordActivity, 120.0f);
                layoutParams1 = new FrameLayout.LayoutParams(indicatorWith, -2);
                layoutParams1.setMargins(0, (int) TPhotoComposeInfo.getScaledValue(120.0f), 0, 0);
                layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                this.composeFrameLayout.addView(numberIndicatorView, layoutParams1);
                // White prompt text (-1 is the opaque white color int), placed 90 template units
                // down, above the indicator.
                TextView tips = new TextView(this.passwordActivity);
                tips.setTextColor(-1);
                tips.setTextSize(16.0f);
                tips.setGravity(Gravity.CENTER);
                tips.setText(this.passwordActivity.getResources().getString(R.string.enter_password));
                layoutParams1 = new FrameLayout.LayoutParams(-1, -2);
                layoutParams1.setMargins(0, (int) TPhotoComposeInfo.getScaledValue(90.0f), 0, 0);
                layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                this.composeFrameLayout.addView(tips, layoutParams1);

            }
        }
    }

    // Shows the change-position dialog at most twice across launches, counted under a config
    // preference key, and at most once per fragment through helpShown. The counter is committed
    // before the dialog appears, so a dismissed dialog still counts.
    private void showPositionHelp() {
        if (getActivity() != null && !this.helpShown) {
            SharedPreferences config = getActivity().getSharedPreferences("config", 0);
            int showedHelpTime = config.getInt("custom_change_positonhelp_number", 0);
            if (showedHelpTime < 2) {
                SharedPreferences.Editor editor = config.edit();
                editor.putInt("custom_change_positonhelp_number", showedHelpTime + 1);
                editor.commit();
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
                alertDialog.setTitle(getResources().getString(R.string.tip));
                alertDialog.setMessage(getResources().getString(R.string.change_position_help));
                alertDialog.setPositiveButton(getResources().getString(R.string.OK), new CustomPasswordDialogListener(this));
                alertDialog.show();
                this.helpShown = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(this.logTag, this.logTag + " onCreateView ");
        View rootView = inflater.inflate(R.layout.fragment_custom_password, container, false);
        this.movingView = (ImagesMovingView) rootView.findViewById(R.id.movingView);
        this.backgroundImageView = (ImageView) rootView.findViewById(R.id.backgroundImageView);
        this.scrollViewLayout = (FrameLayout) rootView.findViewById(R.id.scrollViewlayout);
        this.composeFrameLayout = (FrameLayout) rootView.findViewById(R.id.composeFrameLayout);
        AppLockCommWallpaperView normalwallpaperbg = null;
        try {
            // A failure while building the wallpaper is caught and printed, so the rest of the
            // view still builds.
            normalwallpaperbg = new AppLockCommWallpaperView(getActivity());
            normalwallpaperbg.loadNumberThemeWallpaper(this.wallpaperId, 1);
            this.scrollViewLayout.addView(normalwallpaperbg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs before any processing, so TPhotoComposeInfo.scale is set by the time
        // generateComposeView reads it.
        layoutComposeFrame();
        // Decoding starts only when the activity holds no bitmaps yet; if bitmaps already exist,
        // no compose view is generated here.
        if (this.passwordActivity.getBitmaps() == null) {
            processImages();
        }
        return rootView;
    }

    @Override
    public void onProcessingStarted(int taskId) {
        // Shows the activity's progress indicator while the compose task runs; onImagesProcessed
        // hides it.
        if (this.passwordActivity != null) {
            this.passwordActivity.showProgress(getResources().getString(R.string.processing_tip));
        }
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onImagesProcessed(ArrayList<Bitmap> bitmaps, int taskId) {
        Log.v(this.logTag, this.logTag + " DidProcessed");
        if (this.passwordActivity != null && isAdded()) {
            this.passwordActivity.hideProgress();
        }
        if (bitmaps.size() > 0) {
            if (1000 == taskId) {
                this.passwordActivity.setBitmaps(bitmaps);
            }
            generateComposeView();
            if (bitmaps.size() > 1) {
                showPositionHelp();
            }
            // Records in the config preferences that style help was shown; the flag is written
            // only while it is still false.
            SharedPreferences config = this.passwordActivity.getSharedPreferences("config", 0);
            boolean isShowStyleHelp = config.getBoolean("isShowStyleHelp", false);
            if (!isShowStyleHelp) {
                SharedPreferences.Editor config_editor = config.edit();
                config_editor.putBoolean("isShowStyleHelp", true);
                config_editor.commit();
            }
        }
    }

    public void saveComposeImages() {
        // Creates the theme folder for folder id -1 under the theme directory if it is absent. It
        // then shows progress and passes the fragment and path to a NumberImageSaver run on a new
        // thread.
        String filePath = ThemeWallpaperUtils.getThemeDir() + "/" + AppLockCustomThemeInfo.getFolderName(-1);
        File themeFile = new File(filePath);
        if (!themeFile.exists()) {
            themeFile.mkdirs();
        }
        this.passwordActivity.showProgress(this.passwordActivity.getResources().getString(R.string.processing_tip));
        new Thread(new NumberImageSaver(this, filePath)).start();
    }

    // Public entry point that only delegates to saveComposeImages.
    public void onSaveRequested() {
        saveComposeImages();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The SurfaceHolder callbacks only log; no surface state is kept.
        Log.v(this.logTag, this.logTag + "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v(this.logTag, this.logTag + "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v(this.logTag, this.logTag + "surfaceDestroyed");
    }

    @Override
    public void onMaskFrameChanged(MaskFrameView maskFrameView) {
    }

    // Rebuilds the overlay's hit rectangles from each slot's current margins and size, in
    // maskViews order, and does nothing when there are no slots. Example: margins 10,20 with size
    // 100x50 give Rect(10,20,110,70).
    public void updateMovingViewRects() {
        if (this.maskViews != null && this.maskViews.size() > 0) {
            int size = this.maskViews.size();
            List<Rect> rectsList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                Rect rect = new Rect();
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ((MaskFrameView) this.maskViews.get(i)).getLayoutParams();
                int left = p.leftMargin;
                int top = p.topMargin;
                rect.left = left;
                rect.right = left + p.width;
                rect.top = top;
                rect.bottom = top + p.height;
                rectsList.add(rect);
            }
            this.movingView.setRects(rectsList);
            this.movingView.setOnMovingTouchListener(this);
        }
    }

    // Runs when a drag ends. If the overlay is visible (0 is View.VISIBLE) and its source and
    // target rectangles differ, the slots whose geometry matches them swap bitmaps and index tags.
    // Either way, the overlay is then hidden, its highlight cleared and slot scrolling re-enabled.
    private void swapMaskedImages() {
        if (this.movingView != null) {
            if (this.movingView.getVisibility() == 0) {
                Rect s_rect = this.movingView.getSourceRect();
                Rect t_rect = this.movingView.getTargetRect();
                if (!(isSameRect(s_rect, t_rect) || s_rect == null || t_rect == null)) {
                    MaskFrameView sourceMaskView = findMaskByRect(s_rect);
                    MaskFrameView targetMaskView = findMaskByRect(t_rect);
                    if (!(sourceMaskView == null || targetMaskView == null)) {
                        int sourceIndex = ((Integer) sourceMaskView.getTag()).intValue();
                        int targetIndex = ((Integer) targetMaskView.getTag()).intValue();
                        // Both tags must index into the activity's bitmap list before the swap
                        // goes ahead.
                        if (!(this.passwordActivity == null || this.passwordActivity.getBitmaps().size() <= Math.max(sourceIndex, targetIndex))) {
                            Bitmap targetImage = sourceMaskView.getBitmap();
                            sourceMaskView.setBitmap(targetMaskView.getBitmap());
                            targetMaskView.setBitmap(targetImage);
                            // Tags follow the bitmaps, so each slot still records which source
                            // index it now shows.
                            sourceMaskView.setTag(Integer.valueOf(targetIndex));
                            targetMaskView.setTag(Integer.valueOf(sourceIndex));
                        }
                    }
                }
                this.movingView.setVisibility(View.INVISIBLE);
                this.movingView.setHighlight(null, null);
                setMaskTouchEnabled(true);
            }
        }
    }

    @Override
    public void onMovingTouch(MotionEvent event) {
        switch (event.getAction() & 255) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                return;
            case 1:
                swapMaskedImages();
                return;
            case 2:
                if (this.movingView.getVisibility() != 4 && this.movingView != null) {
                    float newX = event.getX();
                    float newY = event.getY();
                    this.movingView.moveTo((int) (newX - this.downX), (int) (newY - this.downY), (int) (event.getX() + this.offsetX), (int) (event.getY() + this.offsetY));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        boolean isDispatch = false;
        if (this.maskViews.size() >= 2) {
            if (this.movingView != null) {
                updateMovingViewRects();
                setMaskTouchEnabled(false);
                this.movingView.setVisibility(View.VISIBLE);
            }
            if (view instanceof MaskScrollImageViewTouch) {
                MaskFrameView parentView = (MaskFrameView) ((MaskScrollImageViewTouch) view).getParent();
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) parentView.getLayoutParams();
                int left = p.leftMargin;
                int top = p.topMargin;
                int width = p.width;
                int height = p.height;
                Rect highlightRect = new Rect();
                highlightRect.left = left;
                highlightRect.right = left + width;
                highlightRect.top = top;
                highlightRect.bottom = top + height;
                this.offsetX = (float) left;
                this.offsetY = (float) top;
                if (this.movingView != null) {
                    this.movingView.setHighlight(highlightRect, null);
                }
                isDispatch = true;
            } else {
                isDispatch = true;
            }
        }
        return isDispatch;
    }

    private boolean isSameRect(Rect rect01, Rect rect02) {
        // True only when both rectangles are non-null and all four edges match; a null argument
        // yields false.
        if (rect01 == null || rect02 == null || rect01.left != rect02.left || rect01.top != rect02.top || rect01.bottom != rect02.bottom || rect01.right != rect02.right) {
            return false;
        }
        return true;
    }

    // Scrolling inside every slot's image view is turned off while the overlay is shown and back
    // on in swapMaskedImages.
    private void setMaskTouchEnabled(boolean enabled) {
        for (int i = 0; i < this.maskViews.size(); i++) {
            MaskFrameView maskFrameView = (MaskFrameView) this.maskViews.get(i);
            if (maskFrameView != null) {
                maskFrameView.setImageTouchViewScrollEnabled(enabled);
            }
        }
    }

    // Returns the first slot whose margins and size equal the rectangle, or null when none match.
    private MaskFrameView findMaskByRect(Rect rect) {
        for (int i = 0; i < this.maskViews.size(); i++) {
            MaskFrameView maskFrameView = (MaskFrameView) this.maskViews.get(i);
            if (maskFrameView != null) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) maskFrameView.getLayoutParams();
                int left = p.leftMargin;
                int top = p.topMargin;
                int width = p.width;
                int height = p.height;
                if (rect.left == left && rect.top == top && rect.width() == width && rect.height() == height) {
                    return maskFrameView;
                }
            }
        }
        return null;
    }

    // Applies the style's mask and foreground URLs to every slot; a null style is ignored.
    public void applyStyle(NumberStyleModel style) {
        if (style != null) {
            for (int i = 0; i < this.maskViews.size(); i++) {
                MaskFrameView maskingView = (MaskFrameView) this.maskViews.get(i);
                Log.v(this.logTag, this.logTag + " updateNewNumberStyle: " + i + " maskurl:" + style.foreUrl);
                maskingView.setMaskUrl(style.maskUrl);
                maskingView.setForeUrl(style.foreUrl);
            }
        }
    }
}
