/*
 * Binds a table cell layout whose LinearLayout root holds a single text view. Both inflate
 * overloads end in bind, which casts the root, finds the text view by ID, and throws at once if it
 * is absent. With only one child to check, the error path is inline rather than a labeled block.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.tableview_cell_layout</code>.
 */
public final class TableviewCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, taken by cast in bind.
   */
  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final TextView cellData;

  private TableviewCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellContainer, @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellData = cellData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The following addView call requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tableview_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableviewCellLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type raises ClassCastException
    // before cell_data is sought.
    LinearLayout cellContainer = (LinearLayout) rootView;

    int id;
    TextView cellData;
    id = R.id.cell_data;
    cellData = ViewBindings.findChildViewById(rootView, id);
    // A missing cell_data view ends binding here. The message carries its full resource name, for
    // example one ending in id/cell_data.
    if (cellData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only with a non-null cellData, matching the field's non-null contract.
    return new TableviewCellLayoutBinding((LinearLayout) rootView, cellContainer, cellData);
  }
}
