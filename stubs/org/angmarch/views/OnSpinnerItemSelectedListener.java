/*
 * Stand-in for the NiceSpinner widget's listener (org.angmarch.views), which no package registry
 * serves here.
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
