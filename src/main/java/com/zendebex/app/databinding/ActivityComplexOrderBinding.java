/*
 * Binds the complex order layout, whose ConstraintLayout root holds a limit price panel, a
 * fragment container for editing that price and a ComposeView. bind resolves these in a fixed
 * order and throws NullPointerException naming the first one not found. inflate builds the tree
 * and passes it to bind, attaching it to the parent only afterwards.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityComplexOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, kept under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout complexOrderRootView;

  @NonNull
  public final FragmentContainerView editLimitPriceFragmentContainer;

  /**
   * A child ConstraintLayout found by id, distinct from the root even though they share a type.
   */
  @NonNull
  public final ConstraintLayout editLimitPricePanel;

  @NonNull
  public final ComposeView managePositionsComposeView;

  private ActivityComplexOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout complexOrderRootView,
      @NonNull FragmentContainerView editLimitPriceFragmentContainer,
      @NonNull ConstraintLayout editLimitPricePanel,
      @NonNull ComposeView managePositionsComposeView) {
    this.rootView = rootView;
    this.complexOrderRootView = complexOrderRootView;
    this.editLimitPriceFragmentContainer = editLimitPriceFragmentContainer;
    this.editLimitPricePanel = editLimitPricePanel;
    this.managePositionsComposeView = managePositionsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplexOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its layout_ attributes produce no layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplexOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complex_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplexOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Obtained by casting, since the child lookups below never return the root; a root that is
      // not a ConstraintLayout throws ClassCastException at once.
      ConstraintLayout complexOrderRootView = (ConstraintLayout) rootView;

      id = R.id.edit_limit_price_fragment_container;
      FragmentContainerView editLimitPriceFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (editLimitPriceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.edit_limit_price_panel;
      ConstraintLayout editLimitPricePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLimitPricePanel == null) {
        break missingId;
      }

      id = R.id.manage_positions_compose_view;
      ComposeView managePositionsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (managePositionsComposeView == null) {
        break missingId;
      }

      return new ActivityComplexOrderBinding((ConstraintLayout) rootView, complexOrderRootView,
          editLimitPriceFragmentContainer, editLimitPricePanel, managePositionsComposeView);
    }
    // Example: with the panel absent, the first lookup passes and id is left as
    // edit_limit_price_panel, so the message ends with a name of the form
    // package:id/edit_limit_price_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
