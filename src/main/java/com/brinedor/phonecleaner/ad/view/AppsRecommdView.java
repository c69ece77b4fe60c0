/*
 * Shows a list of recommended apps, each of which opens a web redirect screen, plus controls to
 * dismiss the view. initViews inflates the layout, starts crash reporting, wires the cancel icon
 * and cancel text to listener objects, and fills the list. loadRecommendApps builds ten fixed
 * candidates, keeps those whose package is not installed, sizes the list to fit them and hands
 * them to RecommendAdapter. openUrl starts TWebRedirectViewActivity with a URL. setListener,
 * hideTip and setFromActivity let the host adjust the view after construction.
 */
package com.brinedor.phonecleaner.ad.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.brinedor.phonecleaner.TWebRedirectViewActivity;
import com.brinedor.phonecleaner.ad.RecommendAdapter;
import com.brinedor.phonecleaner.applock.model.AppsRecommendInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class AppsRecommdView extends FrameLayout {

    OnStateListener listener;
    private ImageView cancelIcon;
    private ListView appList;
    private RecommendAdapter appAdapter;
    RelativeLayout tipLayout;
    private TextView cancelText;
    private FrameLayout titleBar;
    private boolean fromActivity = false;

    /**
     * Every constructor ends here, so initViews runs exactly once per instance.
     */
    public AppsRecommdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(OnStateListener listener) {
        this.listener = listener;
    }

    public AppsRecommdView(Context context) {
        this(context, null);
    }

    public AppsRecommdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view lookups must come before bindCancelIcon, loadRecommendApps and bindCancelText,
     * because those methods use the fields the lookups set.
     */
    public void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.activity_apps_recommd, this, true);

        // Fabric is initialized with a new Crashlytics kit each time one of these views is built.
        Fabric.with(getContext(), new Crashlytics());

        cancelIcon = (ImageView) findViewById(R.id.img_cancel);
        appList = (ListView) findViewById(R.id.lis_recommed_apps);
        tipLayout = (RelativeLayout) findViewById(R.id.rel_tip);

        cancelText = (TextView) findViewById(R.id.txt_cacel);
        titleBar = (FrameLayout) findViewById(R.id.title_bar);
        bindCancelIcon();
        loadRecommendApps();

        bindCancelText();
    }

    /**
     * The cancel text gets an AppsRecommdHideListener, while the cancel icon gets a separate
     * AppsRecommdDismissListener in bindCancelIcon.
     */
    private void bindCancelText() {

        cancelText.setOnClickListener(new AppsRecommdHideListener(this));

    }

    public interface OnStateListener {
        void onStateChanged(boolean openUrl);
    }

    /**
     * Each candidate gets a name and a description from string resources, a package name, a
     * redirect URL and a logo type numbered 0 to 9 in list order. It is added only if
     * isPackageInstalled reports its package as missing, so the list keeps this order with
     * installed apps removed; if all ten are installed, the list is empty.
     */
    private void loadRecommendApps() {
        ArrayList<AppsRecommendInfo> list = new ArrayList<>();

        AppsRecommendInfo info = new AppsRecommendInfo();
        info.setAppLogoType(0);
        info.setAppsName(getResources().getString(R.string.battery_saver_name));
        info.setAppsContent(getResources().getString(R.string.battery_saver_content));
        info.setPackName("cm.du.go.battery.saver");
        info.setUrl("https://ad.apps.fm/6fzAKjUHjD7SdBCQIBoAq6xsiyXYDKqCWbGo6dDpMMmi2YeLOaRg3pGQAih3Bj_IZVW5JEGTINdnz4p3E2SATp7xyFhUCETx-i1xgFyM6IVA7mjnA7V6THnCSaf52pzr");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "cm.du.go.battery.saver")) {
            list.add(info);
        }

        AppsRecommendInfo info10 = new AppsRecommendInfo();
        info10.setAppLogoType(1);
        info10.setAppsName(getResources().getString(R.string.pip_launcher_name));
        info10.setAppsContent(getResources().getString(R.string.pip_launcher_content));
        info10.setPackName("cm.hola.launcher.wallpaper.theme");
        info10.setUrl("https://ad.apps.fm/oKxRvyW8nUoeU9kHNVlPVNcjdJqfMHDd86lvpKmReX-PjoyolkKlTAlxEDmTzOEn0Kg1OqEL31MUEOTH8KloTJZQtq47nkKBmvcLY5vTsWez0H9oqJhtQ-X5poeudIKn0EBbbxphpu_GHoB5DVgsXw");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "cm.hola.launcher.wallpaper.theme")) {
            list.add(info10);
        }

        AppsRecommendInfo info16 = new AppsRecommendInfo();
        info16.setAppLogoType(2);
        info16.setAppsName(getResources().getString(R.string.you_makeup_name));
        info16.setAppsContent(getResources().getString(R.string.you_makeup_content));
        info16.setPackName("com.brinedor.makeup");
        info16.setUrl("https://ad.apps.fm/qxzfV9Mg_wbwZJK7I2Ptjq5px440Px0vtrw1ww5B54zaBYWqgajh0zQFRAcNwzKmPBs3tWIjgJtYcEoKS-RCERq1tmzOLo4DnYlweoCN74xMV1rL1eew5eXfsxjHLt3C");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.brinedor.makeup")) {
            list.add(info16);
        }

        AppsRecommendInfo info1 = new AppsRecommendInfo();
        info1.setAppLogoType(3);
        info1.setAppsName(getResources().getString(R.string.pip_lock_screen_name));
        info1.setAppsContent(getResources().getString(R.string.pip_lock_screen_content));
        info1.setPackName("com.brinedor.locker");
        info1.setUrl("https://ad.apps.fm/gVzLI5aOsH4CRrgSq6aNgK5px440Px0vtrw1ww5B54yFVA7h3DEDTYXoPqNFLiYOPBs3tWIjgJtYcEoKS-RCERq1tmzOLo4DnYlweoCN74xMV1rL1eew5eXfsxjHLt3C");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.brinedor.locker")) {
            list.add(info1);
        }

        AppsRecommendInfo info5 = new AppsRecommendInfo();
        info5.setAppLogoType(4);
        info5.setAppsName(getResources().getString(R.string.photo_collage_name));
        info5.setAppsContent(getResources().getString(R.string.photo_collage_content));
        info5.setPackName("com.instamag.activity");
        info5.setUrl("https://ad.apps.fm/qGvymabMTN2xDsm6-4RgnK5px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EA5Xij-dgSMkLkp4tLBZPtKlZGPORkfNu2Jh67hi6_vRlT7WFlTugxNco5W6kfivq");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.instamag.activity")) {
            list.add(info5);
        }

        AppsRecommendInfo info6 = new AppsRecommendInfo();
        info6.setAppLogoType(5);
        info6.setAppsName(getResources().getString(R.string.foto_rus_name));
        info6.setAppsContent(getResources().getString(R.string.foto_rus_content));
        info6.setPackName("com.wantu.activity");
        info6.setUrl("https://ad.apps.fm/RYPxWI4vdIv9mfdUxW_Ji65px440Px0vtrw1ww5B54z-MJ1mDwFprdiiI5QNYOFbuyHWC06X8Qmsq_Qwq65GAjdp0Tg-rMU0eGGjNhANZf_O0WbEg59B4_REjBA_DY5h");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.wantu.activity")) {
            list.add(info6);
        }


        AppsRecommendInfo info7 = new AppsRecommendInfo();
        info7.setAppLogoType(6);
        info7.setAppsName(getResources().getString(R.string.insta_beauty_name));
        info7.setAppsContent(getResources().getString(R.string.insta_beauty_content));
        info7.setPackName("com.brinedor.fotobeauty");
        info7.setUrl("https://ad.apps.fm/9ExPWTTdQWa_udqCyUkgOK5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvK_TiJpsK0kEbINLeT1IcJFNxPzhOZZDrhN8eApQUOYJ5fUe0EbDB36efThyn9a4B");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.brinedor.fotobeauty")) {
            list.add(info7);
        }

        AppsRecommendInfo info8 = new AppsRecommendInfo();
        info8.setAppLogoType(7);
        info8.setAppsName(getResources().getString(R.string.pip_camera_name));
        info8.setAppsContent(getResources().getString(R.string.pip_camera_content));
        info8.setPackName("com.pipcamera.activity");
        info8.setUrl("https://ad.apps.fm/E3Tbp9SyXItDjYWQ_GdvCq5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T741c6b6yobIf5CTDdbP-uuJ7xyFhUCETx-i1xgFyM6IVA7mjnA7V6THnCSaf52pzr");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.pipcamera.activity")) {
            list.add(info8);
        }

        AppsRecommendInfo info9 = new AppsRecommendInfo();
        info9.setAppLogoType(8);
        info9.setAppsName(getResources().getString(R.string.kuvi_video_name));
        info9.setAppsContent(getResources().getString(R.string.kuvi_video_content));
        info9.setPackName("com.brinedor.videoeditor");
        info9.setUrl("https://ad.apps.fm/QYtQrywrQcfC0SbnRZnCT65px440Px0vtrw1ww5B54xOo5hN7oifMFJV1CrIlUKXJoqfBMBzP0732hff0KkQS2BxGZF2tpFrTZlkn2L-rs2ccfWnq0KGIh-f1TiimxjS");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.brinedor.videoeditor")) {
            list.add(info9);
        }

        AppsRecommendInfo info99 = new AppsRecommendInfo();
        info99.setAppLogoType(9);
        info99.setAppsName(getResources().getString(R.string.applock_name));
        info99.setAppsContent(getResources().getString(R.string.applock_content));
        info99.setPackName("com.brinedor.applock");
        info99.setUrl("https://ad.apps.fm/s6GDGmEnDt4OruHT2SE6fK5px440Px0vtrw1ww5B54yZhYEIEzdcxCOnyV6RFyDJUNi836HjQFVqeA6I4tukKXtxcokVChDuOOWtEAODE6UK7TLzfTqRm2BjyVT4kc4Q");
        if (!CommonUtils.isPackageInstalled(this.getContext(), "com.brinedor.applock")) {
            list.add(info99);
        }


        // Sets the list height to 90 dp per kept app; for example, 4 apps give 360 dp and none
        // gives 0. The cast requires the list's parent in activity_apps_recommd to be a
        // LinearLayout, and a null LayoutParams skips the sizing.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) appList.getLayoutParams();
        if (lp != null) {
            lp.height = list.size() * CommonUtils.dpToPx(this.getContext(), 90.0F);
            appList.setLayoutParams(lp);
        }


        // The adapter receives the filtered list, and item clicks go to an
        // AppsRecommdClickListener built with this view.
        appAdapter = new RecommendAdapter(this.getContext(), list);
        appAdapter.setOnItemClickListener(new AppsRecommdClickListener(this));
        appList.setAdapter(appAdapter);


    }

    /**
     * A null or empty URL does nothing. NEW_TASK lets the start succeed from a non-Activity
     * context, and with CLEAR_TASK any existing task for the redirect activity is cleared first. A
     * failed start is printed, not thrown.
     */
    void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(getContext(), TWebRedirectViewActivity.class);

            intent.putExtra("webUriString", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void bindCancelIcon() {

        cancelIcon.setOnClickListener(new AppsRecommdDismissListener(this));
    }

    /**
     * Hides the tip row; it has no effect if the layout had no rel_tip.
     */
    public void hideTip() {
        if (tipLayout != null) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title bar whatever value is passed; the flag itself is only stored.
     */
    public void setFromActivity(boolean fromActivity) {
        this.fromActivity = fromActivity;
        titleBar.setVisibility(View.GONE);
    }
}
