/*
 * Binds the form_evaluation layout, a ConstraintLayout root with two Spinners and two TextViews.
 * The inflate overloads funnel into bind, which looks up spnCartillas, spnModulos, textViewModulo
 * and txtEvalType in that order and constructs the binding only when all four are found. The first
 * id whose lookup returns null is reported by resource name in a NullPointerException.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class FormEvaluationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind's cast fails with ClassCastException if the
   * inflated root is another type, but only after all four children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spnCartillas;

  @NonNull
  public final Spinner spnModulos;

  @NonNull
  public final TextView textViewModulo;

  @NonNull
  public final TextView txtEvalType;

  private FormEvaluationBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spnCartillas,
      @NonNull Spinner spnModulos, @NonNull TextView textViewModulo, @NonNull TextView txtEvalType) {
    this.rootView = rootView;
    this.spnCartillas = spnCartillas;
    this.spnModulos = spnModulos;
    this.textViewModulo = textViewModulo;
    this.txtEvalType = txtEvalType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root; parent, when not null,
    // only supplies layout params until the optional addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.form_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEvaluationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.spnCartillas;
      Spinner spnCartillas = ViewBindings.findChildViewById(rootView, id);
      if (spnCartillas == null) {
        break missingId;
      }

      id = R.id.spnModulos;
      Spinner spnModulos = ViewBindings.findChildViewById(rootView, id);
      if (spnModulos == null) {
        break missingId;
      }

      id = R.id.textViewModulo;
      TextView textViewModulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewModulo == null) {
        break missingId;
      }

      id = R.id.txtEvalType;
      TextView txtEvalType = ViewBindings.findChildViewById(rootView, id);
      if (txtEvalType == null) {
        break missingId;
      }

      return new FormEvaluationBinding((ConstraintLayout) rootView, spnCartillas, spnModulos,
          textViewModulo, txtEvalType);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.textViewModulo when
    // spnCartillas and spnModulos were found but textViewModulo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
