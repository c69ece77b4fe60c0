/*
 * Shows one app recommendation, chosen at random between two fixed packages, and then either
 * launches that app or opens a web page for it. bindRecommendation picks the item and fills the
 * icon, texts and picture. It also records in isKeyboardRecomm and installed which item it chose
 * and whether that package is present, and onRecommClick later reads those two flags to decide
 * what to open. Clicks go to listener objects that receive this activity, and leaving the screen
 * goes through onBackPressed so the fade-out transition is applied.
 */
package com.brinedor.phonecleaner;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.Random;

/**
 * 推荐应用页面
 */
public class AppsRecommActivity extends FullscreenActivity {
  private ImageView closeButton;
  private ImageView adIcon;
  private ImageView adPicture;
  private TextView titleText;
  private TextView bodyText;
  private Button openButton;
  private RelativeLayout titleLayout;
  private FrameLayout rootLayout;
  /**
   * Field initialisers run once the instance exists, so this keeps the activity itself as the
   * Context for the utility calls.
   */
  private Context context = this;
  //是否为键盘推荐
  private boolean isKeyboardRecomm = false;
  //推荐应用是否安装
  private boolean installed = false;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apps_recommd_container);
    initViews();
  }

  private void initViews() {
    openButton = (Button) findViewById(R.id.btnOpen);
    closeButton = (ImageView) findViewById(R.id.ivClose);
    adIcon = (ImageView) findViewById(R.id.native_ad_icon);
    adPicture = (ImageView) findViewById(R.id.ivPic);
    titleText = (TextView) findViewById(R.id.native_ad_title);
    bodyText = (TextView) findViewById(R.id.native_ad_body);
    titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
    rootLayout = (FrameLayout) findViewById(R.id.flRoot);
    bindRecommendation();
    setClickListeners();
  }

  private void setClickListeners() {
    titleLayout.setOnClickListener(new AppsRecommFirstClickListener(this));
    adPicture.setOnClickListener(new AppsRecommSecondClickListener(this));
    closeButton.setOnClickListener(new AppsRecommBackListener(this));
    rootLayout.setOnClickListener(new AppsRecommNoOpListener(this));
  }

  /**
   * The two flags from bindRecommendation give four outcomes: an installed item is launched by
   * package name, and a missing one opens its fixed link. Either way the screen then closes. If
   * called before bindRecommendation, both flags are still false and the second package's link is
   * opened.
   */
  final void onRecommClick() {
    if (isKeyboardRecomm) {
      if (installed) {
        CommonUtils.launchApp(context, "com.emoji.input.gif.theme.keyboard");
      } else {
        CommonUtils.openWebPage(context,
            "https://ad.apps.fm/GQ0OVqkrewWknVt5PKUSI65px440Px0vtrw1ww5B54zY4NlYw3LGXK8XrIj9oRONrSxSRKA2-ccZW7Tt6dnVpT_ssDpeJaf00idKPt2kdIIDN640mJ0d9VCOL2vRIUV5");
      }
    } else {
      if (installed) {
        CommonUtils.launchApp(context, "com.brinedor.locker");
      } else {
        CommonUtils.openWebPage(context,
            "https://ad.apps.fm/yAqJ9q_e1GcDlmif_VfGVa5px440Px0vtrw1ww5B54wtdAsw-GY6ti0wRsRb2mj6yDbrPzaT2HRJyaPkPwsUSSuDtnun8EOY0ifQ8tj4Qto");
      }
    }
    // Closing through onBackPressed instead of finish alone also applies the hold/fade-out
    // transition.
    onBackPressed();
  }

  private void bindRecommendation() {
    boolean isPutup = false;
    Random rand = new Random();
    // nextInt(2) yields 0 or 1 with equal chance, so each recommendation appears about half the
    // time; 0 selects the first package.
    int i = rand.nextInt(2);
    if (i == 0) {
      isPutup = true;
    }

    if (isPutup) {  //gif keyboard
      adIcon.setImageResource(R.drawable.gift_emoji_keyboard);
      titleText.setText(R.string.keyboard_name);
      bodyText.setText(R.string.keyboard_content_02);
      adPicture.setImageResource(R.drawable.gift_emoji_keyboard_bigpic);
      isKeyboardRecomm = true;
      installed = CommonUtils.isPackageInstalled(context, "com.emoji.input.gif.theme.keyboard");
    } else {  //lock
      isKeyboardRecomm = false;
      adIcon.setImageResource(R.drawable.gift_piplockscreen);
      titleText.setText(R.string.pip_lock_screen_name);
      bodyText.setText(R.string.pip_lock_screen_content);
      adPicture.setImageResource(R.drawable.gift_piplockscreen_bigpic);
      installed = CommonUtils.isPackageInstalled(context, "com.brinedor.locker");
    }

    // The button label follows the install check: "open" for an installed package and "download"
    // for a missing one, matching what onRecommClick will do.
    if (installed) {
      openButton.setText(R.string.open);
    } else {
      openButton.setText(R.string.download);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    finish();
    // Runs right after finish so that closing uses the hold/fade-out animation instead of the
    // default one.
    overridePendingTransition(R.anim.hold, R.anim.fade_out);
  }
}
