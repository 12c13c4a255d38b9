/*
 * Binds the chart_marker_layout layout, whose children are all MaterialTextView, to typed fields
 * that can be updated without new lookups. inflate creates the layout root and passes it to bind.
 * bind casts the root as the chartMarker container, then requires eleven text views by id. A
 * missing id raises an exception naming that id. The same root object is stored in both rootView
 * and chartMarker.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ChartMarkerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same object as chartMarker.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from casting the root in bind, not from a lookup, so it can never be reported as
   * missing. Only a cast failure can reject it.
   */
  @NonNull
  public final ConstraintLayout chartMarker;

  @NonNull
  public final MaterialTextView close;

  @NonNull
  public final MaterialTextView closeText;

  @NonNull
  public final MaterialTextView dateLabel;

  @NonNull
  public final MaterialTextView high;

  @NonNull
  public final MaterialTextView highText;

  @NonNull
  public final MaterialTextView low;

  @NonNull
  public final MaterialTextView lowText;

  @NonNull
  public final MaterialTextView open;

  @NonNull
  public final MaterialTextView openText;

  @NonNull
  public final MaterialTextView volume;

  @NonNull
  public final MaterialTextView volumeText;

  /**
   * All eleven text parameters share one type, so mismatched argument order in bind would compile
   * and silently swap which view each field holds.
   */
  private ChartMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartMarker, @NonNull MaterialTextView close,
      @NonNull MaterialTextView closeText, @NonNull MaterialTextView dateLabel,
      @NonNull MaterialTextView high, @NonNull MaterialTextView highText,
      @NonNull MaterialTextView low, @NonNull MaterialTextView lowText,
      @NonNull MaterialTextView open, @NonNull MaterialTextView openText,
      @NonNull MaterialTextView volume, @NonNull MaterialTextView volumeText) {
    this.rootView = rootView;
    this.chartMarker = chartMarker;
    this.close = close;
    this.closeText = closeText;
    this.dateLabel = dateLabel;
    this.high = high;
    this.highText = highText;
    this.low = low;
    this.lowText = lowText;
    this.open = open;
    this.openText = openText;
    this.volume = volume;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives an unattached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root even when attaching, because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chart_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the code after the block can name the first missing
    // view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup runs.
      ConstraintLayout chartMarker = (ConstraintLayout) rootView;

      id = R.id.close;
      // Every child here is a MaterialTextView, so a wrong-type view under one of these ids throws
      // ClassCastException rather than the missing-id exception.
      MaterialTextView close = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_text;
      MaterialTextView closeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      MaterialTextView dateLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.high;
      MaterialTextView high = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.high_text;
      MaterialTextView highText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.low;
      MaterialTextView low = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.low_text;
      MaterialTextView lowText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.open;
      MaterialTextView open = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.open_text;
      MaterialTextView openText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.volume;
      MaterialTextView volume = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_text;
      MaterialTextView volumeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views. The root is passed as both
      // rootView and chartMarker.
      return new ChartMarkerLayoutBinding((ConstraintLayout) rootView, chartMarker, close, closeText,
          dateLabel, high, highText, low, lowText, open, openText, volume, volumeText);
    }
    // For example, with every view present except volume_text, the walk breaks at the last check,
    // id holds R.id.volume_text, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
