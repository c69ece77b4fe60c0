package com.cyroza.engine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.engine.AVLUI;
import com.cyroza.engine.log.LogReporter;
import com.cyroza.engine.ui.scan.ScanResultFragment;
import com.cyroza.res.AppResources;

/**
 * Displays the scan summary: the configurable head area, the
 * control buttons (clear-all and four configurable ones), and hosts the
 * {@link ScanResultFragment}.
 *
 * <p>The four configurable buttons ({@link #btnOne} – {@link #btnFour})
 * are driven by {@link AVLUI} settings; the "clear all" button must be
 * tapped twice within 3 seconds to clear.</p>
 */
public class ResultActivity extends AVLActivity {

    /** Head section of the top configure area (icon + text). */
    private LinearLayout configureHead;
    private View configureArea;
    private View safeIcon;
    private TextView safeText;
    /** View shown when there are no results. */
    private View centerArea;
    /** Whether user has armed the "clear all" confirmation (first tap). */
    boolean confirmPending;
    /** Configurable button 1; text, background and target depend on the result level. */
    Button btnOne;
    /** Configurable button 2. */
    View btnTwo;
    /** Configurable button 3. */
    View btnThree;
    /** Configurable button 4. */
    View btnFour;
    /** "Clear All" button. */
    Button clearAllButton;
    /** Embedded results fragment. */
    ScanResultFragment resultFragment;
    /** Click handler for the five buttons. */
    View.OnClickListener clickListener2 = new ResultClickListener(this);
    /** Drives the 3-second timeout for the clear-all second tap. */
    Handler handler = new ResultHandler(this);
    int warningCount;
    int malwareCount;
    /** Target class names for {@link #btnOne} — selected by result level. */
    String[] btnOneTargets;

    @Override
    public final void initViews() {
        configureArea = findViewById(AppResources.ResourceIds.top_configure_area);
        configureHead = (LinearLayout) findViewById(AppResources.ResourceIds.top_configure_area_head);
        configureHead.setVisibility(View.GONE);
        safeIcon = findViewById(AppResources.ResourceIds.head_safe_icon);
        safeText = (TextView) findViewById(AppResources.ResourceIds.head_safe_text);
        btnOne = (Button) findViewById(AppResources.ResourceIds.scalable_btn_one);
        btnTwo = findViewById(AppResources.ResourceIds.scalable_btn_two);
        btnThree = findViewById(AppResources.ResourceIds.scalable_btn_three);
        btnFour = findViewById(AppResources.ResourceIds.scalable_btn_four);
        clearAllButton = (Button) findViewById(AppResources.ResourceIds.clear_all_btn);
        clearAllButton.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_clear_all));
        btnOne.setOnClickListener(clickListener2);
        btnTwo.setOnClickListener(clickListener2);
        btnThree.setOnClickListener(clickListener2);
        btnFour.setOnClickListener(clickListener2);
        clearAllButton.setOnClickListener(clickListener2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogReporter.reportAction(3);
        // setContentView also runs initTitleBar and then initViews, so all view fields are set
        // from here on.
        setContentView(AppResources.LayoutIds.avl_result_activity);

        resultFragment = new ScanResultFragment();
        // The fragment reports counts through ScanResult, which uses centerArea, set in onResume.
        resultFragment.setResultCallback(this);
        showFragment(AppResources.ResourceIds.result_fragment, resultFragment);
    }

    @Override
    protected void onDestroy() {
        // Pending clear-all timeouts are dropped so they don't reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        resultFragment = null;
        super.onDestroy();
    }

    /**
     * Applies the {@link AVLUI} settings: targets of button one, visibility of
     * buttons three and four, which empty view to use, the title bar icons
     * and the transparent title bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The array is indexed by result level 0, 1 and 2 in ResultClickListener, so it needs at
        // least three entries.
        btnOneTargets = AVLUI.getAvlExtBtnOneListener(this);
        btnThree.setVisibility(AVLUI.isAvlExtBtnThreeShow(this) ? View.VISIBLE : View.GONE);
        btnFour.setVisibility(!AVLUI.isAvlExtBtnFourShow(this) ? View.GONE : View.VISIBLE);
        if (AVLUI.isAvlExtEmptyLayoutShow(this)) {
            centerArea = findViewById(AppResources.ResourceIds.center_configure_area);
        } else {
            centerArea = findViewById(AppResources.ResourceIds.mobile_safe);
            ((TextView) this.centerArea).setText(UiHelper.getContext().getString(AppResources.StringIds.avl_is_safe));
        }
        resultFragment.setFragmentView(centerArea);
        int titleIcon = AVLUI.getAvlExtTitleLayoutLeftIcon();
        // A value of -1 means no custom icon, so the layout default is kept.
        if (titleIcon != -1) {
            backButton.setBackgroundResource(titleIcon);
        }
        int moreIcon = AVLUI.getAvlExtTitleLayoutRightIcon();
        if (moreIcon != -1) {
            moreButton.setBackgroundResource(moreIcon);
        }
        if (AVLUI.isAvlExtTitleLayoutShow(this) && AVLUI.isAvlActionbarAlpha(this)) {
            // The title bar is made transparent only when both the head area and the alpha option
            // are on.
            updateTitleBackground();
        }
    }

    /**
     * Stores the counts; if the head area is enabled, shows it and configures
     * it and button one for the result level (0/1/2). Then shows the empty
     * view and hides clear-all when nothing was found, or the other way round.
     */
    @Override
    public void ScanResult(int malware, int warning) {
        this.malwareCount = malware;
        this.warningCount = warning;
        if (AVLUI.isAvlExtTitleLayoutShow(this)) {
            configureHead.setVisibility(View.VISIBLE);
            // The level is 2 when any malware is found, 1 for warnings only and 0 when clean; for
            // example malware=0 and warning=3 gives 1.
            int resourceType = 0;
            if (this.malwareCount > 0) {
                resourceType = 2;
            } else if (this.malwareCount == 0 && this.warningCount > 0) {
                resourceType = 1;
            } else if (this.malwareCount == 0 && this.warningCount == 0) {
                resourceType = 0;
            }
            // Every array must have at least three entries, since it is indexed by level.
            String[] titleContents = getResources().getStringArray(AVLUI.getAvlExtViewTitleContent(this));
            String[] btnOneTexts = getResources().getStringArray(AVLUI.getAvlExtBtnOneText(this));
            int[] titleBackgrounds = AVLUI.getAvlExtViewTitleBackgroud(this);
            int[] titleIcons = AVLUI.getAvlExtViewTitleIcon(this);
            int[] btnOneBackgrounds = AVLUI.getAvlExtBtnOneBackgroud(this);
            if (AVLUI.isAvlExtTitleLayoutShow(this)) {
                this.safeText.setText(titleContents[resourceType]);
                this.btnOne.setText(btnOneTexts[resourceType]);
                this.btnOne.setBackgroundResource(btnOneBackgrounds[resourceType]);
                this.safeIcon.setBackgroundResource(titleIcons[resourceType]);
                this.configureArea.setBackgroundResource(titleBackgrounds[resourceType]);
            }
            if (AVLUI.isAvlExtTitleLayoutShow(this)) {
                boolean[] btnOneShow = AVLUI.getAvlExtBtnOneShow(this);
                boolean show0 = btnOneShow[0];
                boolean show1 = btnOneShow[1];
                boolean show2 = btnOneShow[2];
                // Visibility follows the same level order, so malware wins over warnings.
                if (this.malwareCount == 0 && this.warningCount == 0 && show0) {
                    this.btnOne.setVisibility(View.VISIBLE);
                } else if (this.malwareCount == 0 && this.warningCount > 0 && show1) {
                    this.btnOne.setVisibility(View.VISIBLE);
                } else if (this.malwareCount > 0 && show2) {
                    this.btnOne.setVisibility(View.VISIBLE);
                } else {
                    this.btnOne.setVisibility(View.GONE);
                }
            }
        }
        if (this.malwareCount == 0 && this.warningCount == 0) {
            this.clearAllButton.setVisibility(View.GONE);
            // centerArea comes from onResume, so this assumes the results arrive after onResume
            // has run.
            this.centerArea.setVisibility(View.VISIBLE);
        } else {
            this.clearAllButton.setVisibility(View.VISIBLE);
            this.centerArea.setVisibility(View.GONE);
        }
    }

    final void startTargetActivity(String className, String fromTag) {
        try {
            // The target is given as a class name; a missing class is only logged and nothing
            // starts.
            Class<?> target = Class.forName(className);
            Intent intent = new Intent(ResultActivity.this, target);
            intent.putExtra("from", fromTag);
            startActivity(intent);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    final void finishIf(boolean doFinish) {
        if (doFinish) {
            finish();
        }
    }
}
