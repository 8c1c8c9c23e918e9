/*
 * Binds a table column header layout: a LinearLayout root that holds a sort image button and a
 * header text view. Both inflate overloads delegate to bind, which casts the root first, then
 * looks up the button and then the text view. Each lookup throws its own exception immediately if
 * the view is absent, so an instance is built only when both exist.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.tableview_column_header_layout</code>.
 */
public final class TableviewColumnHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout columnHeaderContainer;

  /**
   * Resolved before the text view, so if both are missing only this one is reported.
   */
  @NonNull
  public final ImageButton columnHeaderSortImageButton;

  @NonNull
  public final TextView columnHeaderTextView;

  private TableviewColumnHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnHeaderContainer,
      @NonNull ImageButton columnHeaderSortImageButton, @NonNull TextView columnHeaderTextView) {
    this.rootView = rootView;
    this.columnHeaderContainer = columnHeaderContainer;
    this.columnHeaderSortImageButton = columnHeaderSortImageButton;
    this.columnHeaderTextView = columnHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without attaching. The manual
    // attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tableview_column_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableviewColumnHeaderLayoutBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before either child
    // lookup.
    LinearLayout columnHeaderContainer = (LinearLayout) rootView;

    // Reused for both lookups, so each error message is built from the ID that was just tried.
    int id;
    ImageButton columnHeaderSortImageButton;
    id = R.id.column_header_sort_imageButton;
    columnHeaderSortImageButton = ViewBindings.findChildViewById(rootView, id);
    if (columnHeaderSortImageButton == null) {
      // For example, a missing sort button gives a message ending in the
      // package:id/column_header_sort_imageButton resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView columnHeaderTextView;
    id = R.id.column_header_textView;
    columnHeaderTextView = ViewBindings.findChildViewById(rootView, id);
    // Checked only after the sort button was found, so this branch means the button exists but the
    // text view does not.
    if (columnHeaderTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both children are non-null here, and the root appears twice: once as the private root and
    // once as columnHeaderContainer.
    return new TableviewColumnHeaderLayoutBinding((LinearLayout) rootView, columnHeaderContainer,
        columnHeaderSortImageButton, columnHeaderTextView);
  }
}
