/*
 * Turns a custom media controller layout into one object with typed references to its views. The
 * LinearLayout root holds two time labels, a SeekBar for progress, and six ImageButtons for
 * rewind, previous, pause, next and forward. inflate builds the view tree from the layout resource
 * and passes the root to bind. bind looks up the eight children in a fixed order and stops at the
 * first one it cannot find. The root itself is also exposed as controlsRoot. The finished object
 * is immutable, so callers wire listeners and update text through its fields.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewCustomMediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView controlsCurrentTime;

  @NonNull
  public final TextView controlsEndTime;

  @NonNull
  public final ImageButton controlsFwd;

  @NonNull
  public final ImageButton controlsNext;

  @NonNull
  public final ImageButton controlsPause;

  @NonNull
  public final ImageButton controlsPrev;

  @NonNull
  public final SeekBar controlsProgress;

  @NonNull
  public final ImageButton controlsRew;

  /**
   * Always the same object as rootView: bind takes it straight from the root, not through an id
   * search.
   */
  @NonNull
  public final LinearLayout controlsRoot;

  private ViewCustomMediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView controlsCurrentTime, @NonNull TextView controlsEndTime,
      @NonNull ImageButton controlsFwd, @NonNull ImageButton controlsNext,
      @NonNull ImageButton controlsPause, @NonNull ImageButton controlsPrev,
      @NonNull SeekBar controlsProgress, @NonNull ImageButton controlsRew,
      @NonNull LinearLayout controlsRoot) {
    this.rootView = rootView;
    this.controlsCurrentTime = controlsCurrentTime;
    this.controlsEndTime = controlsEndTime;
    this.controlsFwd = controlsFwd;
    this.controlsNext = controlsNext;
    this.controlsPause = controlsPause;
    this.controlsPrev = controlsPrev;
    this.controlsProgress = controlsProgress;
    this.controlsRew = controlsRew;
    this.controlsRoot = controlsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, the inflater uses it only to build layout params. Attachment happens
    // below so that bind receives the inflated root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMediaControllerBinding bind(@NonNull View rootView) {
    // Keeps the latest looked-up id, so when a lookup breaks out of the block the message below
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.controlsCurrentTime;
      TextView controlsCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (controlsCurrentTime == null) {
        break missingId;
      }

      id = R.id.controlsEndTime;
      TextView controlsEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (controlsEndTime == null) {
        break missingId;
      }

      id = R.id.controlsFwd;
      // Each cast assumes the view with that id has the expected widget type. A different type
      // throws ClassCastException, not the missing-view exception.
      ImageButton controlsFwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (controlsFwd == null) {
        break missingId;
      }

      id = R.id.controlsNext;
      ImageButton controlsNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (controlsNext == null) {
        break missingId;
      }

      id = R.id.controlsPause;
      ImageButton controlsPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (controlsPause == null) {
        break missingId;
      }

      id = R.id.controlsPrev;
      ImageButton controlsPrev = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (controlsPrev == null) {
        break missingId;
      }

      id = R.id.controlsProgress;
      // The only SeekBar in the layout; every other interactive control is an ImageButton.
      SeekBar controlsProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (controlsProgress == null) {
        break missingId;
      }

      id = R.id.controlsRew;
      ImageButton controlsRew = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (controlsRew == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check. id is not reassigned here, so the root
      // can never be the view named in a missing-id message.
      LinearLayout controlsRoot = (LinearLayout) rootView;

      // The root is cast twice, once as rootView and once as controlsRoot. Both need the root to
      // be a LinearLayout.
      return new ViewCustomMediaControllerBinding((LinearLayout) rootView, controlsCurrentTime,
          controlsEndTime, controlsFwd, controlsNext, controlsPause, controlsPrev, controlsProgress,
          controlsRew, controlsRoot);
    }
    // Example: if controlsPause is absent, the first four lookups succeed and id holds
    // R.id.controlsPause. controlsPrev, controlsProgress and controlsRew are never looked up, and
    // the message gives the full resource name of controlsPause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
