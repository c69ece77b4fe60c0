/*
 * Shows the details of one flagged app or file: icon, name, threat name, colours by danger level,
 * advice text and harm descriptions. setAppInfo fills the views from an AvAppInfo and, when no
 * description is cached, starts a LookupManager query whose answer returns through onResult; both
 * paths end in showDescriptions, which splits the text into pay, privacy and behaviour parts.
 * Button clicks go to DetailClickListener and popup items to two action listeners, which read the
 * package-private fields here. initViews must have run before setAppInfo, since setAppInfo writes
 * straight into the views it finds.
 */
package com.cyroza.engine.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.base.virus.VirusFamilyUtils;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.dialog.BaseDialog;
import com.cyroza.engine.core.action.callback.ResultListener;
import com.cyroza.engine.threat.ThreatNameParser;
import com.cyroza.engine.security.lookup.LookupManager;
import com.cyroza.engine.security.lookup.ResultCallback;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.ui.widget.ActionPopup;

/**
 * 病毒详情对话框
 */
public final class DetailDialog extends BaseDialog implements ResultCallback {

    private ImageView iconView; // 病毒icon
    private TextView appNameView; // 程序名称
    private TextView virusNameView; // 病毒名称
    private TextView virusBehaviorView; // 病毒行为
    private TextView virusFamilyView; // 病毒所属家族
    /**
     * The three description views are package-private so DetailClickListener can clear and hide
     * them on close.
     */
    TextView payDescribeView; // 消费描述
    TextView privacyDescribeView; // 隐私描述
    TextView behaviorDescribeView; // 其他描述
    private TextView showSuggestView; // 建议
    private TextView officialAppView; // 官方提示
    private TextView suggestTitleView; // 修复建议标题
    private TextView filePathView; // 病毒文件路径
    private LinearLayout filePathLayout; // 路径布局
    private LinearLayout harmDescribeLayout; // 危害描述布局
    Button closeButton; // 关闭按钮
    Button uninstallButton; // 卸载按钮
    Button moreButton; // 更多按钮
    /**
     * Read once in initViews; level 1 uses blackColor and level 2 riskyColor, while system apps
     * recolour only the behaviour line with systemColor.
     */
    private int riskyColor; //风险应用颜色
    private int blackColor;// 恶意应用颜色
    private int systemColor;// 系统应用颜色
    ResultListener resultListener;// 事件监听
    View.OnClickListener clickListener = new DetailClickListener(this); // 点击监听对象
    /**
     * Created in initViews with one listener per item; the more button shows it.
     */
    ActionPopup popup; // 更多按钮操作窗口
    /**
     * The app last passed to setAppInfo; onResult stores the looked-up description in it and the
     * click listeners act on it.
     */
    AvAppInfo appInfo; // 病毒应用信息
    /**
     * Its callback is this dialog, so each answer is applied to whatever appInfo holds when the
     * answer arrives.
     */
    private LookupManager scanner; // 描述查询器

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public DetailDialog(Context context) {
        this(context, AppResources.StyleIds.AVLCustomDialog);
    }

    /**
     * Private, so each instance gets the custom dialog style that the public constructor passes
     * in.
     */
    private DetailDialog(Context context, int theme) {
        super(context, theme);
        setContentView(AppResources.LayoutIds.avl_detail_dialog);
    }

    /**
     * 去除字符串前缀
     * 
     * @param prefixSize 前缀大小
     * @param str 待处理字符串
     * @return 处理的结果字符串
     */
    private static String stripPrefix(int prefixSize, String str) {
        // Callers pass the prefix's exact length after a startsWith check, so substring stays in
        // range; with prefix 4, "pay: sends SMS" becomes "sends SMS" once trimmed, and a null
        // string is handed back as is.
        if (str != null) {
            return str.substring(prefixSize, str.length()).trim();
        }
        return str;
    }

    /**
     * 设置左侧图标
     * 
     * @param textview 文本框
     * @param drawable 图片
     */
    private static void setLeftDrawable(TextView textview, Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only within bounds already set on it, so
            // bounds are fixed here from its minimum size; a null drawable leaves the view's
            // current icon in place.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textview.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 以&&&分割描述内容 进行显示
     */
    private void showDescriptions(AvAppInfo appInfo, String descript) {
        // 以&&&分割描述内容
        String descripts[] = descript.split("&&&");

        // The text is split on "&&&" into segments that start with pay:, prv: or behavior:. For
        // "pay:sends SMS&&&prv:&&&behavior:shows ads" the pay view shows "sends SMS", the privacy
        // view is hidden because its segment is only the prefix, and the behaviour view shows
        // "shows ads". Views whose prefix never appears keep their previous state.
        Resources res = getContext().getResources();
        // Only levels 1 and 2 pick an icon, red or yellow; any other level leaves whatever icon
        // the view already had.
        int level = appInfo.getDangerLevel();

        for (int i = 0; i < descripts.length; i++) {

            if (descripts[i].startsWith("pay:")) {// 消费描述
                // A bare prefix means no text of that kind, so the view is hidden rather than left
                // showing an empty line.
                if (descripts[i].equals("pay:")) {
                    payDescribeView.setVisibility(View.GONE);
                } else {
                    payDescribeView.setVisibility(View.VISIBLE);
                    payDescribeView.setText(stripPrefix(4, descripts[i]));
                    if (level == 1) {
                        setLeftDrawable(payDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_pay_icon_red));
                    } else if (level == 2) {
                        setLeftDrawable(payDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_pay_icon_yellow));
                    }
                }
            } else if (descripts[i].startsWith("prv:")) { // 隐私描述
                if (descripts[i].equals("prv:")) {
                    privacyDescribeView.setVisibility(View.GONE);
                } else {
                    privacyDescribeView.setVisibility(View.VISIBLE);
                    privacyDescribeView.setText(stripPrefix(4, descripts[i]));
                    if (level == 1) {
                        setLeftDrawable(privacyDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_privacy_icon_red));
                    } else if (level == 2) {
                        setLeftDrawable(privacyDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_privacy_icon_yellow));
                    }
                }
            } else if (descripts[i].startsWith("behavior:")) {// 其他描述
                if (descripts[i].equals("behavior:")) {
                    behaviorDescribeView.setVisibility(View.GONE);
                } else {
                    behaviorDescribeView.setVisibility(View.VISIBLE);
                    // The behaviour prefix is nine characters long, against four for pay: and
                    // prv:.
                    behaviorDescribeView.setText(stripPrefix(9, descripts[i]));
                    if (level == 1) {
                        setLeftDrawable(behaviorDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_others_icon_red));
                    } else if (level == 2) {
                        setLeftDrawable(behaviorDescribeView, res.getDrawable(AppResources.DrawableIds.avl_resolve_others_icon_yellow));
                    }
                }
            } else { // 不显示
                // Any segment without a known prefix hides the whole harm layout, even if other
                // segments were shown. An empty description splits into one empty segment and so
                // hides it, as does a leading "&&&", which yields an empty first segment.
                setHarmLayoutVisible(false);
            }
        }
    }

    /**
     * 设置危害描述布局是否显示
     */
    private void setHarmLayoutVisible(boolean value) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space in the dialog.
        if (value) {
            harmDescribeLayout.setVisibility(View.VISIBLE);
        } else {
            harmDescribeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the lookup, colours, views and popup once; later setAppInfo calls reuse them, and
     * the fixed titles are filled here because they do not depend on the app.
     */
    @Override
    protected void initViews(final View parent) {
        // 创建描述查询器
        scanner = new LookupManager(getContext());
        // Lookup results come back through onResult on this dialog.
        scanner.setCallback(this);
        Resources resource = getContext().getResources();
        riskyColor = resource.getColor(AppResources.ColorIds.avl_risky_color); //风险应用颜色
        blackColor = resource.getColor(AppResources.ColorIds.avl_black_color); // 恶意应用颜色
        systemColor = resource.getColor(AppResources.ColorIds.avl_system_app_color); // 系统应用颜色
        iconView = (ImageView) parent.findViewById(AppResources.ResourceIds.app_icon);
        appNameView = (TextView) parent.findViewById(AppResources.ResourceIds.app_name);
        virusNameView = (TextView) parent.findViewById(AppResources.ResourceIds.virus_name);
        virusBehaviorView = (TextView) parent.findViewById(AppResources.ResourceIds.virus_behavior);
        virusFamilyView = (TextView) parent.findViewById(AppResources.ResourceIds.virus_family);
        payDescribeView = (TextView) parent.findViewById(AppResources.ResourceIds.pay_virus_describe);
        privacyDescribeView = (TextView) parent.findViewById(AppResources.ResourceIds.prv_virus_describe);
        behaviorDescribeView = (TextView) parent.findViewById(AppResources.ResourceIds.beh_virus_describe);
        showSuggestView = (TextView) parent.findViewById(AppResources.ResourceIds.show_handle_suggest);
        officialAppView = (TextView) parent.findViewById(AppResources.ResourceIds.official_app_text);
        suggestTitleView = (TextView) parent.findViewById(AppResources.ResourceIds.handle_suggest_title);
        filePathView = (TextView) parent.findViewById(AppResources.ResourceIds.file_path);
        filePathLayout = (LinearLayout) parent.findViewById(AppResources.ResourceIds.file_path_layout);
        harmDescribeLayout = (LinearLayout) parent.findViewById(AppResources.ResourceIds.harm_describe_layout);
        closeButton = (Button) parent.findViewById(AppResources.ResourceIds.dialog_close_btn);
        uninstallButton = (Button) parent.findViewById(AppResources.ResourceIds.dialog_uninstall_btn);
        moreButton = (Button) parent.findViewById(AppResources.ResourceIds.more_btn);

        closeButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_close));

        suggestTitleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_suggest));

        TextView nameTitleView = (TextView) parent.findViewById(AppResources.ResourceIds.virus_name_title);
        nameTitleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_virus_name));

        TextView harmTitleView = (TextView) parent.findViewById(AppResources.ResourceIds.harm_describe_title);
        harmTitleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_describe));

        TextView pathTitleView = (TextView) parent.findViewById(AppResources.ResourceIds.file_path_title);
        pathTitleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_file_path));

        // Each popup item gets its own listener, and both listeners hold this dialog.
        popup = new ActionPopup(getContext());
        popup.setFirstItemListener(new DetailPrimaryActionListener(this));
        popup.setSecondItemListener(new DetailSecondaryActionListener(this));

        // All three buttons share one DetailClickListener, which tells them apart by reference.
        closeButton.setOnClickListener(clickListener);
        uninstallButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

    }

    /**
     * 设置病毒结果
     * 
     * @param newInfo 病毒信息
     */
    public void setAppInfo(AvAppInfo newInfo) {
        // A null argument is ignored and leaves the dialog showing its previous app. Every view
        // written below comes from initViews, so that must have run first.
        if (newInfo != null) {
            appInfo = newInfo;
            iconView.setImageBitmap(newInfo.getIcon());
            appNameView.setText(newInfo.getAppName());
            virusNameView.setText(newInfo.getVirusName());

            // Files show their path and relabel the uninstall button as delete; installed apps
            // hide the path row. The same isFile test later decides in DetailClickListener whether
            // to uninstall or open DeleteAppDialog.
            if (newInfo.isFile()) {
                filePathLayout.setVisibility(View.VISIBLE);
                filePathView.setText(newInfo.getPath());
                uninstallButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_delete_file));
            } else {
                filePathLayout.setVisibility(View.GONE);
                uninstallButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_uninstall));
            }

            // Only levels 1 and 2 set colours and advice; any other level keeps the colours,
            // advice and visibility left by the previous app.
            int level = newInfo.getDangerLevel();
            if (level == 1) {// 恶意应用

                virusFamilyView.setTextColor(blackColor);
                virusBehaviorView.setTextColor(blackColor);
                virusNameView.setTextColor(blackColor);
                filePathView.setTextColor(blackColor);
                // Level 1 entries never get the official note; the advice text then depends only
                // on app versus file.
                officialAppView.setVisibility(View.GONE);
                suggestTitleView.setVisibility(View.VISIBLE);

                if (!newInfo.isFile()) {
                    showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_or_suggestions));
                } else {
                    showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_file_sugges));
                }

            } else if (level == 2) {// 风险应用 

                virusFamilyView.setTextColor(riskyColor);
                virusBehaviorView.setTextColor(riskyColor);
                virusNameView.setTextColor(riskyColor);
                filePathView.setTextColor(riskyColor);

                // For a level 2 entry marked official, the official note is shown, the advice
                // title is hidden and the advice is avl_suggestions or avl_is_apk; otherwise the
                // wording matches level 1.
                if (newInfo.isOfficial()) {// 官方下载
                    officialAppView.setVisibility(View.VISIBLE);
                    suggestTitleView.setVisibility(View.GONE);
                    if (!newInfo.isFile()) {
                        showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_suggestions));
                    } else {
                        showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_is_apk));
                    }

                } else { // 非官方下载
                    officialAppView.setVisibility(View.GONE);
                    suggestTitleView.setVisibility(View.VISIBLE);
                    if (!newInfo.isFile()) {
                        showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_or_suggestions));
                    } else {
                        showSuggestView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_file_sugges));
                    }
                }

            }

            // System apps hide the family line and replace the behaviour text with a fixed system
            // label in systemColor, overriding the level colour set above.
            if (newInfo.isSystemApp()) {// 系统应用 
                virusFamilyView.setVisibility(View.GONE);
                virusBehaviorView.setTextColor(systemColor);
                virusBehaviorView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_system));
            } else {
                virusFamilyView.setVisibility(View.VISIBLE);
                // The behaviour label and the family both derive from the threat name; the family
                // text is the family with the avl_family string appended.
                String threatName = newInfo.getVirusName();
                String virusBehavior = ThreatNameParser.getThreatLabel(threatName);
                String virusFamily = VirusFamilyUtils.getFamily(threatName) + UiHelper.getInstance().getString(AppResources.StringIds.avl_family);

                virusBehaviorView.setText(virusBehavior);
                virusFamilyView.setText(virusFamily);
            }

            // Only null counts as missing: a cached empty string takes the else branch, makes the
            // harm layout visible, and showDescriptions then hides it again.
            String descript = newInfo.getDescription();
            // With no cached description, an asynchronous lookup is started; nothing is looked up
            // if the threat name is empty. The result arrives in onResult.
            if (descript == null) {
                String threatName = newInfo.getVirusName();
                // With an empty threat name no lookup runs and the harm layout keeps whatever
                // visibility the previous app left.
                if (!TextUtils.isEmpty(threatName)) {
                    scanner.lookup(threatName);
                }

            } else {
                setHarmLayoutVisible(true);
                showDescriptions(newInfo, descript);
            }
        }
    }

    /**
     * An empty result or the literal "none" means no description and hides the harm layout; any
     * other result is cached in appInfo and displayed, so setAppInfo on the same AvAppInfo later
     * skips the lookup.
     */
    @Override
    public void onResult(String result) {
        boolean flag = (!TextUtils.isEmpty(result) && !result.equals("none"));

        if (flag) {// 查询到描述信息
            appInfo.setDescription(result);
            setHarmLayoutVisible(true);
            showDescriptions(appInfo, result);

        } else {
            setHarmLayoutVisible(false);

        }
    }

    /**
     * 设置事件监听
     * 
     * @param listener 事件监听对象
     */
    public void setResultListener(ResultListener listener) {
        // Kept for the popup action listeners, and set as the inherited listener the click listener
        // hands on.
        resultListener = listener;
        setListener(listener);
    }
}
