/*
 * Binds the fragment_strategy_selector layout to its RecyclerView and title text under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which needs both IDs present and
 * otherwise throws with the name of the first one not found.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentStrategySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the camel-case ID rvStrategies, unlike the snake-case
   * select_strategy_direction_title; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvStrategies;

  @NonNull
  public final MaterialTextView selectStrategyDirectionTitle;

  private FragmentStrategySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStrategies,
      @NonNull MaterialTextView selectStrategyDirectionTitle) {
    this.rootView = rootView;
    this.rvStrategies = rvStrategies;
    this.selectStrategyDirectionTitle = selectStrategyDirectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_strategy_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked before the title, so a layout missing both reports
      // rvStrategies.
      id = R.id.rvStrategies;
      RecyclerView rvStrategies = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStrategies == null) {
        break missingId;
      }

      id = R.id.select_strategy_direction_title;
      MaterialTextView selectStrategyDirectionTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectStrategyDirectionTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new FragmentStrategySelectorBinding((ConstraintLayout) rootView, rvStrategies,
          selectStrategyDirectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
