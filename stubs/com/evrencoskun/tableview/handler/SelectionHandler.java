/* Stand-in for evrencoskun's SelectionHandler: the selected cell (its view is in the selected state). */
package com.evrencoskun.tableview.handler;

import android.view.View;

public class SelectionHandler {

    private View mSelectedView;

    public void setSelectedCell(View cellView) {
        clearSelection();
        mSelectedView = cellView;
        cellView.setSelected(true);
    }

    public void clearSelection() {
        if (mSelectedView != null) mSelectedView.setSelected(false);
        mSelectedView = null;
    }
}
