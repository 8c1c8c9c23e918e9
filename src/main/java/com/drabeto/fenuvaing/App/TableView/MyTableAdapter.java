/*
 * Turns the summary table's three models into views for the evrencoskun TableView. Column headers
 * and cells come from data-binding layouts, row headers are plain TextViews built in code, and the
 * corner is an empty View. The table creates holders through the onCreate methods and fills them
 * through the matching onBind methods, passing the model for each position. Each onBind casts the
 * holder to the type its onCreate returns, so the two methods of a pair must change together.
 */
package com.drabeto.fenuvaing.App.TableView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.TableView.model.CellModel;
import com.drabeto.fenuvaing.App.TableView.model.ColumnHeaderModel;
import com.drabeto.fenuvaing.App.TableView.model.RowHeaderModel;
import com.drabeto.fenuvaing.databinding.TableviewCellLayoutBinding;
import com.drabeto.fenuvaing.databinding.TableviewColumnHeaderLayoutBinding;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class MyTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, CellModel> {

    public MyTableAdapter(Context context) {
        super(context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent) {
        // attachToRoot is false because the table adds the view to its row itself; the parent only
        // supplies layout params.
        return new CellViewHolder(TableviewCellLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, CellModel cellItem, int column, int row) {
        // a row with fewer values than the first one leaves its last cells empty
        ((CellViewHolder) holder).mBinding.cellData.setText(cellItem != null ? cellItem.getContent() : "");
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent) {
        return new ColumnHeaderViewHolder(TableviewColumnHeaderLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeaderModel columnHeaderItem, int column) {
        ((ColumnHeaderViewHolder) holder).mBinding.columnHeaderTextView.setText(columnHeaderItem.getData());
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent) {
        TextView textView = new TextView(mContext);
        // Converts 8 dp to pixels, e.g. 8 × 2.625 = 21 px; the int cast drops any fraction.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return new AbstractViewHolder(textView);
    }

    /**
     * itemView is the TextView made in onCreateRowHeaderViewHolder, so this cast holds.
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeaderModel rowHeaderItem, int row) {
        ((TextView) holder.itemView).setText(rowHeaderItem.getData());
    }

    @Override
    public View onCreateCornerView() {
        // An empty View fills the corner above the row headers.
        return new View(mContext);
    }

    static class CellViewHolder extends AbstractViewHolder {
        /**
         * Kept so onBindCellViewHolder reaches cellData without a view lookup.
         */
        final TableviewCellLayoutBinding mBinding;

        CellViewHolder(TableviewCellLayoutBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class ColumnHeaderViewHolder extends AbstractViewHolder {
        final TableviewColumnHeaderLayoutBinding mBinding;

        ColumnHeaderViewHolder(TableviewColumnHeaderLayoutBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // the table is not sorted: no use for the sort button
            binding.columnHeaderSortImageButton.setVisibility(View.GONE);
        }
    }
}
