/*
 * Binds a layout whose ConstraintLayout root holds two FragmentContainerView slots, one for a
 * header and one for content. inflate builds the tree and passes the root to bind, which requires
 * both containers and fails with a NullPointerException naming the first missing one. The root is
 * exposed twice: through getRoot and through the columnConfigActivity field.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentColumnConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout columnConfigActivity;

  @NonNull
  public final FragmentContainerView columnConfigContentContainer;

  @NonNull
  public final FragmentContainerView columnConfigHeaderContainer;

  /**
   * Private; only bind calls it, once both containers were found.
   */
  private FragmentColumnConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout columnConfigActivity,
      @NonNull FragmentContainerView columnConfigContentContainer,
      @NonNull FragmentContainerView columnConfigHeaderContainer) {
    this.rootView = rootView;
    this.columnConfigActivity = columnConfigActivity;
    this.columnConfigContentContainer = columnConfigContentContainer;
    this.columnConfigHeaderContainer = columnConfigHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColumnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColumnConfigBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_column_config, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById skips the root itself; this step
      // can fail only on the cast, not on a null check.
      ConstraintLayout columnConfigActivity = (ConstraintLayout) rootView;

      // The content container is checked before the header, so if both are absent the content
      // container's id is reported.
      id = R.id.column_config_content_container;
      FragmentContainerView columnConfigContentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (columnConfigContentContainer == null) {
        break missingId;
      }

      id = R.id.column_config_header_container;
      FragmentContainerView columnConfigHeaderContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (columnConfigHeaderContainer == null) {
        break missingId;
      }

      // Root and columnConfigActivity are the same view, cast twice.
      return new FragmentColumnConfigBinding((ConstraintLayout) rootView, columnConfigActivity,
          columnConfigContentContainer, columnConfigHeaderContainer);
    }
    // Only the two container ids can reach here, since the root assignment never breaks the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
