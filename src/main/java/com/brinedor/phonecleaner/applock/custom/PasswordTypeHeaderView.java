/*
 * Header for choosing the lock type (none, number or pattern) and toggling the explosion and
 * vibration effects. initViews inflates view_password_type into this FrameLayout and marks the
 * stored mode's image with the "on" drawable. It routes every row tap through one
 * StyleClickListener: type rows call typeListener, while the effect rows flip the matching switch.
 * Switch changes are saved to preferences by ExplosionCheckListener and VibrationCheckListener.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.explosionfield.ExplosionField;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

public class PasswordTypeHeaderView extends FrameLayout {
    private ImageView noneImage;
    private ImageView numberImage;
    private ImageView patternImage;
    /**
     * While this is null, taps on the three type rows do nothing.
     */
    private TypeSelectListener typeListener;
    private StyleClickListener clickListener;
    private RelativeLayout noneLayout;
    private RelativeLayout numberLayout;
    private RelativeLayout patternLayout;
    private FrameLayout rootLayout;
    private RelativeLayout explosionLayout;
    private RelativeLayout vibrationLayout;
    /**
     * Package-visible so ExplosionCheckListener and VibrationCheckListener can reach the switches.
     */
    SwitchButton explosionSwitch;
    SwitchButton vibrationSwitch;
    
    public ImageView getNoneImage() {
        return noneImage;
    }


    public ImageView getNumberImage() {
        return numberImage;
    }

    public ImageView getPatternImage() {
        return patternImage;
    }


    public PasswordTypeHeaderView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_password_type, this, true);

        rootLayout = (FrameLayout) findViewById(R.id.ly_root);
        noneLayout = (RelativeLayout) findViewById(R.id.setting_none_layout);
        numberLayout = (RelativeLayout) findViewById(R.id.setting_number_layout);
        patternLayout = (RelativeLayout) findViewById(R.id.setting_pattern_layout);
        noneImage = (ImageView) findViewById(R.id.none_img);
        numberImage = (ImageView) findViewById(R.id.number_img);
        patternImage = (ImageView) findViewById(R.id.pattern_img);
        explosionLayout = (RelativeLayout) findViewById(R.id.explorsion_layout);
        explosionSwitch = (SwitchButton) findViewById(R.id.explorsion_switch_view);
        vibrationLayout = (RelativeLayout) findViewById(R.id.vibration_layout);
        vibrationSwitch = (SwitchButton) findViewById(R.id.vibration_switch_view);
        // One listener serves all five rows and dispatches on the tapped view's id.
        clickListener = new StyleClickListener();
        noneLayout.setOnClickListener(clickListener);
        numberLayout.setOnClickListener(clickListener);
        patternLayout.setOnClickListener(clickListener);
        explosionLayout.setOnClickListener(clickListener);
        vibrationLayout.setOnClickListener(clickListener);

        // Each switch is set from preferences before its change listener is attached, inside these
        // helpers.
        setupExplosionSwitch();
        setupVibrationSwitch();

        // 0 = none, 1 = number, 2 = pattern
        int styleType = PrefsUtils.getInt2(PrefKeys.currentPasswordMode, 0);
        // Only the image of the current mode is changed; the others keep their layout drawable,
        // and an unknown stored value marks none.
        switch (styleType) {
            case 0: {
                noneImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            }
            break;
            case 1: {
                numberImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            }
            break;
            case 2: {
                patternImage.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            }
            break;
            default:
                break;
        }

    }

    private void setupVibrationSwitch() {
        boolean isEnable = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
        // Only a saved true is applied, and before the listener is attached, so restoring it
        // neither rewrites the preference nor gives haptic feedback; false leaves the layout's
        // state.
        if(isEnable){
            vibrationSwitch.setChecked(isEnable);
        }
        vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckListener(this));
    }
    
    private void toggleVibration() {
        boolean isEnable = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
        // The new state is the opposite of the stored preference, not of the switch's own state.
        vibrationSwitch.setCheckedAnimated(!isEnable);
    }

    private void setupExplosionSwitch() {
        boolean isEnable = PrefsUtils.getBoolean2("CLickPasswordExplosion", false);
        // Unlike vibration, explosion defaults to off when nothing is stored.
        if(isEnable){
            explosionSwitch.setChecked(isEnable);
        }
        // One field is made per header and handed to the listener, which plays the effect on the
        // switch when it turns on.
        final ExplosionField explosionField = ExplosionField.attachTo(rootLayout, getContext());
        explosionSwitch.setOnCheckedChangeListener(new ExplosionCheckListener(this, explosionField));
    }

    private void toggleExplosion() {
        boolean isEnable = PrefsUtils.getBoolean2("CLickPasswordExplosion", false);
        // The new state is the opposite of the stored preference, not of the switch's own state.
        explosionSwitch.setCheckedAnimated(!isEnable);
    }


    public class StyleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.setting_none_layout:
                    if (typeListener != null) {
                        typeListener.onNoneSelected();
                    }
                    break;
                case R.id.setting_number_layout:
                    if (typeListener != null) {
                        typeListener.onNumberSelected();
                    }
                    break;
                case R.id.setting_pattern_layout:
                    if (typeListener != null) {
                        typeListener.onPatternSelected();
                    }
                    break;
                case R.id.vibration_layout:
                    toggleVibration();
                    break;
                // Tapping anywhere on an effect row toggles it, as tapping the switch does.
                case R.id.explorsion_layout:
                    toggleExplosion();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Implemented by the host; each method fires when its type row is tapped.
     */
    public interface TypeSelectListener {
        void onNoneSelected();
        void onNumberSelected();
        void onPatternSelected();
    }
}
