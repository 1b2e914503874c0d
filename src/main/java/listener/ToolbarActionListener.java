/*
 * Handles the other buttons on the theme screen: four select presets through
 * ColorButtonListener.select, one selects the default theme, and one returns the result to the
 * caller.
 */
package listener;

import android.view.View;

import com.example.simplecalculate.ui.activity.ThemeActivity;

/**
 * ThemeActivity中的按钮：kind 3、4、5、0依次选中预设颜色0、2、4、6，1为默认主题，2为返回
 */
public final class ToolbarActionListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int kind;

    public ToolbarActionListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                // Type 9 has no theme color in ThemeUtil, so the preview shows colorPrimary.
                ColorButtonListener.select(activity, 9);
                break;
            case 2:
                activity.returnResult();
                break;
            case 0:
                ColorButtonListener.select(activity, 6);
                break;
            default:
                // Maps kind 3, 4 and 5 to types 0, 2 and 4; for example, kind 4 gives (4 - 3) * 2
                // = 2.
                ColorButtonListener.select(activity, (kind - 3) * 2);
                break;
        }
    }
}
