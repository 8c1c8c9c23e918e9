/* Stand-in for evrencoskun's SelectionHandler: the selected cell (its view is in the selected state). */
package com.evrencoskun.tableview.handler;

import android.view.View;

public class SelectionHandler {

    private View mSelectedView;
    private int mSelectedColumn = -1;
    private int mSelectedRow = -1;

    public void setSelectedCell(View cellView, int column, int row) {
        clearSelection();
        mSelectedView = cellView;
        mSelectedColumn = column;
        mSelectedRow = row;
        cellView.setSelected(true);
    }

    public void clearSelection() {
        if (mSelectedView != null) mSelectedView.setSelected(false);
        mSelectedView = null;
        mSelectedColumn = -1;
        mSelectedRow = -1;
    }

    public int getSelectedColumnPosition() {
        return mSelectedColumn;
    }

    public int getSelectedRowPosition() {
        return mSelectedRow;
    }
}
