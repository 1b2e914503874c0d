/*
 * Static helpers for rating the app in a store and for the soft keyboard. hasAppMarket and
 * isTencentMarketInstalled report what the device can open, and openMarket opens a store details
 * page either in a given store package or in one the system picks.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 应用市场与软键盘工具
 */
public final class AppUtil {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 是否有应用能打开应用市场的详情页 */
    public static boolean hasAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Builds the market intent for this app's own package; an empty query result means no
        // installed activity handles it.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** 是否安装了腾讯应用宝 */
    public static boolean isTencentMarketInstalled(Context context) {
        try {
            // Asks for the package's info with no flags; NameNotFoundException means the package
            // is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.android.qqdownloader", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开应用市场的详情页
     *
     * @param appPackage    要评分的应用包名
     * @param marketPackage 应用市场包名，为空则由系统选择
     */
    public static void openMarket(Activity activity, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        if (!TextUtils.isEmpty(marketPackage)) {
            // With a package set, only that store may handle the intent; with a null or empty one,
            // the system resolves the intent itself.
            intent.setPackage(marketPackage);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When nothing can handle the intent, the error is printed and the method returns
            // without telling the caller.
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input manager which window's keyboard to hide, so the
        // view must be attached to a window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Dialog dialog, EditText editText) {
        // Focus moves to the field first, so the keyboard that is shown types into it.
        editText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
