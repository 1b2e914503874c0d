/*
 * Handles four preset color buttons on the theme screen and holds the select routine, which
 * ToolbarActionListener and ColorPickedListener also use to mark a button and tint the preview.
 */
package listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.ThemeActivity;

import util.ThemeUtil;

/**
 * ThemeActivity中黄、橙、红、灰按钮：kind 1、2、3、0依次选中预设颜色1、3、5、7
 */
public final class ColorButtonListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int kind;

    public ColorButtonListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // kind 0 maps to 7, and any other kind to 2 * kind - 1, so kind 1 gives 1, kind 2 gives 3
        // and kind 3 gives 5.
        select(activity, kind == 0 ? 7 : kind * 2 - 1);
    }

    /** 选中主题类型，并在预览中显示它的颜色（默认为colorPrimary） */
    public static void select(ThemeActivity activity, int themeType) {
        activity.selectColorButton(themeType);
        int color = ThemeUtil.getThemeColor(themeType, activity.customColor, activity);
        // Type 9 and unknown types give 0, so the preview shows colorPrimary.
        if (color == 0) {
            color = activity.getColor(R.color.colorPrimary);
        }
        // The color filter tints the existing background drawable instead of replacing it.
        activity.colorPreviewView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
    }
}
