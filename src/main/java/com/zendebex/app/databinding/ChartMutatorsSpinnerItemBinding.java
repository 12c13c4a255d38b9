/*
 * Wraps the chart_mutators_spinner_item layout, giving callers its icon and text views without
 * their own lookups. Both inflate overloads build the view tree and pass it to bind, which finds
 * each child by id and builds the object; a caller holding an already inflated view can call bind
 * directly.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

public final class ChartMutatorsSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZendeBexIconView chartMutatorSpinnerItemIcon;

  @NonNull
  public final MaterialTextView chartMutatorSpinnerItemText;

  private ChartMutatorsSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZendeBexIconView chartMutatorSpinnerItemIcon,
      @NonNull MaterialTextView chartMutatorSpinnerItemText) {
    this.rootView = rootView;
    this.chartMutatorSpinnerItemIcon = chartMutatorSpinnerItemIcon;
    this.chartMutatorSpinnerItemText = chartMutatorSpinnerItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMutatorsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMutatorsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params; the view is
    // added by hand below, which keeps bind's input the layout root instead of the parent.
    View root = inflater.inflate(R.layout.chart_mutators_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMutatorsSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out of this block leaves id naming the first
    // child that was not found.
    missingId: {
      id = R.id.chart_mutator_spinner_item_icon;
      ZendeBexIconView chartMutatorSpinnerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (chartMutatorSpinnerItemIcon == null) {
        break missingId;
      }

      id = R.id.chart_mutator_spinner_item_text;
      MaterialTextView chartMutatorSpinnerItemText = ViewBindings.findChildViewById(rootView, id);
      if (chartMutatorSpinnerItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChartMutatorsSpinnerItemBinding((LinearLayout) rootView, chartMutatorSpinnerItemIcon,
          chartMutatorSpinnerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
