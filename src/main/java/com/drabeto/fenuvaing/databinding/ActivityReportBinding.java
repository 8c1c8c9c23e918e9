/*
 * Wraps an inflated activity_report layout whose FrameLayout root holds charts from the
 * MPAndroidChart library, three spinners, chart containers, a scroll view, a floating action
 * button and several text views. The inflate overloads inflate the layout and always pass the root
 * to bind, which finds each of the sixteen children by id in a fixed order. Only when every lookup
 * succeeds does bind call the private constructor, so every public field of a returned instance is
 * non-null. The first id that cannot be found ends binding with a NullPointerException whose
 * message carries that id's resource name.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two chart types come from the MPAndroidChart library; the layout must declare these exact
   * classes, or the lookups below fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final HorizontalBarChart horizontalChart;

  @NonNull
  public final LinearLayoutCompat lytChart2;

  @NonNull
  public final LinearLayoutCompat lytChart3;

  @NonNull
  public final LinearLayout lytCharts;

  @NonNull
  public final PieChart piechart1;

  @NonNull
  public final PieChart piechart2;

  @NonNull
  public final ScrollView scrollChart;

  @NonNull
  public final FloatingActionButton sendReport;

  @NonNull
  public final Spinner spnLote;

  @NonNull
  public final Spinner spnRep;

  @NonNull
  public final Spinner spnSup;

  @NonNull
  public final TextView textReportMessage;

  @NonNull
  public final TextView titleChart2;

  @NonNull
  public final TextView titleChart3;

  @NonNull
  public final TextView tvRep;

  @NonNull
  public final TextView tvSup;

  private ActivityReportBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalBarChart horizontalChart, @NonNull LinearLayoutCompat lytChart2,
      @NonNull LinearLayoutCompat lytChart3, @NonNull LinearLayout lytCharts,
      @NonNull PieChart piechart1, @NonNull PieChart piechart2, @NonNull ScrollView scrollChart,
      @NonNull FloatingActionButton sendReport, @NonNull Spinner spnLote, @NonNull Spinner spnRep,
      @NonNull Spinner spnSup, @NonNull TextView textReportMessage, @NonNull TextView titleChart2,
      @NonNull TextView titleChart3, @NonNull TextView tvRep, @NonNull TextView tvSup) {
    this.rootView = rootView;
    this.horizontalChart = horizontalChart;
    this.lytChart2 = lytChart2;
    this.lytChart3 = lytChart3;
    this.lytCharts = lytCharts;
    this.piechart1 = piechart1;
    this.piechart2 = piechart2;
    this.scrollChart = scrollChart;
    this.sendReport = sendReport;
    this.spnLote = spnLote;
    this.spnRep = spnRep;
    this.spnSup = spnSup;
    this.textReportMessage = textReportMessage;
    this.titleChart2 = titleChart2;
    this.titleChart3 = titleChart3;
    this.tvRep = tvRep;
    this.tvSup = tvSup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root, for
    // example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the layout params parent would give while
    // deferring the add; the explicit addView that follows requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id always holds the id of the lookup in progress, and any null result breaks out of this
    // labelled block, so the code after the block knows which view was missing. Lookups run top to
    // bottom, so if both spnRep and tvSup are absent, only spnRep is reported.
    missingId: {
      id = R.id.horizontalChart;
      HorizontalBarChart horizontalChart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalChart == null) {
        break missingId;
      }

      id = R.id.lytChart2;
      LinearLayoutCompat lytChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lytChart2 == null) {
        break missingId;
      }

      id = R.id.lytChart3;
      LinearLayoutCompat lytChart3 = ViewBindings.findChildViewById(rootView, id);
      if (lytChart3 == null) {
        break missingId;
      }

      id = R.id.lytCharts;
      LinearLayout lytCharts = ViewBindings.findChildViewById(rootView, id);
      if (lytCharts == null) {
        break missingId;
      }

      id = R.id.piechart1;
      PieChart piechart1 = ViewBindings.findChildViewById(rootView, id);
      if (piechart1 == null) {
        break missingId;
      }

      id = R.id.piechart2;
      PieChart piechart2 = ViewBindings.findChildViewById(rootView, id);
      if (piechart2 == null) {
        break missingId;
      }

      id = R.id.scrollChart;
      ScrollView scrollChart = ViewBindings.findChildViewById(rootView, id);
      if (scrollChart == null) {
        break missingId;
      }

      // The resource id is send_report while the field is sendReport; a rename in the layout has
      // to match the id used here, not the field name.
      id = R.id.send_report;
      FloatingActionButton sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      id = R.id.spnLote;
      Spinner spnLote = ViewBindings.findChildViewById(rootView, id);
      if (spnLote == null) {
        break missingId;
      }

      id = R.id.spnRep;
      Spinner spnRep = ViewBindings.findChildViewById(rootView, id);
      if (spnRep == null) {
        break missingId;
      }

      id = R.id.spnSup;
      Spinner spnSup = ViewBindings.findChildViewById(rootView, id);
      if (spnSup == null) {
        break missingId;
      }

      id = R.id.textReportMessage;
      TextView textReportMessage = ViewBindings.findChildViewById(rootView, id);
      if (textReportMessage == null) {
        break missingId;
      }

      id = R.id.titleChart2;
      TextView titleChart2 = ViewBindings.findChildViewById(rootView, id);
      if (titleChart2 == null) {
        break missingId;
      }

      id = R.id.titleChart3;
      TextView titleChart3 = ViewBindings.findChildViewById(rootView, id);
      if (titleChart3 == null) {
        break missingId;
      }

      // Ids tv_rep and tv_sup feed the fields tvRep and tvSup, following the same
      // underscore-to-camel-case naming as send_report.
      id = R.id.tv_rep;
      TextView tvRep = ViewBindings.findChildViewById(rootView, id);
      if (tvRep == null) {
        break missingId;
      }

      id = R.id.tv_sup;
      TextView tvSup = ViewBindings.findChildViewById(rootView, id);
      if (tvSup == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the cast needs the layout root
      // to be a FrameLayout.
      return new ActivityReportBinding((FrameLayout) rootView, horizontalChart, lytChart2,
          lytChart3, lytCharts, piechart1, piechart2, scrollChart, sendReport, spnLote, spnRep,
          spnSup, textReportMessage, titleChart2, titleChart3, tvRep, tvSup);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
