/*
 * Receives the result of the theme screen and copies its theme type and custom color into fields
 * of the settings activity.
 */
package callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.simplecalculate.ui.activity.SettingsActivity;

/**
 * 接收ThemeActivity返回的主题
 */
public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A result that is not RESULT_OK, or one with no data, leaves both fields unchanged; a
        // missing extra also keeps the current value, because each current value is passed as the
        // default.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // onResume用这两个值重新给开关上色
            activity.themeType = data.getIntExtra("themeType", activity.themeType);
            activity.themeCustomColor = data.getIntExtra("themeCustomColor", activity.themeCustomColor);
        }
    }
}
