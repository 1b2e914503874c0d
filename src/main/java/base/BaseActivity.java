/*
 * Base activity that gives each screen a helper for a two-button choice dialog built from a custom
 * layout; the three arguments are string resource ids, and callers attach their own click handlers
 * to the returned dialog's buttons.
 */
package base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.calculate.R;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /** 显示一个标题、两个按钮的对话框 */
    public AlertDialog showChoiceDialog(int title, int first, int second) {
        View view = getLayoutInflater().inflate(R.layout.dialog_choice, null, false);
        ((TextView) view.findViewById(R.id.dialog_choice_title_tv)).setText(title);
        ((Button) view.findViewById(R.id.dialog_choice_first_btn)).setText(first);
        ((Button) view.findViewById(R.id.dialog_choice_second_btn)).setText(second);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The dialog is shown before it is returned, so callers can find the inflated buttons on
        // it with findViewById.
        dialog.show();
        return dialog;
    }
}
