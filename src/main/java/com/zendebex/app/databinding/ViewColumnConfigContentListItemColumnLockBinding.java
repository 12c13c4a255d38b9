/*
 * Binds the view_column_config_content_list_item_column_lock layout: a ConstraintLayout root with
 * two MaterialTextViews and a ShapeableImageView, under the same three ids as the plain
 * column-item binding in this package. Callers inflate it, optionally attached to a parent, and
 * bind resolves each child in order before casting the root. Because the ids and types are shared,
 * bind also succeeds on a root from the other layout.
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

public final class ViewColumnConfigContentListItemColumnLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView currentItemColumnSpan;

  @NonNull
  public final MaterialTextView currentItemTitle;

  @NonNull
  public final ShapeableImageView dragIcon;

  private ViewColumnConfigContentListItemColumnLockBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewColumnConfigContentListItemColumnLockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColumnConfigContentListItemColumnLockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout root, not parent, because attachToRoot is false, and parent, if any,
    // only provides layout params. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_column_config_content_list_item_column_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColumnConfigContentListItemColumnLockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id whose view was
    // not found. For example, a missing current_item_title ends the block before drag_icon is
    // looked up.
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

      // The root is cast only after all three lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewColumnConfigContentListItemColumnLockBinding((ConstraintLayout) rootView,
          currentItemColumnSpan, currentItemTitle, dragIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
