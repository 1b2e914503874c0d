/*
 * Each constant listens to one key dropdown and writes the selected position into the matching
 * global key setting.
 */
package callback;

import android.view.View;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import config.AppSettings;

/**
 * 按键相关的下拉框：按键高度、三角函数
 */
public enum KeySpinnerListener implements OnSpinnerItemSelectedListener {
    KEY_HEIGHT,
    TRIGONOMETRIC;

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        if (this == KEY_HEIGHT) {
            // The raw position is stored as an index; what each index means is left to the code
            // that reads keyHeightIndex.
            AppSettings.keyHeightIndex = position;
        } else {
            // 0为开启，1为关闭
            AppSettings.trigonometricMode = position == 0;
        }
    }
}
