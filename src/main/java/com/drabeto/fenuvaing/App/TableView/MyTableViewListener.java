/*
 * Handles clicks on the cells of the summary table shown by Resume_Details. It looks up the
 * clicked cell and its column header in the adapter's item lists and shows both in a short toast
 * as "header: content".
 */
package com.drabeto.fenuvaing.App.TableView;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.Resume_Details;
import com.drabeto.fenuvaing.App.TableView.model.CellModel;
import com.drabeto.fenuvaing.App.TableView.model.ColumnHeaderModel;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;

public class MyTableViewListener implements ITableViewListener {

    private final TableView mTableView;
    private final Resume_Details mActivity;

    public MyTableViewListener(TableView tableView, Resume_Details activity) {
        this.mTableView = tableView;
        this.mActivity = activity;
    }

    /**
     * Shows the clicked value with the name of its column, which may be scrolled out of sight in a wide table
     */
    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        AbstractTableAdapter<?, ?, ?> adapter = mTableView.getAdapter();
        // Cell items are a list of rows, each a list of cells, so row is the outer index and
        // column the inner one.
        CellModel cell = (CellModel) adapter.getCellRecyclerViewAdapter().getItems().get(row).get(column);
        // A null cell, an empty spot in a short row, shows no toast.
        if (cell == null) return;
        ColumnHeaderModel header = (ColumnHeaderModel) adapter.getColumnHeaderRecyclerViewAdapter().getItems().get(column);
        // For example, a header "Peso" and a cell content "12" give the toast "Peso: 12".
        Toast.makeText(mActivity, header.getData() + ": " + cell.getContent(), Toast.LENGTH_SHORT).show();
    }
}
