/*
 * Account settings page that reads the account config from a ViewModel, shows the
 * remember-password switch from it and tints the switch track in the theme color. The ViewModel is
 * scoped to the activity, so other fragments of that activity share the same config.
 * SettingsSwitchListener is given this fragment, so it can reach the switch and applyThemeColor.
 */
package com.example.simplecalculate.ui.account;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.example.calculate.R;

import app.ui.listener.SettingsSwitchListener;
import config.AppSettings;
import model.AccountConfigModel;
import util.ThemeUtil;

/**
 * 账户设置：记住密码开关
 */
public class ConfigFragment extends Fragment {
    public int themeColor;
    public AccountConfigModel configModel;
    public SwitchCompat rememberPasswordSwitch;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_config, container, false);
        // Scoped to requireActivity(), not to this fragment, so the config outlives this
        // fragment's view.
        configModel = new ViewModelProvider(requireActivity()).get(AccountConfigModel.class);
        themeColor = ThemeUtil.getThemeColor(AppSettings.themeType, AppSettings.themeCustomColor, requireContext());
        // getThemeColor returns 0 for the default type 9 and any unknown type, so colorPrimary is
        // used instead; a custom color of exactly 0 takes this path too.
        if (themeColor == 0) {
            themeColor = requireContext().getColor(R.color.colorPrimary);
        }
        rememberPasswordSwitch = rootView.findViewById(R.id.config_remember_pssd_sw);
        // getValue is not null here, because AccountConfigModel starts its LiveData with a new
        // AccountConfig and never sets another value.
        rememberPasswordSwitch.setChecked(configModel.getConfig().getValue().rememberPassword);
        rememberPasswordSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));
        applyThemeColor(themeColor);
        return rootView;
    }

    /** 与SettingsActivity相同，只给打开的开关轨道上色 */
    public void applyThemeColor(int color) {
        if (rememberPasswordSwitch.isChecked()) {
            // Assumes the track is a StateListDrawable whose current drawable is a
            // GradientDrawable; getCurrent gives the drawable for the checked state, and an
            // unchecked switch keeps its own track color.
            StateListDrawable listDrawable = (StateListDrawable) rememberPasswordSwitch.getTrackDrawable();
            ((GradientDrawable) listDrawable.getCurrent()).setColor(color);
        }
    }
}
