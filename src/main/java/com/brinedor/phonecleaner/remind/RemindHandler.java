/*
 * Main-thread handler that turns the results of RemindView's background workers into reminder
 * text. Message 1 shows releasable RAM, 2 the junk size and APK count, 3 the CPU reading, and 4
 * the running-app count. Each worker writes a RemindView field before posting, and this handler
 * only reads those fields. Each case formats a string resource with the value, then re-sets the
 * text as a span that colours the value's characters.
 */
package com.brinedor.phonecleaner.remind;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brinedor.phonecleaner.junkclean.FileUtils;

import cm.clean.master.ram.du.speed.booster.R;

class RemindHandler extends Handler {
    final RemindView view;

    RemindHandler(RemindView view) {
        this.view = view;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Highlights the numeric part of each reminder text
        ForegroundColorSpan span = new ForegroundColorSpan(-19196);
        switch (msg.what) {
            case 1:
                String ramSize = FileUtils.formatSize(this.view.lastRefreshTime);
                this.view.processButton.setText(String.format(this.view.getResources().getString(R.string.ram_to_release), ramSize));
                this.view.processDescView.setText(String.format(this.view.getResources().getString(R.string.ram_to_release), ramSize));
                // Rebuilt from the formatted plain text so the colour span can be applied to the
                // displayed string.
                SpannableStringBuilder spannable = new SpannableStringBuilder(this.view.processDescView.getText().toString());
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; colouring from index 0 assumes the resource
                // places the value first.
                spannable.setSpan(span, 0, ramSize.length(), 33);
                this.view.processDescView.setText(spannable);
                return;
            case 2:
                // When the flag is false the junk texts are left as they are, but the APK panels
                // below still update.
                if (this.view.shouldRefreshJunk) {
                    String junkSize = FileUtils.formatSize(this.view.junkSize);
                    this.view.junkButton.setText(String.format(this.view.getResources().getString(R.string.junk_to_clean), junkSize));
                    this.view.junkDescView.setText(String.format(this.view.getResources().getString(R.string.junk_to_clean), junkSize));
                    SpannableStringBuilder spannable2 = new SpannableStringBuilder(this.view.junkDescView.getText().toString());
                    spannable2.setSpan(span, 0, junkSize.length(), 33);
                    this.view.junkDescView.setText(spannable2);
                }
                // Any APK found swaps the app-manager panel for the APK panel, for example 3 APKs
                // colours "3"; zero restores the app-manager panel.
                if (this.view.remindType != 0) {
                    this.view.appManagerLayout.setVisibility(View.GONE);
                    this.view.findApkLayout.setVisibility(View.VISIBLE);
                    String apkCount = String.valueOf(this.view.remindType);
                    this.view.findApkDescView.setText(String.format(this.view.getResources().getString(R.string.apks_to_delete), apkCount));
                    SpannableStringBuilder spannable3 = new SpannableStringBuilder(this.view.findApkDescView.getText().toString());
                    spannable3.setSpan(span, 0, apkCount.length(), 33);
                    this.view.findApkDescView.setText(spannable3);
                    return;
                }
                this.view.appManagerLayout.setVisibility(View.VISIBLE);
                this.view.findApkLayout.setVisibility(View.GONE);
                return;
            case 3:
                // For example a reading of 44.12 gives "44.12℃".
                String cpu = String.valueOf(this.view.progress) + "℃";
                this.view.cpuDescView.setText(String.format(this.view.getResources().getString(R.string.cpu_tem), cpu));
                SpannableStringBuilder spannableCpu = new SpannableStringBuilder(this.view.cpuDescView.getText().toString());
                // Unlike the other cases, this colours the end of the text, so it assumes the
                // resource places the reading last; for 44.12 that is the last six characters.
                spannableCpu.setSpan(span, spannableCpu.length() - cpu.length(), spannableCpu.length(), 33);
                this.view.cpuDescView.setText(spannableCpu);
                return;
            case 4:
                // remindCount is the running-app count from RunningProcessCountRunnable.
                String behaviour = String.valueOf(this.view.remindCount);
                this.view.batteryDescView.setText(String.format(this.view.getResources().getString(R.string.goto_battery_now), behaviour));
                SpannableStringBuilder spannableBattery = new SpannableStringBuilder(this.view.batteryDescView.getText().toString());
                spannableBattery.setSpan(span, 0, behaviour.length(), 33);
                this.view.batteryDescView.setText(spannableBattery);
                return;
            default:
                return;
        }
    }
}
