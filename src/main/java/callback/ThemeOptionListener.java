/*
 * One class serves two screens: the constructor fixes the target, and only the callback that
 * matches that target may fire, because each callback casts target to its own activity type.
 */
package callback;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.example.simplecalculate.ui.activity.SettingsActivity;
import com.example.simplecalculate.ui.activity.ThemeActivity;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * SettingsActivity中主题下拉框的监听器，或ThemeActivity中工具栏菜单的监听器
 */
public final class ThemeOptionListener implements OnSpinnerItemSelectedListener, Toolbar.OnMenuItemClickListener {
    /** SettingsActivity或ThemeActivity */
    public final Object target;

    public ThemeOptionListener(SettingsActivity target) {
        this.target = target;
    }

    public ThemeOptionListener(ThemeActivity target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        ((SettingsActivity) target).themeIndex = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ((ThemeActivity) target).returnResult();
        // The item is not checked, so a click on any menu item returns the result and is reported
        // as handled.
        return true;
    }
}
