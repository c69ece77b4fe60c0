/*
 * Builds the expanded floating panel. It has three tabs backed by a ViewPager, a settings icon and
 * a title text that opens the main activity. Tab clicks recolour the tab labels and move the
 * pager. PageChangeListener answers page swipes by colouring the background and clicking the
 * matching tab, and it shares the static pager and pillBackground fields with this class. Touches
 * outside the centred panel area, the back key, and a close-system-dialogs broadcast (when the
 * floatingEmploy preference is set) all hide the window and stop the floating service. Flurry
 * sessions follow window attach and detach.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;
import com.brinedor.phonecleaner.floatingwindow.FloatingSetActivity;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowBigView extends LinearLayout implements View.OnClickListener {


    /**
     * Used to inflate layouts, start activities and call FloatWindowUtils; PageChangeListener
     * reads it to load colours.
     */
    Context context;

    /**
     * 记录大悬浮窗的宽度
     */
    public static int screenTabWidth;


    /**
     * 记录大tab 的高度
     */
    public static int tabHeight;

    /**
     * 为false时忽略点击
     */
    private boolean clickEnabled = true;

    /**
     * 记录屏幕的宽度
     */
    private int screenWidth;

    /**
     * 记录屏幕的高度
     */
    private int screenHeight;

    /**
     * 记录手指按下时的横坐标。
     */
    private float touchDownX;

    /**
     * 记录手指按下时的纵坐标。
     */
    private float touchDownY;

    public RelativeLayout phoneBoostTab, junkCleanTab, toolsTab, pipBarTab;

    /**
     * Static so PageChangeListener can reach it; each new big view replaces it in initViews.
     */
    public static ViewPager pager;
    public ViewPagerAdapter pagerAdapter;

    private TextView phoneText, junkText, toolText;
    private ImageView phoneIcon, junkIcon, toolIcon, settingsIcon;
    private TextView mainText;
    private int tabWidth;

    private List<View> pages = new ArrayList<View>();

    public static Typeface typeface;

    /**
     * Taken from the PIP bar tab's background in initViews; the constructor and PageChangeListener
     * recolour it.
     */
    public static GradientDrawable pillBackground;


    /**
     * initViews must run before the pillBackground colour call, because pillBackground is assigned
     * inside initViews.
     */
    public FloatWindowBigView(Context context) {
        super(context);
        this.context = context;
        registerHomeWatcher(context);
        initViews();
          pillBackground.setColor(context.getResources().getColor(R.color.floating_window_background));
        // Resets the static cache size that PageChangeListener compares with 50 MiB to pick the
        // junk page colour.
        BigViewController.cacheSize=0;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf");
    }

    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.float_window_big, this);
        View view = findViewById(R.id.big_window_layout);
        // Reads the root's layout size directly, so the layout must give exact dimensions;
        // MATCH_PARENT or WRAP_CONTENT would give -1 or -2 here.
        screenTabWidth = view.getLayoutParams().width;
        // Integer division, so a 900 px panel gives 300 px per tab.
        tabWidth = screenTabWidth / 3;
        tabHeight = view.getLayoutParams().height;
        pager = (ViewPager) findViewById(R.id.viewPager);
        WindowManager windowManager = FloatWindowUtils.getWindowManager(context);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // tab
        phoneBoostTab = (RelativeLayout) findViewById(R.id.rl_PhoneBoost);
        junkCleanTab = (RelativeLayout) findViewById(R.id.rl_JunkClean);
        toolsTab = (RelativeLayout) findViewById(R.id.rl_Tools);
        pipBarTab = (RelativeLayout) findViewById(R.id.rl_bar_PIP);
        pillBackground = (GradientDrawable) pipBarTab.getBackground();


        phoneText = (TextView) findViewById(R.id.tvPhone);
        junkText = (TextView) findViewById(R.id.tvJunk);
        toolText = (TextView) findViewById(R.id.tvTool);
        phoneIcon = (ImageView) findViewById(R.id.ivPhone);
        junkIcon = (ImageView) findViewById(R.id.ivJunk);
        toolIcon = (ImageView) findViewById(R.id.ivTool);
        settingsIcon = (ImageView) findViewById(R.id.iv_set);
        mainText = (TextView) findViewById(R.id.tv_main);
        phoneBoostTab.setOnClickListener(this);
        mainText.setOnClickListener(this);
        junkCleanTab.setOnClickListener(this);
        toolsTab.setOnClickListener(this);


        pagerAdapter = new ViewPagerAdapter(pages);

        View fw_PhoneBoostView = LayoutInflater.from(context).inflate(R.layout.float_window_phone_boost, null);
        View fw_JunkCleanView = LayoutInflater.from(context).inflate(R.layout.float_window_junk_clean, null);
        View fw_ToolsView = LayoutInflater.from(context).inflate(R.layout.float_window_tools, null);
        // Each helper is built around its inflated page, and no reference to it is kept here.
        new PhoneBoostView(fw_PhoneBoostView);
        new BigViewController(fw_JunkCleanView);
        new FunctionButtonsListener(fw_ToolsView);
        // The order here sets the page indices 0, 1 and 2 that onClick and PageChangeListener use.
        pages.add(fw_PhoneBoostView);
        pages.add(fw_JunkCleanView);
        pages.add(fw_ToolsView);
        pager.setAdapter(pagerAdapter);

        // A limit of 2 keeps both neighbours of the current page alive, so all three pages stay
        // created.
        pager.setOffscreenPageLimit(2);

        setPageListener();
        settingsIcon.setOnClickListener(this);

    }

    /**
     * 点击大悬浮窗外部区域时关闭悬浮窗
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked; the event is still consumed whatever its action.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                // The panel is taken as centred: with screenWidth 1080 and screenTabWidth 900, a
                // touch left of x 90 or right of x 990 closes the window. A corner touch can meet
                // two tests and close it twice.
                if (touchDownX < (screenWidth / 2 - screenTabWidth / 2)) {
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                }
                if (touchDownX > (screenWidth / 2 + screenTabWidth / 2)) {
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                }
                if (touchDownY < (screenHeight / 2 - tabHeight / 2)) {
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                }
                if (touchDownY > (screenHeight / 2 + tabHeight / 2)) {
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                }
                break;
        }
        return true;
    }

    /**
     * 按下返回键时关闭悬浮窗
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the window and stops the service, then returns false instead of passing the
        // key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FloatWindowUtils.hideFloatWindow(context);
            FloatWindowUtils.stopFloatService(context);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        // setCurrentItem below can fire onPageSelected at once, which calls callOnClick on a tab
        // and re-enters this method. The flag makes that nested call do nothing, which stops the
        // loop.
        if (clickEnabled) {
            clickEnabled = false;
            Intent intent = new Intent(context, PIPCleanerMainActivity.class);
            // NEW_TASK is needed to start an activity from a context that is not an Activity;
            // CLEAR_TOP reuses an existing main activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            switch (view.getId()) {
                case R.id.tv_main:
                    context.startActivity(intent);
                    try {
                        //大悬浮窗点击文字进入首页
                        FlurryAgent.logEvent("Float_\u5927\u60ac\u6d6e\u7a97\u70b9\u51fb\u6587\u5b57\u8fdb\u5165\u9996\u9875");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                    break;
                case R.id.iv_set:
                    // The main activity starts first, so FloatingSetActivity opens above it;
                    // NO_HISTORY drops the settings screen once the user leaves it.
                    context.startActivity(intent);
                    Intent intent1 = new Intent(context, FloatingSetActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent1);
                    try {
                        //大悬浮窗点击设置
                        FlurryAgent.logEvent("Float_\u5927\u60ac\u6d6e\u7a97\u70b9\u51fb\u8bbe\u7f6e");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                    break;

                // Each tab case colours its own label and icon as selected and the other two gray,
                // then shows the page at the same index.
                case R.id.rl_PhoneBoost:
                    phoneText.setTextColor(getResources().getColor(R.color.floating_window_background));
                    phoneIcon.setImageResource(R.drawable.floating_phone_boost_true);
                    junkText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    junkIcon.setImageResource(R.drawable.floating_junk_clean);
                    toolText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    toolIcon.setImageResource(R.drawable.floating_tool);
                    pager.setCurrentItem(0);
                    break;

                case R.id.rl_JunkClean:
                    phoneText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    phoneIcon.setImageResource(R.drawable.floating_phone_boost);
                    junkText.setTextColor(getResources().getColor(R.color.floating_window_background));
                    junkIcon.setImageResource(R.drawable.floating_junk_clean_true);
                    toolText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    toolIcon.setImageResource(R.drawable.floating_tool);
                    pager.setCurrentItem(1);
                    break;
                case R.id.rl_Tools:
                    phoneText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    phoneIcon.setImageResource(R.drawable.floating_phone_boost);
                    junkText.setTextColor(getResources().getColor(R.color.floating_window_text_gray));
                    junkIcon.setImageResource(R.drawable.floating_junk_clean);
                    toolText.setTextColor(getResources().getColor(R.color.floating_window_background));
                    toolIcon.setImageResource(R.drawable.floating_tool_true);
                    pager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
            clickEnabled = true;
        }
    }

    public void setPageListener() {
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public static class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The system sends this broadcast for things such as the home or recents key, so the
            // window closes when the user leaves.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Without the floatingEmploy preference the broadcast is ignored and the receiver
                // stays registered.
                boolean key = PrefsUtils.getBoolean2(PrefKeys.floatingEmploy, false);
                if (key) {
                    FloatWindowUtils.hideFloatWindow(context);
                    FloatWindowUtils.stopFloatService(context);
                    try {
                        unregisterHomeWatcher(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static HomeWatcherReceiver homeWatcher = null;

    private static boolean registered = false;

    private static void registerHomeWatcher(Context context) {
        // Each construction registers a new receiver and keeps it in the static field so
        // unregisterHomeWatcher can find it.
        homeWatcher = new HomeWatcherReceiver();
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(homeWatcher, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unregisterHomeWatcher(Context context) {
        if (homeWatcher != null) {
            try {
                context.unregisterReceiver(homeWatcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field makes a second unregister call do nothing.
            homeWatcher = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Starts the Flurry session here so the logEvent calls in onClick fall inside it;
            // onDetachedFromWindow ends it.
            FlurryAgent.onStartSession(getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            FlurryAgent.onEndSession(getContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



}
