/*
 * Binds the view_column_config_content_list_item_column layout: a ConstraintLayout root with two
 * MaterialTextViews and a ShapeableImageView. inflate creates the tree, optionally attaches it to
 * a parent, and hands it to bind. bind resolves the three children in order and only then casts
 * the root, so a missing child is reported ahead of a wrong root type. Its fields and ids match
 * the lock variant in this package; only the layout resource differs.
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
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewColumnConfigContentListItemColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView currentItemColumnSpan;

  @NonNull
  public final MaterialTextView currentItemTitle;

  @NonNull
  public final ShapeableImageView dragIcon;

  private ViewColumnConfigContentListItemColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView currentItemColumnSpan, @NonNull MaterialTextView currentItemTitle,
      @NonNull ShapeableImageView dragIcon) {
    this.rootView = rootView;
    this.currentItemColumnSpan = currentItemColumnSpan;
    this.currentItemTitle = currentItemTitle;
    this.dragIcon = dragIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColumnConfigContentListItemColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColumnConfigContentListItemColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root rather than parent, and parent only
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.view_column_config_content_list_item_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColumnConfigContentListItemColumnBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The lookup order is current_item_column_span, current_item_title, drag_icon. Example: a
    // layout lacking only drag_icon passes the first two lookups, breaks with id == R.id.drag_icon
    // and throws an exception naming it.
    missingId: {
      id = R.id.current_item_column_span;
      MaterialTextView currentItemColumnSpan = ViewBindings.findChildViewById(rootView, id);
      if (currentItemColumnSpan == null) {
        break missingId;
      }

      id = R.id.current_item_title;
      MaterialTextView currentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentItemTitle == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ShapeableImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // The root cast comes after the children are found, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewColumnConfigContentListItemColumnBinding((ConstraintLayout) rootView,
          currentItemColumnSpan, currentItemTitle, dragIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
