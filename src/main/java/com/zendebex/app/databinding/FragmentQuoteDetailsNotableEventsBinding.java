/*
 * Binds the notable-events layout: a ConstraintLayout root holding a bell image, left and right
 * arrow images, and dividend and earnings title and description texts with their
 * ConstraintLayouts. inflate only creates the view tree. bind then fetches each of the nine
 * children by id in a fixed order, and the first one missing stops the sequence and throws with
 * that id's resource name. The resulting object keeps final references, so it reflects one
 * inflated tree for its whole life.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

public final class FragmentQuoteDetailsNotableEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bellIcon;

  @NonNull
  public final ShapeableImageView leftArrow;

  @NonNull
  public final MaterialTextView quoteDividendDescription;

  @NonNull
  public final ConstraintLayout quoteDividendLayout;

  @NonNull
  public final MaterialTextView quoteDividendTitle;

  @NonNull
  public final MaterialTextView quoteEarningDescription;

  @NonNull
  public final ConstraintLayout quoteEarningLayout;

  @NonNull
  public final MaterialTextView quoteEarningTitle;

  @NonNull
  public final ShapeableImageView rightArrow;

  private FragmentQuoteDetailsNotableEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bellIcon, @NonNull ShapeableImageView leftArrow,
      @NonNull MaterialTextView quoteDividendDescription,
      @NonNull ConstraintLayout quoteDividendLayout, @NonNull MaterialTextView quoteDividendTitle,
      @NonNull MaterialTextView quoteEarningDescription,
      @NonNull ConstraintLayout quoteEarningLayout, @NonNull MaterialTextView quoteEarningTitle,
      @NonNull ShapeableImageView rightArrow) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.leftArrow = leftArrow;
    this.quoteDividendDescription = quoteDividendDescription;
    this.quoteDividendLayout = quoteDividendLayout;
    this.quoteDividendTitle = quoteDividendTitle;
    this.quoteEarningDescription = quoteEarningDescription;
    this.quoteEarningLayout = quoteEarningLayout;
    this.quoteEarningTitle = quoteEarningTitle;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailsNotableEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against. Callers
    // that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteDetailsNotableEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The tree is always built detached and attached
    // below, so bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_quote_details_notable_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailsNotableEventsBinding bind(@NonNull View rootView) {
    // id holds whichever resource id was looked up last. Only a lookup that returned null reaches
    // the throw, so the message names that view.
    int id;
    missingId: {
      // Lookups run in field order. For example, if quoteDividendTitle is absent, bellIcon,
      // leftArrow, quoteDividendDescription and quoteDividendLayout are found, the break leaves id
      // at quoteDividendTitle, and the last three are never searched.
      ShapeableImageView bellIcon = ViewBindings.findChildViewById(rootView, id = R.id.bellIcon);
      if (bellIcon == null) {
        break missingId;
      }

      ShapeableImageView leftArrow = ViewBindings.findChildViewById(rootView, id = R.id.left_arrow);
      if (leftArrow == null) {
        break missingId;
      }

      MaterialTextView quoteDividendDescription = ViewBindings.findChildViewById(rootView, id = R.id.quoteDividendDescription);
      if (quoteDividendDescription == null) {
        break missingId;
      }

      ConstraintLayout quoteDividendLayout = ViewBindings.findChildViewById(rootView, id = R.id.quoteDividendLayout);
      if (quoteDividendLayout == null) {
        break missingId;
      }

      MaterialTextView quoteDividendTitle = ViewBindings.findChildViewById(rootView, id = R.id.quoteDividendTitle);
      if (quoteDividendTitle == null) {
        break missingId;
      }

      MaterialTextView quoteEarningDescription = ViewBindings.findChildViewById(rootView, id = R.id.quoteEarningDescription);
      if (quoteEarningDescription == null) {
        break missingId;
      }

      ConstraintLayout quoteEarningLayout = ViewBindings.findChildViewById(rootView, id = R.id.quoteEarningLayout);
      if (quoteEarningLayout == null) {
        break missingId;
      }

      MaterialTextView quoteEarningTitle = ViewBindings.findChildViewById(rootView, id = R.id.quoteEarningTitle);
      if (quoteEarningTitle == null) {
        break missingId;
      }

      ShapeableImageView rightArrow = ViewBindings.findChildViewById(rootView, id = R.id.right_arrow);
      if (rightArrow == null) {
        break missingId;
      }

      return new FragmentQuoteDetailsNotableEventsBinding((ConstraintLayout) rootView, bellIcon,
          leftArrow, quoteDividendDescription, quoteDividendLayout, quoteDividendTitle,
          quoteEarningDescription, quoteEarningLayout, quoteEarningTitle, rightArrow);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It can
    // itself throw Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
