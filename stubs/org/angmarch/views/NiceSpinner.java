/*
 * Stand-in for the NiceSpinner widget (org.angmarch.views), which no package registry serves here:
 * a TextView that shows the selected one of the entries given by android:entries in the layout;
 * a click lists them, and picking one selects it and tells the listener.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class NiceSpinner extends TextView {
    private final CharSequence[] entries;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] given = array.getTextArray(0);
        array.recycle();
        entries = given != null ? given : new CharSequence[0];
        if (entries.length > 0) {
            setSelectedIndex(0);
        }
        setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(context).setItems(entries, null).create();
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
                setSelectedIndex(position);
                if (listener != null) {
                    listener.onItemSelected(this, view, position, id);
                }
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    public void setSelectedIndex(int position) {
        setText(entries[position]);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }
}
