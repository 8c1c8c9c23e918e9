/* Stand-in for evrencoskun's AbstractTableAdapter: keeps the headers and cells; the subclass makes their views. */
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {

    protected final Context mContext;
    private final Items<CH> mColumnHeaderItems = new Items<>();
    private final Items<RH> mRowHeaderItems = new Items<>();
    private final Items<List<C>> mCellItems = new Items<>();
    private TableView mTableView;
    private View mCornerView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        // Null lists are stored as given here; the library's setters return on null instead.
        mColumnHeaderItems.mItems = columnHeaderItems;
        mRowHeaderItems.mItems = rowHeaderItems;
        mCellItems.mItems = cellItems;
        if (mTableView != null) mTableView.showItems(this);
    }

    public View getCornerView() {
        if (mCornerView == null) mCornerView = onCreateCornerView();
        return mCornerView;
    }

    public Items<CH> getColumnHeaderRecyclerViewAdapter() {
        return mColumnHeaderItems;
    }

    public Items<RH> getRowHeaderRecyclerViewAdapter() {
        return mRowHeaderItems;
    }

    /** The cells, one list per row. */
    public Items<List<C>> getCellRecyclerViewAdapter() {
        return mCellItems;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItem, int column, int row);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItem, int column);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItem, int row);

    public abstract View onCreateCornerView();

    /** The items of one part of the table (the real library keeps each part in a RecyclerView adapter). */
    public static class Items<T> {

        private List<T> mItems = new ArrayList<>();

        public List<T> getItems() {
            return mItems;
        }
    }
}
