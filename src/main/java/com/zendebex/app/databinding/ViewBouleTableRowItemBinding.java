/*
 * Binds the view_boule_table_row_item layout: a ConstraintLayout root with a BouleDirectionView
 * and a ComposeView, and the root is also exposed as tableRowItemContainer. Both inflate overloads
 * lead into bind. bind looks up the two children in order before casting the root, so a missing
 * child is reported before any type mismatch of the root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.boule.BouleDirectionView;

import androidx.viewbinding.ViewBindings;

public final class ViewBouleTableRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleDirectionView bouleDirectionView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout tableRowItemContainer;

  private ViewBouleTableRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleDirectionView bouleDirectionView, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout tableRowItemContainer) {
    this.rootView = rootView;
    this.bouleDirectionView = bouleDirectionView;
    this.composeView = composeView;
    this.tableRowItemContainer = tableRowItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBouleTableRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBouleTableRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. When parent is given it
    // only shapes the root's layout params until addView below attaches it. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_boule_table_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBouleTableRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run boule_direction_view and then compose_view. id is reassigned before each one, so
    // after a break it names whichever lookup returned null.
    missingId: {
      id = R.id.boule_direction_view;
      BouleDirectionView bouleDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (bouleDirectionView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // tableRowItemContainer and rootView refer to one view. The cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      ConstraintLayout tableRowItemContainer = (ConstraintLayout) rootView;

      return new ViewBouleTableRowItemBinding((ConstraintLayout) rootView, bouleDirectionView,
          composeView, tableRowItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
