/*
 * Binds the view_column_config_options_list_item_column layout: a ConstraintLayout root containing
 * one MaterialRadioButton. inflate creates the tree, optionally attaches it, and hands it to bind,
 * which resolves the radio button by id and then casts the root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewColumnConfigOptionsListItemColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton columnConfigOptionsRadioButton;

  private ViewColumnConfigOptionsListItemColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton columnConfigOptionsRadioButton) {
    this.rootView = rootView;
    this.columnConfigOptionsRadioButton = columnConfigOptionsRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColumnConfigOptionsListItemColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColumnConfigOptionsListItemColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only lends layout params.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_column_config_options_list_item_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColumnConfigOptionsListItemColumnBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    // With a single lookup, a break can only name column_config_options_radio_button. The break
    // happens whenever findChildViewById returns null for that id.
    missingId: {
      id = R.id.column_config_options_radio_button;
      MaterialRadioButton columnConfigOptionsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (columnConfigOptionsRadioButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout comes after the lookup, so a root of another type
      // throws ClassCastException here.
      return new ViewColumnConfigOptionsListItemColumnBinding((ConstraintLayout) rootView,
          columnConfigOptionsRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
