/*
 * Passes colors from the color picker to the theme screen as its custom color.
 */
package listener;

import com.example.simplecalculate.ui.activity.ThemeActivity;
import com.skydoves.colorpickerview.listeners.ColorListener;

/**
 * 颜色选择器：勾选自定义颜色时，用户选的颜色成为主题类型8
 */
public final class ColorPickedListener implements ColorListener {
    public final ThemeActivity activity;

    public ColorPickedListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color, boolean fromUser) {
        // Skips colors set by code and colors picked while the checkbox is off. customColor must
        // be stored before select, so that type 8 resolves to the new color.
        if (fromUser && activity.selectCheckBox.isChecked()) {
            activity.customColor = color;
            ColorButtonListener.select(activity, 8);
        }
    }
}
