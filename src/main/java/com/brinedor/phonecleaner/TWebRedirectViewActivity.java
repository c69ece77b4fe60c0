package com.brinedor.phonecleaner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.CommonUtils;

public class TWebRedirectViewActivity extends FullscreenActivity {
	private WebView webView;

	private String url = "";

	private ScaleAnimation animation;

	CircleCanvas waitCircle;

	int pendingCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browse);

		waitCircle = (CircleCanvas) findViewById(R.id.circle_wait);

		setupWebView();

		startRotateAnimation();
	}

	private void startRotateAnimation() {

		// The circle shrinks to a tenth of its size and back around its own centre, since the
		// pivot is at half its width and height.
		animation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// A count of -1 repeats forever, and REVERSE makes each 1000 ms pass alternate between
		// shrinking and growing, so one full pulse takes 2 seconds.
		animation.setRepeatCount(-1);
		animation.setDuration(1000);
		animation.setRepeatMode(ScaleAnimation.REVERSE);

		animation.setAnimationListener(new aj(this));

		waitCircle.startAnimation(animation);
	}

	private void setupWebView() {
		webView = (WebView) findViewById(R.id.web_brower);

		// Colour 0 is fully transparent, so what lies behind the WebView shows through.
		webView.setBackgroundColor(0);

		// Passing true also clears cached files on disk, so each visit fetches the page afresh.
		webView.clearCache(true);
		WebSettings setting = webView.getSettings();
		if (setting != null) {
			setting.setJavaScriptCanOpenWindowsAutomatically(true);

			setting.setUseWideViewPort(true);
			setting.setLoadWithOverviewMode(true);
			setting.setAllowFileAccess(true);

			setting.setBuiltInZoomControls(false);
			setting.setSupportZoom(false);
		}
		webView.setWebViewClient(new WebRedirectClient());

		Intent intent = getIntent();
		if (intent != null) {
			// This may be null; TextUtils.isEmpty treats null and empty alike, so either case
			// finishes the activity.
			url = intent.getStringExtra("webUriString");

			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Wrapped so that a failure while stopping the animation cannot escape onDestroy.
		try {
			waitCircle.clearAnimation();

			if (animation != null) {
				animation.cancel();
				animation = null;
			}


		} catch (Throwable te) {

		}
	}

	class WebRedirectClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.v("TWebViewActivity", "TWebViewActivity onPageStarted url:" + url);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load instead of proceeding.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("TWebViewActivity", "TWebViewActivity shouldOverrideUrlLoading url:" + url);

			// Returning true tells the WebView the activity dealt with the address itself;
			// returning false lets the WebView load it.
			boolean bRedir = true;

			if ((!TextUtils.isEmpty(url) & url.startsWith("market://"))) {

				// Failures in either branch are swallowed, and the activity still finishes
				// afterwards.
				if (CommonUtils.isPackageInstalled(TWebRedirectViewActivity.this, "com.android.vending")) {
					try {
						CommonUtils.openUrlInMarket(url, getApplicationContext());
					} catch (Exception e) {
					}
				} else {
					// Without that package, a generic view intent lets any app that handles the
					// address open it.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (Exception e) {
					}

				}

				finish();

			} else {
				bRedir = false;

			}

			return bRedir;

		}

	}

}
