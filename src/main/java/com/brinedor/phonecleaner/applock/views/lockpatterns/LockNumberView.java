/*
 * A numeric lock keypad inflated from a layout, with a prompt, a digit indicator, a delete/cancel
 * label and an optional colored mask, all wired once at construction. Key presses go to the inner
 * key listener. The delete label removes one digit at a time from both the entered count and the
 * password string. When nothing is entered, it notifies the cancel listener instead. Keypad
 * vibration follows the stored preference, which defaults to on.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.PrefsUtils;

public class LockNumberView extends FrameLayout {
    private TextView promptText;
    private LockNumberButtonView buttonView;
    private LockNumberIndicatorView indicatorView;
    private TextView cancelText;
    private int digitCount = 0;
    private boolean vibrateEnabled = true;
    private OnCancelListener listener;
    private int enteredCount = 0;
    private String password = "";

    private String pendingInput = "";
    private ImageView background;
    private String confirmInput = "";

    private FrameLayout maskLayout;

    public LockNumberView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching with true makes the layout's views children of this frame, so the findViewById
        // lookups below resolve inside it.
        inflater.inflate(R.layout.view_lock_number, this, true);
        promptText = (TextView) findViewById(R.id.information_prompt);
        buttonView = (LockNumberButtonView) findViewById(R.id.lock_number_view);
        indicatorView = (LockNumberIndicatorView) findViewById(R.id.forIndicator);
        background = (ImageView) findViewById(R.id.ly_bg);
        cancelText = (TextView) findViewById(R.id.deleteCancel);
        maskLayout = (FrameLayout) findViewById(R.id.foreground_mask_layout);

        cancelText.setOnClickListener(new DeleteClickListener());
        buttonView.setListener(new NumberKeyListener());

        if (buttonView != null) {
            boolean isOpen = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
            buttonView.setTactileFeedbackEnabled(isOpen);
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    /**
     * The mask stays hidden until a color is set; this makes it visible and then tints it.
     */
    public void setForegroundMaskColor(int color) {
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setBackgroundColor(color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public class NumberKeyListener implements LockNumberButtonView.OnKeyClickListener {

    }

    // Removes the last entered digit, or cancels when nothing has been entered.
    private class DeleteClickListener implements OnClickListener {
        public void onClick(View view) {
            if (enteredCount == 0) {
                cancelText.setText(R.string.cance);
                if (listener != null)
                    listener.onCancel();
            } else {
                enteredCount--;
                // Caps the count at 3 and floors it at 0. A count of 5 drops to 4 and is then
                // capped to 3. A count of 1 drops to 0, and the label below switches back to
                // cancel.
                enteredCount = enteredCount <= 3 ? enteredCount : 3;
                enteredCount = enteredCount < 0 ? 0 : enteredCount;
                // The count and the string are trimmed separately, so this guard keeps substring
                // from being called on an empty password.
                if (!password.equals("")) {
                    password = password.substring(0, password.length() - 1);
                }
                // The indicator is redrawn from the clamped count, so it never shows more than
                // three filled digits.
                indicatorView.resetIndicator(enteredCount);
                if (enteredCount == 0) {
                    cancelText.setText(R.string.cance);
                }
            }
        }
    }

}
