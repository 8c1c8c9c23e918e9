/*
 * Binds the login screen layout: a RelativeLayout root with nine required children, covering
 * images, two buttons, a text entry field and three text views. Both inflate overloads end in
 * bind, which looks the children up one by one in a fixed order and stops at the first missing
 * one, throwing with its resource name. Only when all nine are found is the root cast and the
 * private constructor called, so every field of an instance is non-null.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.login_layout</code>.
 */
public final class LoginLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field aliases the root in this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final ImageView cloudConfig;

  @NonNull
  public final EditText edtDni;

  @NonNull
  public final ImageView imgResetConfig;

  @NonNull
  public final TextView titleLogin;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvVersion;

  private LoginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull Button btnLogin, @NonNull Button btnPrivacy, @NonNull ImageView cloudConfig,
      @NonNull EditText edtDni, @NonNull ImageView imgResetConfig, @NonNull TextView titleLogin,
      @NonNull TextView tvDate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.background = background;
    this.btnLogin = btnLogin;
    this.btnPrivacy = btnPrivacy;
    this.cloudConfig = cloudConfig;
    this.edtDni = edtDni;
    this.imgResetConfig = imgResetConfig;
    this.titleLogin = titleLogin;
    this.tvDate = tvDate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // is done below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Records the ID currently being resolved. After a break it identifies which of the nine
    // children was missing.
    int id;
    missingId: {
      // Lookups run in this order: background, btnLogin, btnPrivacy, cloud_config, edt_dni,
      // imgResetConfig, title_login, tv_date and tv_version. The first failure ends the search.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      // Several resource IDs use snake_case while the fields use camelCase, so searches for a view
      // must use the ID spelling shown here.
      id = R.id.cloud_config;
      ImageView cloudConfig = ViewBindings.findChildViewById(rootView, id);
      if (cloudConfig == null) {
        break missingId;
      }

      id = R.id.edt_dni;
      EditText edtDni = ViewBindings.findChildViewById(rootView, id);
      if (edtDni == null) {
        break missingId;
      }

      id = R.id.imgResetConfig;
      ImageView imgResetConfig = ViewBindings.findChildViewById(rootView, id);
      if (imgResetConfig == null) {
        break missingId;
      }

      id = R.id.title_login;
      TextView titleLogin = ViewBindings.findChildViewById(rootView, id);
      if (titleLogin == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a
      // RelativeLayout raises ClassCastException only at this point.
      return new LoginLayoutBinding((RelativeLayout) rootView, background, btnLogin, btnPrivacy,
          cloudConfig, edtDni, imgResetConfig, titleLogin, tvDate, tvVersion);
    }
    // For example, if background and btnLogin are found but btnPrivacy is absent, id equals
    // R.id.btnPrivacy and the message ends with its package:id/btnPrivacy name. The six later
    // views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
