/*
 * Binds a scrolling overview whose ScrollView root holds a guideline, two vertical LinearLayouts
 * and a connector view. The root is also exposed as scrollView. inflate creates the tree and hands
 * it to bind. bind resolves each child by id in order and throws naming the first one that is
 * missing. The connector is kept as a plain View, so it may be any view class.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBaseComplexOrderOverviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline50;

  /**
   * The same object as rootView; bind takes it from the root, not from a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout verticalLinearLayout;

  @NonNull
  public final LinearLayout verticalNodesContainer;

  /**
   * Typed as plain View, so bind does no cast for it and any view class with this id is accepted.
   */
  @NonNull
  public final View verticalTriggerOrderConnector;

  /**
   * Private, so each field is set only by bind after its checks.
   */
  private ViewBaseComplexOrderOverviewBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guideline50, @NonNull ScrollView scrollView,
      @NonNull LinearLayout verticalLinearLayout, @NonNull LinearLayout verticalNodesContainer,
      @NonNull View verticalTriggerOrderConnector) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.scrollView = scrollView;
    this.verticalLinearLayout = verticalLinearLayout;
    this.verticalNodesContainer = verticalNodesContainer;
    this.verticalTriggerOrderConnector = verticalTriggerOrderConnector;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseComplexOrderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseComplexOrderOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView itself, not the parent, becomes bind's search root.
    View root = inflater.inflate(R.layout.view_base_complex_order_overview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseComplexOrderOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, which is why the root views are
      // taken by cast while this guideline needs a lookup.
      id = R.id.guideline_50;
      Guideline guideline50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      // Cannot be missing, since it is the root; a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.verticalLinearLayout;
      LinearLayout verticalLinearLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalLinearLayout == null) {
        break missingId;
      }

      id = R.id.verticalNodesContainer;
      LinearLayout verticalNodesContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalNodesContainer == null) {
        break missingId;
      }

      id = R.id.verticalTriggerOrderConnector;
      // Only null is checked here; there is no cast, so this lookup cannot throw
      // ClassCastException.
      View verticalTriggerOrderConnector = ViewBindings.findChildViewById(rootView, id);
      if (verticalTriggerOrderConnector == null) {
        break missingId;
      }

      // The root is cast to ScrollView again to fill rootView, so rootView and scrollView hold the
      // same reference.
      return new ViewBaseComplexOrderOverviewBinding((ScrollView) rootView, guideline50, scrollView,
          verticalLinearLayout, verticalNodesContainer, verticalTriggerOrderConnector);
    }
    // id names whichever lookup broke out of the block, in the order guideline_50,
    // verticalLinearLayout, verticalNodesContainer, verticalTriggerOrderConnector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
