/*
 * Binds the dialog_config layout, a LinearLayout root holding a CheckBox, a nested LinearLayout
 * and two Spinners. Inflation always goes through bind, which resolves the four children in a
 * fixed order and creates the binding only when each lookup returns a view. When one is absent,
 * the labeled block exits early and the resource name of that id is put into a
 * NullPointerException.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class DialogConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbData;

  @NonNull
  public final LinearLayout cbDataly;

  @NonNull
  public final Spinner spnCampCult;

  @NonNull
  public final Spinner spnFundo;

  private DialogConfigBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbData,
      @NonNull LinearLayout cbDataly, @NonNull Spinner spnCampCult, @NonNull Spinner spnFundo) {
    this.rootView = rootView;
    this.cbData = cbData;
    this.cbDataly = cbDataly;
    this.spnCampCult = spnCampCult;
    this.spnFundo = spnFundo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; the root joins the parent
    // solely through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Since cbData is looked up first, a layout lacking both cbData and spnFundo reports cbData.
      id = R.id.cbData;
      CheckBox cbData = ViewBindings.findChildViewById(rootView, id);
      if (cbData == null) {
        break missingId;
      }

      id = R.id.cbDataly;
      LinearLayout cbDataly = ViewBindings.findChildViewById(rootView, id);
      if (cbDataly == null) {
        break missingId;
      }

      id = R.id.spnCampCult;
      Spinner spnCampCult = ViewBindings.findChildViewById(rootView, id);
      if (spnCampCult == null) {
        break missingId;
      }

      id = R.id.spnFundo;
      Spinner spnFundo = ViewBindings.findChildViewById(rootView, id);
      if (spnFundo == null) {
        break missingId;
      }

      return new DialogConfigBinding((LinearLayout) rootView, cbData, cbDataly, spnCampCult,
          spnFundo);
    }
    // Reached only through a break, with id still holding the last id that was tried, which is the
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
