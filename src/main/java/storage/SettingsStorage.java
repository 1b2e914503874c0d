/*
 * Copies the stored fields of AppSettings into a SharedPreferences file and back, using a file
 * name and mode the caller supplies. save and load use the same keys, each equal to its field
 * name, so a new setting must be added to both methods. settingsName, settingsMode and
 * historyChanged are not stored. load passes each current static value as the default, so a key
 * that was never saved keeps its current value.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppSettings;

/**
 * 把AppSettings存入SharedPreferences，或从中读回
 */
public final class SettingsStorage {

    /**
     * Holder idiom: the single instance is created when Holder is first used, and class
     * initialization makes that creation thread-safe.
     */
    public static final class Holder {
        public static final SettingsStorage INSTANCE = new SettingsStorage();
    }

    public void save(Context context, String name, int mode) {
        // apply() updates the in-memory preferences at once, writes to disk in the background and
        // does not report a failure.
        context.getSharedPreferences(name, mode).edit()
                .putInt("themeType", AppSettings.themeType)
                .putInt("themeCustomColor", AppSettings.themeCustomColor)
                .putInt("themeIndex", AppSettings.themeIndex)
                .putBoolean("useCustomColor", AppSettings.useCustomColor)
                .putInt("keyHeightIndex", AppSettings.keyHeightIndex)
                .putBoolean("spaceEnabled", AppSettings.spaceEnabled)
                .putBoolean("trigonometricMode", AppSettings.trigonometricMode)
                .putBoolean("antiTrigonometric", AppSettings.antiTrigonometric)
                .putBoolean("longShortcut", AppSettings.longShortcut)
                .putInt("scale", AppSettings.scale)
                .putBoolean("vibratorEnabled", AppSettings.vibratorEnabled)
                .putBoolean("voiceEnabled", AppSettings.voiceEnabled)
                .putBoolean("statisticalEnabled", AppSettings.statisticalEnabled)
                .putBoolean("statisticalMoreEnabled", AppSettings.statisticalMoreEnabled)
                .apply();
    }

    public void load(Context context, String name, int mode) {
        // Must run before code reads AppSettings; MainActivity calls it at the start of onCreate.
        SharedPreferences preferences = context.getSharedPreferences(name, mode);
        AppSettings.themeType = preferences.getInt("themeType", AppSettings.themeType);
        AppSettings.themeCustomColor = preferences.getInt("themeCustomColor", AppSettings.themeCustomColor);
        AppSettings.themeIndex = preferences.getInt("themeIndex", AppSettings.themeIndex);
        AppSettings.useCustomColor = preferences.getBoolean("useCustomColor", AppSettings.useCustomColor);
        AppSettings.keyHeightIndex = preferences.getInt("keyHeightIndex", AppSettings.keyHeightIndex);
        AppSettings.spaceEnabled = preferences.getBoolean("spaceEnabled", AppSettings.spaceEnabled);
        AppSettings.trigonometricMode = preferences.getBoolean("trigonometricMode", AppSettings.trigonometricMode);
        AppSettings.antiTrigonometric = preferences.getBoolean("antiTrigonometric", AppSettings.antiTrigonometric);
        AppSettings.longShortcut = preferences.getBoolean("longShortcut", AppSettings.longShortcut);
        // Stored values are copied as they are, with no range check, so a stored scale or index is
        // used unchanged.
        AppSettings.scale = preferences.getInt("scale", AppSettings.scale);
        AppSettings.vibratorEnabled = preferences.getBoolean("vibratorEnabled", AppSettings.vibratorEnabled);
        AppSettings.voiceEnabled = preferences.getBoolean("voiceEnabled", AppSettings.voiceEnabled);
        AppSettings.statisticalEnabled = preferences.getBoolean("statisticalEnabled", AppSettings.statisticalEnabled);
        AppSettings.statisticalMoreEnabled = preferences.getBoolean("statisticalMoreEnabled", AppSettings.statisticalMoreEnabled);
    }
}
