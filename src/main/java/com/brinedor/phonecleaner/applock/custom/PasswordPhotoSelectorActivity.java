/*
 * Adapts the shared photo picker for building a custom password theme. The required photo count
 * and a style id come from the intent, or from saved state after recreation; they set both the
 * selection count and limit and fill in the tip texts. When the selection is within bounds, the
 * chosen URIs go as strings to CustomPasswordActivity under request code 3000. If that screen
 * returns OK with SavePhoto set, this picker also finishes with OK.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.instamag.InstamagLifecycle;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.photoselector.activity.CommonActionBarView;
import com.brinedor.photoselector.activity.PhotoSelectorActivity;
import com.brinedor.photoselector.uicomp.PhotoItem;

import java.util.ArrayList;

public class PasswordPhotoSelectorActivity extends PhotoSelectorActivity {
    /**
     * onCreate replaces these defaults. The count is reset to 0, then read from saved state or the
     * intent (default 1); the style id defaults to 10 when the intent lacks it.
     */
    private int selectedCount = 10;
    private int styleId = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button backButton = (Button) findViewById(R.id.back_btn);
        CommonActionBarView action_bar = (CommonActionBarView) findViewById(R.id.actionBarView);
        action_bar.setVisibility(View.INVISIBLE);
        View nav_bar = findViewById(R.id.navibar);
        nav_bar.bringToFront();
        nav_bar.setVisibility(View.VISIBLE);
        nav_bar.setBackgroundColor(0);
        ViewGroup.LayoutParams layout_params = nav_bar.getLayoutParams();
        if (layout_params != null) {
            layout_params.height = CommonUtils.dpToPx(this, (float) 50);
            nav_bar.setLayoutParams(layout_params);
        }
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.btn_back_w);
        backButton.getViewTreeObserver().addOnGlobalLayoutListener(new SquareButtonLayoutListener(this, backButton));
        View root = findViewById(R.id.photo_fragment);
        root.findViewById(R.id.ly_fg_root);
        Button nextButton = (Button) root.findViewById(R.id.next_btn);
        nextButton.setBackgroundResource(R.drawable.btn_select_next);
        nextButton.setAllCaps(false);
        nextButton.setTextSize(15.0f);
        nextButton.getViewTreeObserver().addOnGlobalLayoutListener(new WideButtonLayoutListener(this, nextButton));
        this.selectedCount = 0;
        if (savedInstanceState != null) {
            this.selectedCount = savedInstanceState.getInt("SelectedComposeInfoImageCount");
            this.styleId = savedInstanceState.getInt("SelectedStyleId");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                this.selectedCount = intent.getIntExtra("SelectedComposeInfoImageCount", 1);
                this.styleId = intent.getIntExtra("SelectedStyleId", 10);
            }
        }

        // Each N in the tip is replaced by the required count, "photos" becomes "photo" for a
        // count of 1, and the number currently selected is appended in parentheses, for example
        // "(1)".
        String selectTip = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(this.selectedCount));
        if (this.selectedCount == 1) selectTip = selectTip.replace("photos", "photo");
        this.setSelectTip(selectTip + "(" + Integer.toString(this.getSelectedUris().size()) + ")");

        // Count and limit both receive the same required number.
        this.setSelectCount(this.selectedCount);
        this.setSelectLimit(this.selectedCount);
        String maxLimit = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(this.selectedCount));
        if (this.selectedCount == 1) maxLimit = maxLimit.replace("photos", "photo");
        this.setMaxTip(maxLimit);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with the release in onStop, so each started period holds exactly one acquisition.
        InstamagLifecycle.acquire();
    }

    @Override
    public void onStop() {
        super.onStop();

        InstamagLifecycle.release();
    }

    @Override
    public void onNextStep() {
        super.onNextStep();
        int count = selectedPhotos.size();
        // Too few or too many photos shows a toast carrying the required count; only a selection
        // within bounds moves on.
        if (count < this.getMinCount()) {
            Toast.makeText(this, getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(this.selectedCount)), Toast.LENGTH_SHORT).show();
        } else if (count > this.getMaxCount()) {
            Toast.makeText(this, getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(this.selectedCount)), Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Uri> selectedImages = this.getSelectedUris();
            Intent playIntent = new Intent(this, CustomPasswordActivity.class);
            ArrayList<String> uriStrings = new ArrayList<>(this.selectedCount);
            for (int i = 0; i < selectedImages.size(); i++) {
                Uri uri = (Uri) selectedImages.get(i);
                uriStrings.add(uri.toString());
            }
            // URIs travel as strings in an ArrayList extra, together with the style id.
            playIntent.putStringArrayListExtra("SelectedImageUriStrings", uriStrings);
            playIntent.putExtra("SelectedStyleId", this.styleId);
            startActivityForResult(playIntent, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Only an OK result for request 3000 with SavePhoto true closes the
        // picker, passing OK on to its own caller.
        if (resultCode == -1 && requestCode == 3000) {
            boolean savePhoto = data.getBooleanExtra("SavePhoto", false);
            if (savePhoto) {
                PasswordPhotoSelectorActivity.this.setResult(-1);
                PasswordPhotoSelectorActivity.this.finish();
            }
        }
    }

    @Override
    public void onPhotoChanged(String tag, PhotoItem file) {
        // Refreshes the trailing selected count in the tip after each change.
        super.onPhotoChanged(tag, file);
        String selectTip = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(this.selectedCount));
        if (this.selectedCount == 1) selectTip = selectTip.replace("photos", "photo");
        this.setSelectTip(selectTip + "(" + Integer.toString(this.getSelectedUris().size()) + ")");
    }

    @Override
    public void removeSelectedItem(Object object) { // on remove the select item
        // The object is a position in selectedPhotos; an out-of-range position is only logged.
        int position = ((Integer) object).intValue();

        if (position < selectedPhotos.size()) {
            selectedPhotos.remove(position);
            String selectTip = this.getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(this.selectedCount));
            if (this.selectedCount == 1) selectTip = selectTip.replace("photos", "photo");
            this.setSelectTip(selectTip + "(" + Integer.toString(this.getSelectedUris().size()) + ")");
        } else {
            Log.v("photo selected ", "delete failed");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps count and style id across recreation; onCreate prefers these over the intent.
        super.onSaveInstanceState(outState);
        outState.putInt("SelectedComposeInfoImageCount", this.selectedCount);
        outState.putInt("SelectedStyleId", this.styleId);
    }


    @Override
    public void nextBtnClicked(View view) {
        super.nextBtnClicked(view);
    }

}
