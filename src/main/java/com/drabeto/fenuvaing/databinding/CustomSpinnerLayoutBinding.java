/*
 * Wraps the custom_spinner_layout layout, whose root is itself a single TextView with no named
 * children, so binding only checks the root for null and casts it. Both inflate overloads inflate
 * the layout without attaching, optionally add the root to the parent, and then hand the root to
 * bind.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabeto.fenuvaing.R;

public final class CustomSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CustomSpinnerLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check is the only validation here, since there are no child views to look
    // up; a root that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomSpinnerLayoutBinding((TextView) rootView);
  }
}
