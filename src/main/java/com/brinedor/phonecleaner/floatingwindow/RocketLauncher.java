/*
 * Inflates the launcher layout into a LinearLayout and exposes its child views and the launch
 * pad's declared size through static fields. Each new instance overwrites those statics, so code
 * reading them sees the most recently built launcher.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

public class RocketLauncher extends LinearLayout {

    /**
     * 记录浮动窗口的宽度
     */
    public static int launcherWidth ;

    /**
     * 记录浮动窗口的高度
     */
    public static int launcherHeight ;

    /**
     * 浮动窗口按钮
     */
    public static RelativeLayout rocketLayout;
    public static RelativeLayout launchPad;
    public static RelativeLayout rlBackground;
    public static TextView ivFloatingBottom;
    public static ImageView rocketFlame;
    public static ImageView rocketImage;

    public RocketLauncher(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_window_launcher, this);
        launchPad = (RelativeLayout) findViewById(R.id.launcher_img);
        rlBackground = (RelativeLayout) findViewById(R.id.rl_background);
        rocketLayout = (RelativeLayout) findViewById(R.id.rocket_img);
        ivFloatingBottom = (TextView) findViewById(R.id.iv_floating_bottom);
        rocketFlame = (ImageView) findViewById(R.id.iv_floating_window_gesture);
        rocketImage = (ImageView) findViewById(R.id.iv_floating_window_guidance);
        // Reads the size from layout params rather than the measured size, so it is the value
        // declared in the layout. A wrap_content or match_parent declaration yields -2 or -1.
        launcherWidth=launchPad.getLayoutParams().width;
        launcherHeight=launchPad.getLayoutParams().height;
    }


    /**
     * 显示或隐藏悬浮清理 面板
     */
    public void setBottomVisible(boolean bFlag) {
        // Acts on the static ivFloatingBottom, which belongs to the last constructed launcher and
        // may not be this instance's. INVISIBLE keeps its space.
        if (bFlag) {
            ivFloatingBottom.setVisibility(View.VISIBLE);
        } else {
            ivFloatingBottom.setVisibility(View.INVISIBLE);
        }
    }


}
