/*
 * Handles the buttons of a reward dialog on MainActivity. Kind 0 adds 60 to the reward and saves
 * it through updateRewardState. Any other kind tries to open an app market page for this app's
 * package and then adds 730. The dialog is closed afterwards on both paths.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.simplecalculate.ui.activity.MainActivity;

import util.AppUtil;

/**
 * Dialog中的监听器
 */
public final class RateClickListener implements View.OnClickListener {

    /** 标记，为0则直接增加奖励，其他则跳转应用市场评分后增加奖励 */
    public final int kind;
    /** 为MainActivity的实例 */
    public final MainActivity activity;
    public final AlertDialog dialog;

    /**
     * 一个Dialog的监听器
     *
     * @param activity MainActivity
     * @param kind   标记
     */
    public RateClickListener(MainActivity activity, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                activity.rewardState.rewardAmount += 60;
                activity.updateRewardState(activity.rewardState);
                dialog.dismiss();
                break;
            }
            default: {
                String name = "";
                String mark = "";
                // 华为市场
                if (AppUtil.isHuawei()) {
                    // 华为应用市场
                    name = AppUtil.hasAppMarket(activity.getApplicationContext()) ? "com.huawei.appmarket" : name;
                    mark = activity.getPackageName();
                    AppUtil.openMarket(activity, mark, name);
                } else {
                    // 普通手机
                    if (!AppUtil.isTencentMarketInstalled(activity.getApplicationContext())) {
                        // 应用宝
                        Toast.makeText(activity, "请安装腾讯应用宝", Toast.LENGTH_SHORT).show();
                    } else {
                        name = "com.tencent.android.qqdownloader";
                        // 应用宝
                        mark = activity.getPackageName();
                        if (!AppUtil.hasAppMarket(activity.getApplicationContext())) {
                            name = "";
                        } else if (AppUtil.isHuawei()) {
                            name = "com.huawei.appmarket";
                        }
                        AppUtil.openMarket(activity, mark, name);
                    }

                }
                // The 730 is added whether or not a market was opened, including when only the
                // install toast was shown.
                activity.rewardState.rewardAmount += 730;
                activity.updateRewardState(activity.rewardState);
                dialog.dismiss();
                break;
            }
        }
    }
}
