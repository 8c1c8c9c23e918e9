/*
 * Wraps an inflated connection_layout whose RelativeLayout root holds a progress bar, a button,
 * two checkboxes, a switch, four edit fields, three nested RelativeLayout containers and four text
 * views. Both inflate overloads inflate the layout and pass the root to bind, which finds each of
 * the sixteen children by id in a fixed order. Every lookup must succeed before the private
 * constructor runs, so every public field of a returned instance is non-null. The first missing id
 * stops binding and is named in the thrown NullPointerException.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ConnectionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capitalised name of its resource id, ConnectionProgress, so callers refer
   * to it with a leading capital.
   */
  @NonNull
  public final ProgressBar ConnectionProgress;

  @NonNull
  public final AppCompatButton btnPolitics;

  @NonNull
  public final AppCompatCheckBox checkCustom;

  @NonNull
  public final AppCompatCheckBox checkURL;

  @NonNull
  public final EditText edtIP;

  @NonNull
  public final EditText edtIdApp;

  @NonNull
  public final EditText edtPort;

  @NonNull
  public final EditText edtUrl;

  @NonNull
  public final RelativeLayout lytIPPort;

  @NonNull
  public final RelativeLayout lytUrl;

  @NonNull
  public final RelativeLayout relCustom;

  @NonNull
  public final SwitchCompat switchHttp;

  @NonNull
  public final TextView tvIP;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvUrl;

  private ConnectionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ConnectionProgress, @NonNull AppCompatButton btnPolitics,
      @NonNull AppCompatCheckBox checkCustom, @NonNull AppCompatCheckBox checkURL,
      @NonNull EditText edtIP, @NonNull EditText edtIdApp, @NonNull EditText edtPort,
      @NonNull EditText edtUrl, @NonNull RelativeLayout lytIPPort, @NonNull RelativeLayout lytUrl,
      @NonNull RelativeLayout relCustom, @NonNull SwitchCompat switchHttp, @NonNull TextView tvIP,
      @NonNull TextView tvId, @NonNull TextView tvPort, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.ConnectionProgress = ConnectionProgress;
    this.btnPolitics = btnPolitics;
    this.checkCustom = checkCustom;
    this.checkURL = checkURL;
    this.edtIP = edtIP;
    this.edtIdApp = edtIdApp;
    this.edtPort = edtPort;
    this.edtUrl = edtUrl;
    this.lytIPPort = lytIPPort;
    this.lytUrl = lytUrl;
    this.relCustom = relCustom;
    this.switchHttp = switchHttp;
    this.tvIP = tvIP;
    this.tvId = tvId;
    this.tvPort = tvPort;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller is responsible for placing getRoot
    // in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies parent's layout params without adding the view; the
    // addView below then attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.connection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each of the sixteen lookups, and a null result breaks out of this
    // block, so the code after the block sees the id of the first view that was missing. For
    // example, if edtPort and tvUrl are both absent, the message names edtPort and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.ConnectionProgress;
      ProgressBar ConnectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (ConnectionProgress == null) {
        break missingId;
      }

      id = R.id.btnPolitics;
      AppCompatButton btnPolitics = ViewBindings.findChildViewById(rootView, id);
      if (btnPolitics == null) {
        break missingId;
      }

      id = R.id.checkCustom;
      AppCompatCheckBox checkCustom = ViewBindings.findChildViewById(rootView, id);
      if (checkCustom == null) {
        break missingId;
      }

      id = R.id.checkURL;
      AppCompatCheckBox checkURL = ViewBindings.findChildViewById(rootView, id);
      if (checkURL == null) {
        break missingId;
      }

      id = R.id.edtIP;
      EditText edtIP = ViewBindings.findChildViewById(rootView, id);
      if (edtIP == null) {
        break missingId;
      }

      id = R.id.edtIdApp;
      EditText edtIdApp = ViewBindings.findChildViewById(rootView, id);
      if (edtIdApp == null) {
        break missingId;
      }

      id = R.id.edtPort;
      EditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.edtUrl;
      EditText edtUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      // The id lyt_IP_Port becomes the field lytIPPort and lyt_url becomes lytUrl, so the id and
      // field names differ for these two containers.
      id = R.id.lyt_IP_Port;
      RelativeLayout lytIPPort = ViewBindings.findChildViewById(rootView, id);
      if (lytIPPort == null) {
        break missingId;
      }

      id = R.id.lyt_url;
      RelativeLayout lytUrl = ViewBindings.findChildViewById(rootView, id);
      if (lytUrl == null) {
        break missingId;
      }

      id = R.id.relCustom;
      RelativeLayout relCustom = ViewBindings.findChildViewById(rootView, id);
      if (relCustom == null) {
        break missingId;
      }

      // switchHttp must be declared as a SwitchCompat in the layout; a plain Switch under this id
      // would fail the typed lookup with a ClassCastException rather than a missing-view error.
      id = R.id.switchHttp;
      SwitchCompat switchHttp = ViewBindings.findChildViewById(rootView, id);
      if (switchHttp == null) {
        break missingId;
      }

      id = R.id.tvIP;
      TextView tvIP = ViewBindings.findChildViewById(rootView, id);
      if (tvIP == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvPort;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ConnectionLayoutBinding((RelativeLayout) rootView, ConnectionProgress,
          btnPolitics, checkCustom, checkURL, edtIP, edtIdApp, edtPort, edtUrl, lytIPPort, lytUrl,
          relCustom, switchHttp, tvIP, tvId, tvPort, tvUrl);
    }
    // The resource name of the failed id makes the message identify the view by name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
