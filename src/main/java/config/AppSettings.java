/*
 * Process-wide mutable settings kept in static fields. Listeners write them directly, and
 * SettingsStorage copies them to and from a SharedPreferences file. The values given here are the
 * defaults that stay in place when nothing is stored.
 */
package config;

import android.content.Context;

/**
 * 全局设置，由SettingsStorage存取
 */
public final class AppSettings {
    /** 存储设置的SharedPreferences名称 */
    public static String settingsName = "settings";
    /** 打开设置文件的模式 */
    public static int settingsMode = Context.MODE_PRIVATE;

    /** 主题类型：0~7为预设颜色，8为自定义颜色，9为默认 */
    public static int themeType = 9;
    /**
     * Used only when themeType is 8.
     */
    public static int themeCustomColor = 0;
    public static int themeIndex = 0;
    public static boolean useCustomColor = false;

    public static int keyHeightIndex = 0;
    public static boolean spaceEnabled = true;
    public static boolean trigonometricMode = true;
    public static boolean antiTrigonometric = false;
    public static boolean longShortcut = false;
    /**
     * DisplaySpinnerListener can set only 2, 5, 7, 11 or 19; 10 is the value used until one of
     * those is chosen or loaded.
     */
    public static int scale = 10;
    public static boolean vibratorEnabled = false;
    public static boolean voiceEnabled = false;
    public static boolean statisticalEnabled = false;
    public static boolean statisticalMoreEnabled = false;

    /** 历史记录是否有新的变化 */
    public static boolean historyChanged = false;
}
