/*
 * Saves the text typed in the note dialog onto one history record, then reloads the history from
 * the database, redraws the list, hides the keyboard and closes the dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.simplecalculate.data.DataBaseCalculate;
import com.example.simplecalculate.ui.activity.HistoryActivity;

import util.AppUtil;

/**
 * 备注对话框的确定按钮：保存备注
 */
public final class HistoryNoteListener implements View.OnClickListener {
    public final HistoryActivity activity;
    /** 记录在historyRecords中的位置 */
    public final int index;
    public final EditText content;
    public final AlertDialog dialog;

    public HistoryNoteListener(HistoryActivity activity, int index, EditText content, AlertDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // index is a position in historyRecords, which is oldest first, so it is not the same as
        // the row position in the list, which shows the newest first.
        DataBaseCalculate record = activity.historyRecords.get(index);
        record.setNoteStr(content.getText().toString());
        record.save();
        // refreshHistory rebuilds historyItems from the database, so the new note appears only
        // after this reload and the adapter notification that follows it.
        activity.refreshHistory();
        activity.historyAdapter.notifyDataSetChanged();
        AppUtil.hideKeyboard(activity, content);
        dialog.dismiss();
    }
}
