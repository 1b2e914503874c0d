/*
 * Reacts to settings switches. Kinds 0 to 3 each write one global AppSettings flag and reapply the
 * SettingsActivity theme colour: 0 statisticalMoreEnabled, 1 antiTrigonometric, 2 voiceEnabled, 3
 * statisticalEnabled. Any other kind stores the remember-password choice in the ConfigFragment's
 * config model. target is cast according to kind, so kind must match the constructor used.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.calculate.R;
import com.example.simplecalculate.ui.account.ConfigFragment;
import com.example.simplecalculate.ui.activity.SettingsActivity;

import config.AppSettings;

/**
 * 状态改变监听器
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /** 标记，0~3为SettingsActivity，其他为ConfigFragment */
    public final int kind;
    /**
     * Held as Object so one listener type serves two hosts. A SettingsActivity built with a kind
     * of 4 or more would be cast to ConfigFragment and throw ClassCastException.
     */
    public final Object target;

    /**
     * 普通的SettingsActivity的状态改变监听器
     *
     * @param target SettingsActivity
     * @param kind   标记
     */

    public SettingsSwitchListener(SettingsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * ConfigFragment中的状态改变监听器
     *
     * @param target ConfigFragment
     */
    public SettingsSwitchListener(ConfigFragment target) {
        // Fixed at 4 so every event reaches the ConfigFragment branch.
        this.kind = 4;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (kind) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) target;
                // Here the theme is reapplied before the flag is set, whereas kinds 1 and 2 set
                // the flag first.
                activity.applyThemeColor(activity.themeColor);
                AppSettings.statisticalMoreEnabled = isChecked;
                break;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) target;
                AppSettings.antiTrigonometric = isChecked;
                activity.applyThemeColor(activity.themeColor);
                break;
            }
            case 2: {
                SettingsActivity activity = (SettingsActivity) target;
                AppSettings.voiceEnabled = isChecked;
                activity.applyThemeColor(activity.themeColor);
                break;
            }
            case 3: {
                SettingsActivity activity = (SettingsActivity) target;
                activity.applyThemeColor(activity.themeColor);
                AppSettings.statisticalEnabled = isChecked;
                break;
            }
            default: {
                ConfigFragment fragment = (ConfigFragment) target;
                fragment.applyThemeColor(fragment.themeColor);
                fragment.configModel.getConfig().getValue().rememberPassword = isChecked;
                // Turning the option off warns with a toast and a 100 ms vibration; turning it on
                // is silent.
                if (!isChecked) {
                    Toast.makeText(fragment.requireActivity().getApplicationContext(), fragment.requireActivity().getString(R.string.account_hint_forgot_pssd),
                            Toast.LENGTH_SHORT).show();
                    Vibrator vibrator =
                            (Vibrator) fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // getSystemService can return null, and in that case the vibration is skipped
                    // instead of crashing.
                    if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                }
                break;
            }
        }


    }
}
