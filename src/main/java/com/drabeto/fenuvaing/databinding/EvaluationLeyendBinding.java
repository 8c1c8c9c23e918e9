/*
 * Wraps the evaluation_leyend layout, a LinearLayout root with no named child views, so the
 * binding carries only the root. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and call bind.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabeto.fenuvaing.R;

public final class EvaluationLeyendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EvaluationLeyendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationLeyendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationLeyendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_leyend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationLeyendBinding bind(@NonNull View rootView) {
    // The null check is the whole validation; a root that is not a LinearLayout fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EvaluationLeyendBinding((LinearLayout) rootView);
  }
}
