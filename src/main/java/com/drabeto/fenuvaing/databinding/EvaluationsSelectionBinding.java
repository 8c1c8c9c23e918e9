/*
 * Gives typed access to the evaluations_selection layout: a RelativeLayout root with a button and
 * a RecyclerView. Callers inflate the layout with either overload, or bind an existing view; bind
 * resolves btnCreateEval and then listEvaluations, and builds the binding only when both are
 * present. A missing view ends in a NullPointerException whose message carries that id's resource
 * name.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class EvaluationsSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateEval;

  @NonNull
  public final RecyclerView listEvaluations;

  private EvaluationsSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateEval, @NonNull RecyclerView listEvaluations) {
    this.rootView = rootView;
    this.btnCreateEval = btnCreateEval;
    this.listEvaluations = listEvaluations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and is not attached; the
    // caller is responsible for placing getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluations_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationsSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Because btnCreateEval is checked first, a layout missing both views reports btnCreateEval
      // and never looks for listEvaluations.
      id = R.id.btnCreateEval;
      Button btnCreateEval = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateEval == null) {
        break missingId;
      }

      id = R.id.listEvaluations;
      RecyclerView listEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (listEvaluations == null) {
        break missingId;
      }

      return new EvaluationsSelectionBinding((RelativeLayout) rootView, btnCreateEval,
          listEvaluations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
