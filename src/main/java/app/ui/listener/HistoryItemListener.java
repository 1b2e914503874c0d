/*
 * Handles the choices of the long-press menu on a history item. Kind 0 deletes the record behind
 * the pressed row and refreshes the list. Kind 1 closes the menu and opens a second dialog for
 * editing that record's note; its cancel button reuses HistoryDialogListener and its confirm
 * button hands the text to HistoryNoteListener. Rows are shown in reverse order of historyRecords,
 * so both paths map the row position to historyCount - position - 1.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.calculate.R;
import com.example.simplecalculate.data.DataBaseCalculate;
import com.example.simplecalculate.ui.activity.HistoryActivity;

import log.LogUtil;
import org.litepal.LitePal;
import util.AppUtil;
import util.ThemeUtil;

/**
 * HistoryActivity中列表长按的Pop弹窗能接受的监听器
 */
public final class HistoryItemListener implements View.OnClickListener {
    /** 标记 0：删除；1：备注 */
    public final int kind;
    public final HistoryActivity activity;
    /** 所占的item位置 */
    public final int position;
    /** 存放控件的对话框 */
    public final AlertDialog dialog;

    /**
     * 历史记录长按单项删除
     *
     * @param activity HistoryActivity
     */
    public HistoryItemListener(HistoryActivity activity, int position, AlertDialog dialog) {
        // The overloads differ only in parameter order: position before dialog selects delete, and
        // dialog before position selects the note editor.
        this.kind = 0;
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * 历史记录长按编辑备注
     *
     * @param activity HistoryActivity
     */
    public HistoryItemListener(HistoryActivity activity, AlertDialog dialog, int position) {
        this.kind = 1;
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }


    @Override
    public void onClick(View view) {

        switch (kind) {
            case 0: {
                // Maps the row to its record, newest first: with historyCount 5, row 0 is record 4
                // and row 4 is record 0. A row past the count gives a negative index, and then
                // nothing is deleted.
                if (activity.historyCount - position - 1 >= 0) {
                    LogUtil.logger.log("历史记录onLongItemClick: %s", activity.historyRecords.get(activity.historyCount - position - 1).getId());
                    LitePal.delete(DataBaseCalculate.class, activity.historyRecords.get(activity.historyCount - position - 1).getId());
                    // refreshHistory runs before notifyDataSetChanged so the adapter redraws
                    // against the updated data.
                    activity.refreshHistory();
                    activity.historyAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
                break;
            }
            default: {
                int p = activity.historyCount - position - 1;
                // The menu dialog is closed before the note dialog is built, so only one is on
                // screen.
                dialog.dismiss();
                try {
                    View noteView = LayoutInflater.from(activity).inflate(R.layout.dialog_history_note_layoyt, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(noteView);
                    AlertDialog noteDialog = builder.create();
                    TextView title = noteView.findViewById(R.id.history_dialog_add_note_title_tv);
                    EditText content = noteView.findViewById(R.id.history_dialog_add_note_content_et);
                    Button cancel = noteView.findViewById(R.id.history_dialog_add_note_cancel_Btn);
                    Button enter = noteView.findViewById(R.id.history_dialog_add_note_enter_Btn);
                    title.setGravity(Gravity.LEFT);
                    cancel.setText(activity.getString(R.string.cancel));
                    enter.setText(activity.getString(R.string.enter));
                    content.setText(activity.historyRecords.get(p).getNoteStr());
                    AppUtil.showKeyboard(noteDialog, content);
                    // 取消
                    cancel.setOnClickListener(new HistoryDialogListener(activity, noteDialog, 1));
                    // 确定
                    enter.setOnClickListener(new HistoryNoteListener(activity, p, content, noteDialog));


                    // 设置确定按钮颜色
                    if (ThemeUtil.getThemeColor(activity.themeType, activity.customColor, activity) != 0) {
                        // A theme colour of 0 is treated as none, which leaves the button's
                        // default colour.
                        enter.setTextColor(ThemeUtil.getThemeColor(activity.themeType, activity.customColor, activity));
                    }
                    // 点击外部控件不消失
                    noteDialog.setCanceledOnTouchOutside(false);
                    noteDialog.show();
                    // The window is adjusted after show. Its width is five sixths of the screen,
                    // with the integer division done first: 1080 pixels gives 180 * 5 = 900.
                    Window window = noteDialog.getWindow();
                    // 透明背景
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // 设置宽度
                    window.setLayout((activity.getResources().getDisplayMetrics().widthPixels / 6) * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Touches outside do not close the note dialog, while setCancelable(true)
                    // still lets the back key dismiss it.
                    noteDialog.setCancelable(true);
                } catch (Exception e) {
                    // Any failure while building or showing the note dialog is only printed, so
                    // the menu stays closed and no note is saved.
                    e.printStackTrace();
                }
                break;
            }
        }
    }


}
