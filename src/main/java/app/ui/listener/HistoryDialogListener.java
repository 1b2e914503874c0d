/*
 * Handles the two buttons of a history dialog. Kind 0 empties the in-memory history list, its
 * adapter, the stored database rows and the activity's count, and flags the change in AppSettings.
 * Any other kind hides the keyboard for the clicked view. The dialog is dismissed in both cases.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.simplecalculate.data.DataBaseCalculate;
import com.example.simplecalculate.ui.activity.HistoryActivity;

import org.litepal.LitePal;

import config.AppSettings;
import util.AppUtil;

/**
 * HistoryActivity中弹窗能接受的监听器
 */
public final class HistoryDialogListener implements View.OnClickListener {

    /** 标记 0：删除；1：取消 */
    public final int kind;
    public final HistoryActivity activity;
    public final AlertDialog dialog;

    /**
     * 历史记录Dialog选择删除或取消
     *
     * @param activity HistoryActivity
     */
    public HistoryDialogListener(HistoryActivity activity, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        switch (this.kind) {
            case 0: {
                // With nothing listed, the database delete and the change flag are skipped and the
                // dialog simply closes.
                if (!activity.historyItems.isEmpty()) {
                    activity.historyItems.clear();
                    activity.historyAdapter.notifyDataSetChanged();
                    LitePal.deleteAll(DataBaseCalculate.class);
                    activity.historyCount = 0;
                    // 新的变化
                    AppSettings.historyChanged = true;
                }
                dialog.dismiss();
                break;
            }
            default: {
                AppUtil.hideKeyboard(activity, view);
                dialog.dismiss();
                break;
            }
        }
    }
}
