package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    private final NightModeHelper nightModeHelper = new NightModeHelper();

    public NightModeHelper getNightModeHelper() {
        return nightModeHelper;
    }

    public final class NightModeHelper {
        /**
         * @param mode AppCompatDelegate.MODE_NIGHT_NO 或 MODE_NIGHT_YES
         */
        public void setNightMode(int mode) {
            getDelegate().setLocalNightMode(mode);
        }
    }
}
