/* Stand-in for evrencoskun's TableView: the adapter's headers and cells in a plain grid; a click selects a cell. */
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.SelectionHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

public class TableView extends ScrollView {

    private final TableLayout mGrid;
    private final SelectionHandler mSelectionHandler = new SelectionHandler();
    private AbstractTableAdapter<?, ?, ?> mAdapter;
    private ITableViewListener mTableViewListener;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGrid = new TableLayout(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(mGrid);
        addView(horizontal);
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
        adapter.setTableView(this);
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return mAdapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        mTableViewListener = listener;
    }

    public SelectionHandler getSelectionHandler() {
        return mSelectionHandler;
    }

    /** Builds the grid anew from the adapter's items; the adapter calls it when they are set. */
    public <CH, RH, C> void showItems(AbstractTableAdapter<CH, RH, C> adapter) {
        mSelectionHandler.clearSelection();
        mGrid.removeAllViews();

        TableRow header = new TableRow(getContext());
        View corner = adapter.getCornerView();
        if (corner.getParent() != null) ((ViewGroup) corner.getParent()).removeView(corner);
        header.addView(corner);
        List<CH> columnHeaders = adapter.getColumnHeaderRecyclerViewAdapter().getItems();
        for (int column = 0; column < columnHeaders.size(); column++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header);
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(column), column);
            header.addView(holder.itemView);
        }
        mGrid.addView(header);

        List<RH> rowHeaders = adapter.getRowHeaderRecyclerViewAdapter().getItems();
        List<List<C>> cells = adapter.getCellRecyclerViewAdapter().getItems();
        // Every row and every cell gets its own holder built at once, unlike the library, whose
        // RecyclerViews create holders only for visible items and reuse them.
        for (int row = 0; row < cells.size(); row++) {
            TableRow line = new TableRow(getContext());
            AbstractViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(line);
            adapter.onBindRowHeaderViewHolder(rowHeader, rowHeaders.get(row), row);
            line.addView(rowHeader.itemView);
            for (int column = 0; column < cells.get(row).size(); column++) {
                AbstractViewHolder cell = adapter.onCreateCellViewHolder(line);
                adapter.onBindCellViewHolder(cell, cells.get(row).get(column), column, row);
                final int c = column, r = row;
                // Only a plain cell click reaches the listener here; the library also reports long
                // presses, double clicks and header clicks.
                cell.itemView.setOnClickListener(view -> {
                    mSelectionHandler.setSelectedCell(view);
                    if (mTableViewListener != null) mTableViewListener.onCellClicked(cell, c, r);
                });
                line.addView(cell.itemView);
            }
            mGrid.addView(line);
        }
    }
}
