/*
 * Guide-flow screen where the user first chooses an app lock password, either as a nine-dot
 * pattern or as a number code. onCreate logs the visit, inflates the layout, looks up and styles
 * the views, then attaches callback objects that each receive this activity. The pattern view uses
 * fixed theme 1000 with black tips, while the number view follows the current number theme.
 * onResume clears both inputs every time the screen returns. saveAndGoToSelect is the exit step:
 * it stores the password, style id and type, then moves on to DefaultToSelectActivity.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/*
 * 引导页里设置密码的页面
 */
public class GuideSetupPasswordActivity extends FullscreenActivity
{

    /**
     * Static reference to the most recently created instance, set in onCreate; nothing in this
     * class clears it, so it keeps pointing here after finish until another instance replaces it.
     */
    public static GuideSetupPasswordActivity instance;

    TextView changeTypeView;//切换密码类型
    TextView resetView;//重新设置密码
    AppLockPatternTotalView patternTotalView;//九宫格
    LinearLayout numPasswordLayout;//数字密码总的布局
    TextView numTipsView;//数字密码上面的提示
    ImageView changeImgView;


    AppLockNumberTotalView numberTotalView;//数字密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLockAnalytics.logFirstGuideVisit();

        setContentView(R.layout.activity_applock_guide_set_password);
        instance = this;
        // bindViews must run before bindListeners, because the listeners are set on the fields it
        // fills; in the other order setListener would be called on null fields.
        bindViews();
        bindListeners();
    }

    private void bindListeners()
    {
        // Each handler receives the activity itself rather than a single view, so it can reach the
        // package fields above.
        patternTotalView.setListener(new GuideSetupPatternCallback(this));
        resetView.setOnTouchListener(new GuideSetupResetTouchListener(this));
        changeTypeView.setOnTouchListener(new GuideSetupChangeTypeTouchListener(this));
        numberTotalView.setListener(new GuideSetupNumberCallback(this));
    }

    private void bindViews() {
        changeImgView = (ImageView) findViewById(R.id.iv_changeImg);
        changeTypeView = (TextView) findViewById(R.id.tv_changeType);
        resetView = (TextView) findViewById(R.id.tv_reset);
        patternTotalView = (AppLockPatternTotalView) findViewById(R.id.patternTotalView);
        numPasswordLayout = (LinearLayout) findViewById(R.id.ll_numPassword);
        numTipsView = (TextView) findViewById(R.id.tv_numTips);
        numberTotalView = (AppLockNumberTotalView) findViewById(R.id.numTotalView);
        // Styling runs right after lookup, so both input views are themed before any listener is
        // attached.
        applyPatternStyle();
        initNumberTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and whenever the user comes back, so a half-drawn pattern or partly
        // typed digits never survive leaving the screen; the tip text is reset to the draw prompt
        // as well.
        patternTotalView.clearPattern();//清空九宫格
        patternTotalView.tipsView.setText(R.string.draw_password);

        numberTotalView.clearInput();//清空数字
    }

    private void applyPatternStyle() {
            // Uses the fixed theme id 1000 no matter which pattern theme is current, unlike
            // initNumberTheme, which follows the current number theme.
            patternTotalView.setStyleByThemeId(1000);
            patternTotalView.tipsView.setTextColor(Color.BLACK);
    }


    private void initNumberTheme()
    {
        // Precondition: getCurrentNumTheme must return a theme, because info.numberInfo is read
        // without a null check.
        AppLockNumThemeInfo info = AppLockThemeManager2.getInstance().getCurrentNumTheme();
        numberTotalView.applyViewInfo(info.numberInfo);
    }

    /**
     * 保存密码并跳转到默认锁定应用界面
     */
    final void saveAndGoToSelect(String pwd, int passwordStyleId, int passwordType) {
        // The preferences are written before the next screen starts, so DefaultToSelectActivity
        // can read the new values; pwd is stored exactly as passed in.
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, pwd);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, passwordStyleId);//默认选择密码
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, passwordType);//默认选择密码类型


        // report event to analytics
        AppLockAnalytics.logEmptyEvent();


        Intent i = new Intent(this, DefaultToSelectActivity.class);
        startActivity(i);

        // finish removes the guide screen from the back stack, so pressing back on the selection
        // screen does not return here; the transition override comes after finish so the slide
        // replaces the default exit animation.
        this.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
