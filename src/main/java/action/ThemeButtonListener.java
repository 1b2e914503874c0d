/*
 * Opens the theme picker screen on click by passing an explicit intent to the settings activity's
 * result launcher, so whatever that screen returns reaches the launcher's callback and not this
 * listener.
 */
package action;

import android.content.Intent;
import android.view.View;

import com.example.simplecalculate.ui.activity.SettingsActivity;
import com.example.simplecalculate.ui.activity.ThemeActivity;

/**
 * 主题颜色按钮：打开ThemeActivity，结果交给SettingsResultCallback
 */
public final class ThemeButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ThemeButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityLauncher.launch(new Intent(activity, ThemeActivity.class));
    }
}
