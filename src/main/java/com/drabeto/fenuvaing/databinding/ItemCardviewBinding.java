/*
 * Wraps the item_cardview layout so callers can reach its card root, four LinearLayout sections
 * and eleven TextViews through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order and constructs the binding only when every lookup succeeds. The first id that
 * is not found stops the lookups and is reported by resource name in a NullPointerException, and
 * since no field is reassigned, a binding stays tied to the one view tree it was built from.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ItemCardviewBinding implements ViewBinding {
  /**
   * Holds the same object as cvBody; it is kept as its own field so getRoot can return it typed as
   * CardView, as ViewBinding requires.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Never looked up by id: bind takes the root view itself as the card body, so this is always the
   * same instance as rootView.
   */
  @NonNull
  public final CardView cvBody;

  @NonNull
  public final LinearLayout lyDefault;

  @NonNull
  public final LinearLayout lyDosisEval;

  @NonNull
  public final LinearLayout lyExpandable;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final TextView tvActiveIng;

  @NonNull
  public final TextView tvCat;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDosis;

  @NonNull
  public final TextView tvDosisEval;

  @NonNull
  public final TextView tvInsumo;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvObjec;

  @NonNull
  public final TextView tvPC;

  @NonNull
  public final TextView tvPR;

  @NonNull
  public final TextView tvPresentation;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemCardviewBinding(@NonNull CardView rootView, @NonNull CardView cvBody,
      @NonNull LinearLayout lyDefault, @NonNull LinearLayout lyDosisEval,
      @NonNull LinearLayout lyExpandable, @NonNull LinearLayout lyMain,
      @NonNull TextView tvActiveIng, @NonNull TextView tvCat, @NonNull TextView tvClass,
      @NonNull TextView tvDosis, @NonNull TextView tvDosisEval, @NonNull TextView tvInsumo,
      @NonNull TextView tvMeasure, @NonNull TextView tvObjec, @NonNull TextView tvPC,
      @NonNull TextView tvPR, @NonNull TextView tvPresentation) {
    this.rootView = rootView;
    this.cvBody = cvBody;
    this.lyDefault = lyDefault;
    this.lyDosisEval = lyDosisEval;
    this.lyExpandable = lyExpandable;
    this.lyMain = lyMain;
    this.tvActiveIng = tvActiveIng;
    this.tvCat = tvCat;
    this.tvClass = tvClass;
    this.tvDosis = tvDosis;
    this.tvDosisEval = tvDosisEval;
    this.tvInsumo = tvInsumo;
    this.tvMeasure = tvMeasure;
    this.tvObjec = tvObjec;
    this.tvPC = tvPC;
    this.tvPR = tvPR;
    this.tvPresentation = tvPresentation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout root's layout_* attributes have no container to be resolved
   * against; the caller supplies layout params when it adds the view.
   */
  @NonNull
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params; attaching it separately
    // below means the returned view is always the layout root and not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_cardview, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardviewBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a failed lookup breaks out of the block
    // it still names the missing view.
    int id;
    missingId: {
      // Throws ClassCastException unless the root is a CardView; no lookup is needed because the
      // card is the root itself.
      CardView cvBody = (CardView) rootView;

      id = R.id.lyDefault;
      // findChildViewById searches the root's descendants and not the root itself, returning null
      // when no view has the id.
      LinearLayout lyDefault = ViewBindings.findChildViewById(rootView, id);
      if (lyDefault == null) {
        break missingId;
      }

      id = R.id.lyDosisEval;
      LinearLayout lyDosisEval = ViewBindings.findChildViewById(rootView, id);
      if (lyDosisEval == null) {
        break missingId;
      }

      id = R.id.lyExpandable;
      LinearLayout lyExpandable = ViewBindings.findChildViewById(rootView, id);
      if (lyExpandable == null) {
        break missingId;
      }

      id = R.id.lyMain;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.tvActiveIng;
      TextView tvActiveIng = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveIng == null) {
        break missingId;
      }

      id = R.id.tvCat;
      TextView tvCat = ViewBindings.findChildViewById(rootView, id);
      if (tvCat == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvDosis;
      TextView tvDosis = ViewBindings.findChildViewById(rootView, id);
      if (tvDosis == null) {
        break missingId;
      }

      id = R.id.tvDosisEval;
      TextView tvDosisEval = ViewBindings.findChildViewById(rootView, id);
      if (tvDosisEval == null) {
        break missingId;
      }

      id = R.id.tvInsumo;
      TextView tvInsumo = ViewBindings.findChildViewById(rootView, id);
      if (tvInsumo == null) {
        break missingId;
      }

      id = R.id.tvMeasure;
      TextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tvObjec;
      TextView tvObjec = ViewBindings.findChildViewById(rootView, id);
      if (tvObjec == null) {
        break missingId;
      }

      id = R.id.tvPC;
      TextView tvPC = ViewBindings.findChildViewById(rootView, id);
      if (tvPC == null) {
        break missingId;
      }

      id = R.id.tvPR;
      TextView tvPR = ViewBindings.findChildViewById(rootView, id);
      if (tvPR == null) {
        break missingId;
      }

      id = R.id.tvPresentation;
      TextView tvPresentation = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentation == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null; rootView is passed twice,
      // once as the root and once as cvBody.
      return new ItemCardviewBinding((CardView) rootView, cvBody, lyDefault, lyDosisEval,
          lyExpandable, lyMain, tvActiveIng, tvCat, tvClass, tvDosis, tvDosisEval, tvInsumo,
          tvMeasure, tvObjec, tvPC, tvPR, tvPresentation);
    }
    // Example: if lyDefault is found but lyDosisEval is not, id is still R.id.lyDosisEval here, so
    // the message is "Missing required view with ID: " followed by that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
