/* Stand-in for evrencoskun's ITableViewListener: told of clicks on the table's cells. */
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ITableViewListener {

    void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row);
}
