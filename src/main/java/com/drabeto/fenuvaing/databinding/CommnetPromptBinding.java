/*
 * Wraps an inflated commnet_prompt layout: a LinearLayout root holding a text view and an editable
 * text field. Both inflate overloads inflate the layout and pass its root to bind, which builds an
 * instance only when both children are present and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class CommnetPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText userInput;

  private CommnetPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull EditText userInput) {
    this.rootView = rootView;
    this.textView = textView;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommnetPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits a standalone view that a caller places inside another
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommnetPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commnet_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommnetPromptBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // textView is looked up before userInput, so if both are missing only textView appears in the
    // exception message.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.userInput;
      EditText userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException after both children were found.
      return new CommnetPromptBinding((LinearLayout) rootView, textView, userInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
