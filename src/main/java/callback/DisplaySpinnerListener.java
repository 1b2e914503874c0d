/*
 * Each constant is one shared listener for one display dropdown, and the constant decides which
 * global setting the selected position writes.
 */
package callback;

import android.view.View;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import config.AppSettings;

/**
 * 显示相关的下拉框：空格、精度
 */
public enum DisplaySpinnerListener implements OnSpinnerItemSelectedListener {
    SPACE,
    SCALE;

    /** 精度下拉框各项的值 */
    private static final int[] SCALES = {2, 5, 7, 11, 19};

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        if (this == SPACE) {
            // 0为开启，1为关闭
            AppSettings.spaceEnabled = position == 0;
        } else {
            // The position is mapped through SCALES, so position 2 sets a scale of 7; a position
            // above 4 would throw ArrayIndexOutOfBoundsException.
            AppSettings.scale = SCALES[position];
        }
    }
}
