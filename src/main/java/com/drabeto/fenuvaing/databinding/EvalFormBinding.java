/*
 * Binds the eval_form layout, whose root is a DrawerLayout containing a NavigationView, two
 * RecyclerViews, two Spinners, buttons, text views, layouts and a Footer view. The inflate
 * overloads inflate the layout without attaching and then call bind, which resolves sixteen
 * children by id and also reuses the root itself as formDrawer. Construction happens only after
 * every lookup succeeds; the first id that cannot be found is turned into a NullPointerException
 * message carrying its resource name.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.App.Utilities.Footer;
import com.drabeto.fenuvaing.R;
import com.google.android.material.navigation.NavigationView;

public final class EvalFormBinding implements ViewBinding {
  /**
   * The same object as formDrawer, since bind passes the cast root in both places; getRoot and
   * formDrawer can be used interchangeably.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * bind assigns the view under id bg_form to a Footer variable, so that view must be a Footer or
   * a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final Footer bgForm;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnObs;

  @NonNull
  public final Button buttonSave;

  /**
   * Not a child lookup: bind sets it to the root view, so no id is checked for it and it can never
   * be the one reported as missing.
   */
  @NonNull
  public final DrawerLayout formDrawer;

  @NonNull
  public final NavigationView formNavview;

  @NonNull
  public final ImageView gpsSrc;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView lowerInfo;

  @NonNull
  public final LinearLayout lytClick;

  @NonNull
  public final LinearLayout lytVar;

  @NonNull
  public final RecyclerView recyclerEval;

  @NonNull
  public final RecyclerView recylcerHearders;

  @NonNull
  public final Spinner spnLotes;

  @NonNull
  public final Spinner spnVarCult;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGps;

  private EvalFormBinding(@NonNull DrawerLayout rootView, @NonNull Footer bgForm,
      @NonNull ImageButton btnCamera, @NonNull ImageButton btnObs, @NonNull Button buttonSave,
      @NonNull DrawerLayout formDrawer, @NonNull NavigationView formNavview,
      @NonNull ImageView gpsSrc, @NonNull LinearLayout linearLayout, @NonNull TextView lowerInfo,
      @NonNull LinearLayout lytClick, @NonNull LinearLayout lytVar,
      @NonNull RecyclerView recyclerEval, @NonNull RecyclerView recylcerHearders,
      @NonNull Spinner spnLotes, @NonNull Spinner spnVarCult, @NonNull TextView tvCountDown,
      @NonNull TextView tvGps) {
    this.rootView = rootView;
    this.bgForm = bgForm;
    this.btnCamera = btnCamera;
    this.btnObs = btnObs;
    this.buttonSave = buttonSave;
    this.formDrawer = formDrawer;
    this.formNavview = formNavview;
    this.gpsSrc = gpsSrc;
    this.linearLayout = linearLayout;
    this.lowerInfo = lowerInfo;
    this.lytClick = lytClick;
    this.lytVar = lytVar;
    this.recyclerEval = recyclerEval;
    this.recylcerHearders = recylcerHearders;
    this.spnLotes = spnLotes;
    this.spnVarCult = spnVarCult;
    this.tvCountDown = tvCountDown;
    this.tvGps = tvGps;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvalFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvalFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, inflating with attachToRoot false returns the eval_form root
    // itself; with attachToParent true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.eval_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvalFormBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the order of the constructor parameters and the first absent id stops the
      // search, so with bg_form and tv_gps both missing, bg_form is reported.
      id = R.id.bg_form;
      Footer bgForm = ViewBindings.findChildViewById(rootView, id);
      if (bgForm == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_obs;
      ImageButton btnObs = ViewBindings.findChildViewById(rootView, id);
      if (btnObs == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // The cast sits between the buttonSave and form_navview lookups, so a root that is not a
      // DrawerLayout throws ClassCastException here, after the first four children were found and
      // before the rest are checked.
      DrawerLayout formDrawer = (DrawerLayout) rootView;

      id = R.id.form_navview;
      NavigationView formNavview = ViewBindings.findChildViewById(rootView, id);
      if (formNavview == null) {
        break missingId;
      }

      id = R.id.gps_src;
      ImageView gpsSrc = ViewBindings.findChildViewById(rootView, id);
      if (gpsSrc == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lower_info;
      TextView lowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (lowerInfo == null) {
        break missingId;
      }

      id = R.id.lyt_click;
      LinearLayout lytClick = ViewBindings.findChildViewById(rootView, id);
      if (lytClick == null) {
        break missingId;
      }

      id = R.id.lyt_var;
      LinearLayout lytVar = ViewBindings.findChildViewById(rootView, id);
      if (lytVar == null) {
        break missingId;
      }

      id = R.id.recyclerEval;
      RecyclerView recyclerEval = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEval == null) {
        break missingId;
      }

      id = R.id.recylcerHearders;
      RecyclerView recylcerHearders = ViewBindings.findChildViewById(rootView, id);
      if (recylcerHearders == null) {
        break missingId;
      }

      id = R.id.spnLotes;
      Spinner spnLotes = ViewBindings.findChildViewById(rootView, id);
      if (spnLotes == null) {
        break missingId;
      }

      id = R.id.spnVarCult;
      Spinner spnVarCult = ViewBindings.findChildViewById(rootView, id);
      if (spnVarCult == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      // rootView is cast again here; this cannot fail at this point because the same cast already
      // succeeded for formDrawer.
      return new EvalFormBinding((DrawerLayout) rootView, bgForm, btnCamera, btnObs, buttonSave,
          formDrawer, formNavview, gpsSrc, linearLayout, lowerInfo, lytClick, lytVar, recyclerEval,
          recylcerHearders, spnLotes, spnVarCult, tvCountDown, tvGps);
    }
    // id holds the last value assigned before the break, i.e. the one whose lookup returned null;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
