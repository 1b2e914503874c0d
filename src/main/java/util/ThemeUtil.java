/*
 * Maps a theme type to a color: types in the range of the preset table read a color resource, type
 * 8 returns the caller's custom color, and any other type returns 0.
 */
package util;

import android.content.Context;

import com.example.calculate.R;

/**
 * 主题颜色
 */
public final class ThemeUtil {

    /** 与ThemeActivity中颜色按钮的顺序一致 */
    private static final int[] PRESET_COLORS = {
            R.color.theme_blue, R.color.theme_yellow, R.color.theme_green, R.color.theme_orange,
            R.color.theme_violet, R.color.theme_red, R.color.theme_cyan, R.color.theme_gray
    };

    public static int getPresetColor(int index, Context context) {
        // index must be 0 to 7, or the array lookup throws.
        return context.getColor(PRESET_COLORS[index]);
    }

    /**
     * @return 0~7为预设颜色，8为自定义颜色，其他（如默认9）返回0，即没有主题颜色
     */
    public static int getThemeColor(int type, int customColor, Context context) {
        if (type >= 0 && type < PRESET_COLORS.length) {
            return getPresetColor(type, context);
        }
        // Type 8 with a custom color of 0 also returns 0, so callers cannot tell it apart from
        // having no theme color.
        return type == 8 ? customColor : 0;
    }
}
