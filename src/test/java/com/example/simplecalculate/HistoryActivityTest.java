/*
 * Seeds LitePal with DataBaseCalculate rows, opens HistoryActivity and drives its list and dialogs
 * as a user would: a long press deletes or annotates one record, and the clear button wipes
 * everything. Each check compares two views of the same data. One is the activity's historyItems
 * list, shown newest first; the other is the rows LitePal still holds, in insertion order. The
 * clear test also watches the static AppSettings.historyChanged flag, which it resets by hand
 * because static fields outlive one activity.
 */
package com.example.simplecalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.example.calculate.R;
import com.example.simplecalculate.data.DataBaseCalculate;
import com.example.simplecalculate.ui.activity.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import config.AppSettings;

/** History screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Rows are saved before the activity is built so that its setup already finds them; saving
     * after setup would leave the shown list empty.
     */
    private static HistoryActivity open(String... calculations) {
        for (String calculation : calculations) {
            new DataBaseCalculate(calculation).save();
        }
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    private static Dialog longPress(HistoryActivity activity, int position) {
        ListView list = activity.findViewById(R.id.history_list);
        // Calls the long-click listener directly instead of sending touch events; the view
        // argument is null, so the listener has to work from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog clearAll(HistoryActivity activity) {
        activity.findViewById(R.id.history_clear_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static List<DataBaseCalculate> saved() {
        return LitePal.findAll(DataBaseCalculate.class);
    }

    @Test
    public void listsNewestFirstAndDeletesTheLongPressedRecord() {
        // The rows are saved as 1+1, 2*3, 9-4 and listed in reverse, so position 0 is the newest
        // row, 9-4=5.
        HistoryActivity activity = open("1+1=2", "2*3=6", "9-4=5");
        assertEquals(Arrays.asList("9-4=5", "2*3=6", "1+1=2"), activity.historyItems);
        assertEquals(3, ((ListView) activity.findViewById(R.id.history_list)).getAdapter().getCount());

        Dialog dialog = longPress(activity, 0);
        // The first dialog button deletes: the dialog closes, the entry leaves the list and the
        // stored rows drop from three to two, with 2*3=6 second in stored order.
        dialog.findViewById(R.id.dialog_choice_first_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("2*3=6", "1+1=2"), activity.historyItems);
        assertEquals(2, saved().size());
        assertEquals("2*3=6", saved().get(1).getCalculateStr());
    }

    @Test
    public void noteIsSavedAndListed() {
        HistoryActivity activity = open("1+1=2", "2*3=6");
        // In the newest-first list of two, position 1 is 1+1=2, the oldest row, which is why the
        // note shows up in saved().get(0) and in historyItems.get(1).
        longPress(activity, 1).findViewById(R.id.dialog_choice_second_btn).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        EditText content = note.findViewById(R.id.history_dialog_add_note_content_et);
        content.setText("tip");
        note.findViewById(R.id.history_dialog_add_note_enter_Btn).performClick();
        assertFalse(note.isShowing());
        assertEquals("tip", saved().get(0).getNoteStr());
        // A noted entry is listed as the calculation, a newline, then the note.
        assertEquals("1+1=2\ntip", activity.historyItems.get(1));
    }

    @Test
    public void clearAllDeletesEverythingButCancelKeepsIt() {
        // The static flag carries over between tests; resetting it means only this test's actions
        // can set it.
        AppSettings.historyChanged = false;
        HistoryActivity activity = open("1+1=2", "2*3=6");
        Dialog dialog = clearAll(activity);
        // The second button cancels: the dialog closes, and the list, the stored rows and the flag
        // stay as they were.
        dialog.findViewById(R.id.dialog_choice_second_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.historyItems.size());
        assertEquals(2, saved().size());
        assertFalse(AppSettings.historyChanged);

        clearAll(activity).findViewById(R.id.dialog_choice_first_btn).performClick();
        assertTrue(activity.historyItems.isEmpty());
        assertTrue(saved().isEmpty());
        assertEquals(0, activity.historyCount);
        assertTrue(AppSettings.historyChanged);

        // Clearing a history that is already empty still closes the dialog but does not set the
        // flag again.
        AppSettings.historyChanged = false;
        dialog = clearAll(activity);
        dialog.findViewById(R.id.dialog_choice_first_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppSettings.historyChanged);
    }
}
