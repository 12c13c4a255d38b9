/*
 * Binds the view_boule_table_header_row_item layout: a ConstraintLayout root holding a
 * BouleTableRowItemView and a ShapeableImageView stored in the field sortTextView. inflate builds
 * a detached or parent-attached tree and passes it to bind. bind resolves both children in order,
 * then casts the root, which also serves as tableHeaderRowItemContainer.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableRowItemView;

import androidx.viewbinding.ViewBindings;

public final class ViewBouleTableHeaderRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouleTableRowItemView bouleView;

  @NonNull
  public final ShapeableImageView sortTextView;

  @NonNull
  public final ConstraintLayout tableHeaderRowItemContainer;

  private ViewBouleTableHeaderRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleTableRowItemView bouleView, @NonNull ShapeableImageView sortTextView,
      @NonNull ConstraintLayout tableHeaderRowItemContainer) {
    this.rootView = rootView;
    this.bouleView = bouleView;
    this.sortTextView = sortTextView;
    this.tableHeaderRowItemContainer = tableHeaderRowItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBouleTableHeaderRowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBouleTableHeaderRowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root and parent only supplies
    // its layout params. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_boule_table_header_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBouleTableHeaderRowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If boule_view is
    // found but sort_text_view is not, the message names sort_text_view.
    missingId: {
      id = R.id.boule_view;
      BouleTableRowItemView bouleView = ViewBindings.findChildViewById(rootView, id);
      if (bouleView == null) {
        break missingId;
      }

      id = R.id.sort_text_view;
      ShapeableImageView sortTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      // This is reached only after both children resolve. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, and the container field is the same object as
      // the root.
      ConstraintLayout tableHeaderRowItemContainer = (ConstraintLayout) rootView;

      return new ViewBouleTableHeaderRowItemBinding((ConstraintLayout) rootView, bouleView,
          sortTextView, tableHeaderRowItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
