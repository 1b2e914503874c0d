/*
 * Shows the saved calculations from the LitePal database in a ListView, newest first, with any
 * note on a second line. refreshHistory keeps three things in step: historyRecords in read order,
 * historyCount, and the reversed display texts in historyItems. Code that changes the database
 * calls it and then notifies historyAdapter. A long press on a row and the clear button each open
 * a choice dialog, and every dialog button gets a listener that holds this activity.
 */
package com.example.simplecalculate.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.example.calculate.R;
import com.example.simplecalculate.data.DataBaseCalculate;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.HistoryDialogListener;
import app.ui.listener.HistoryItemListener;
import base.BaseActivity;
import config.AppSettings;

/**
 * 历史记录：最新的记录在最上面，长按删除或备注，可全部清空
 */
public class HistoryActivity extends BaseActivity {

    /** 按保存顺序的记录 */
    public List<DataBaseCalculate> historyRecords;
    /**
     * Kept equal to historyRecords.size() by refreshHistory.
     */
    public int historyCount;
    /** 列表显示的文本，最新的在前 */
    public final List<String> historyItems = new ArrayList<>();
    /**
     * Wraps the historyItems list itself, so the in-place changes made by refreshHistory appear
     * once notifyDataSetChanged is called.
     */
    public ArrayAdapter<String> historyAdapter;
    public int themeType, customColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The theme values are copied once at creation and are not read again in this class.
        themeType = AppSettings.themeType;
        customColor = AppSettings.themeCustomColor;

        ListView list = findViewById(R.id.history_list);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyItems);
        list.setAdapter(historyAdapter);
        // Fills historyItems before the list is first drawn.
        refreshHistory();

        list.setOnItemLongClickListener((parent, view, position, id) -> {
            AlertDialog dialog = showChoiceDialog(R.string.history_item_title, R.string.history_delete, R.string.history_note);
            // The two HistoryItemListener constructors differ only in argument order: (position,
            // dialog) for the first button and (dialog, position) for the second. position is the
            // list row, counted newest first.
            dialog.findViewById(R.id.dialog_choice_first_btn).setOnClickListener(new HistoryItemListener(this, position, dialog));
            dialog.findViewById(R.id.dialog_choice_second_btn).setOnClickListener(new HistoryItemListener(this, dialog, position));
            return true;
        });
        Button clear = findViewById(R.id.history_clear_btn);
        clear.setOnClickListener(v -> {
            AlertDialog dialog = showChoiceDialog(R.string.history_clear_title, R.string.history_delete, R.string.cancel);
            // Codes 0 and 1 tell HistoryDialogListener which of the two buttons it handles.
            dialog.findViewById(R.id.dialog_choice_first_btn).setOnClickListener(new HistoryDialogListener(this, dialog, 0));
            dialog.findViewById(R.id.dialog_choice_second_btn).setOnClickListener(new HistoryDialogListener(this, dialog, 1));
        });
    }

    /** 从数据库重新读取全部记录 */
    public void refreshHistory() {
        // Reads all rows in the order LitePal returns them, and the loop below reverses that
        // order; records A, B, C become the items C, B, A.
        historyRecords = LitePal.findAll(DataBaseCalculate.class);
        historyCount = historyRecords.size();
        historyItems.clear();
        for (int i = historyCount - 1; i >= 0; i--) {
            DataBaseCalculate record = historyRecords.get(i);
            String note = record.getNoteStr();
            // A null or empty note shows only the expression; otherwise the note goes on a new
            // line below it.
            historyItems.add(TextUtils.isEmpty(note) ? record.getCalculateStr() : record.getCalculateStr() + "\n" + note);
        }
    }
}
