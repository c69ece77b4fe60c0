/*
 * A card view for system cache cleaning. It inflates its layout, shows the cache size in whole
 * megabytes from CacheCleanUtils, and wires the clean button to CacheCleanClickListener. It
 * registers with the default EventBus on construction and unregisters when detached. When a
 * Cache_clean_over event arrives on the main thread, it swaps the button for a completion message
 * that highlights the cleaned size, then notifies CacheCleanUtils. isAccessibilityEnabled decides
 * whether a tap starts the accessibility service or opens its settings.
 */
package com.brinedor.phonecleaner.junkclean;

import android.content.Context;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.process.MyAccessibilityService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemCacheItemView extends RelativeLayout {
    private TextView contentText;
    private TextView cleanOverText;
    private Button cleanButton;
    private LinearLayout noCleanLayout;
    private View rootView;
    /**
     * This field is package-visible so CacheCleanClickListener can use it to start the service or
     * the settings screen.
     */
    Context context;
    private CacheCleanUtils cacheCleanUtils;


    public SystemCacheItemView(Context context, CacheCleanUtils cacheCleanUtils) {
        super(context);
        // A registration failure is only logged, and the view then never receives the completion
        // event.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.context = context;
        this.cacheCleanUtils = cacheCleanUtils;
        initView();
    }


    public void initView() {
        rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_junk_sys_cache, this, true);
        noCleanLayout = (LinearLayout) findViewById(R.id.ll_sys_no_clean);
        contentText = (TextView) findViewById(R.id.tv_sys_cache_content);
        cleanOverText = (TextView) findViewById(R.id.tv_sys_clean_over);
        cleanButton = (Button) findViewById(R.id.bt_sys_cache_clean);
        Log.i("SystemCacheItem", "mCacheCleanUtils.hasSystemCachepackages.size() :" + cacheCleanUtils.systemCacheInfos.size());
        // The size in bytes is divided by 1048576 (1024*1024) and truncated, so 5,500,000 bytes
        // shows as 5.
        String sizeMb = "" + (int) (cacheCleanUtils.getDataSize() / 1048576L);
        contentText.setText(String.format(getResources().getString(R.string.system_cache_content), new Object[]{sizeMb}));
        bindListeners();

    }

    public void bindListeners() {
        cleanButton.setOnClickListener(new CacheCleanClickListener(this));
    }


    /**
     * This repeats the size-text step of initView, so the figure can be updated after the cache
     * data size changes.
     */
    public void refreshContent() {
        String sizeMb = "" + (int) (cacheCleanUtils.getDataSize() / 1048576L);
        contentText.setText(String.format(getResources().getString(R.string.system_cache_content), new Object[]{sizeMb}));
    }

    public View getContentView() {
        return rootView;
    }


    /**
     * Returns true only when the global accessibility setting is 1 and the colon-separated
     * enabled-services list holds packageName/canonical class name of MyAccessibilityService,
     * compared ignoring case. A missing setting leaves accessibilityEnabled at 0 and counts as
     * disabled. Every other path returns false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        boolean found = false;
        String serviceName = (new StringBuilder()).append(context.getPackageName()).append("/").append(com.brinedor.phonecleaner.process.MyAccessibilityService.class.getCanonicalName()).toString();
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = android.provider.Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException settingnotfoundexception) {
            Log.e("SystemCacheItem", (new StringBuilder()).append("Error finding setting, default accessibility to not found: ").append(settingnotfoundexception.getMessage()).toString());
        }
        TextUtils.SimpleStringSplitter simplestringsplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled != 1) {
            Log.v("SystemCacheItem", "***ACCESSIBILITY IS DISABLED***");
        } else {
            Log.v("SystemCacheItem", "***ACCESSIBILITY IS ENABLED*** -----------------");
            String enabledServices = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
            if (enabledServices != null) {
                simplestringsplitter.setString(enabledServices);
                while (simplestringsplitter.hasNext()) {
                    String service = simplestringsplitter.next();
                    Log.v("SystemCacheItem", (new StringBuilder()).append("-------------- > accessibilityService :: ").append(service).append(" ").append(serviceName).toString());
                    if (service.equalsIgnoreCase(serviceName)) {
                        Log.v("SystemCacheItem", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        }
        return found;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the constructor's registration, so the bus stops holding this view once
        // it leaves the window.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus messageeventbus) {
        Log.i("aaa", (new StringBuilder()).append("junk eventbus receiveName:").append(messageeventbus.receiveName).append("type:").append(messageeventbus.type).toString());
        // Empty names and any other receiveName are ignored; the match ignores case.
        if (!TextUtils.isEmpty(messageeventbus.receiveName) && messageeventbus.receiveName.equalsIgnoreCase("Cache_clean_over")) {
            cleanButton.setVisibility(View.GONE);
            cleanOverText.setVisibility(View.VISIBLE);
            noCleanLayout.setVisibility(View.INVISIBLE);
            // totalCount is the static sum that CacheInfoAnimListener keeps during cleaning.
            String sizeText = FileUtils.formatSize(MyCacheDesktopLayout.totalCount);
            ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(-11356614);
            // The span starts at the first % of the unformatted string and covers
            // sizeText.length() characters, which requires the size placeholder to be the first
            // specifier. For a string "Cleaned %s" and size "12MB", that gives 8 to 12. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            int spanStart = context.getResources().getString(R.string.junk_clean_comp).indexOf("%");
            String resultText = String.format(context.getResources().getString(R.string.junk_clean_comp), new Object[]{sizeText});
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(resultText);
            spannablestringbuilder.setSpan(foregroundcolorspan, spanStart, sizeText.length() + spanStart, 33);
            cleanOverText.setText(spannablestringbuilder);
            // CacheCleanUtils is notified only after the view already shows the finished state.
            cacheCleanUtils.onCleanOver();
        }
    }
}
