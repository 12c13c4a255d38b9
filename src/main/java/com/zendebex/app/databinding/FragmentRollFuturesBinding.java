/*
 * Binds the views of the fragment_roll_futures layout to typed, non-null fields, so callers reach
 * each widget without their own ID lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up every required ID under the root in a fixed
 * order, then either constructs the binding or throws, naming the first ID it could not find. All
 * fields are final and are set once by the private constructor, which only bind calls, so a
 * binding never changes after creation. getRoot returns the root the tree was inflated into, typed
 * as ConstraintLayout.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;
import com.zendebex.app.view.ZendeBexIconView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance keeps strong references to all of its views, so holding a binding longer than its
 * view tree keeps that whole tree reachable.
 */
public final class FragmentRollFuturesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First in bind's lookup order, so if it is absent it is reported before any other missing ID.
   */
  @NonNull
  public final BouleView buyingPowerEffect;

  @NonNull
  public final MaterialTextView buyingPowerTitle;

  /**
   * Typed as plain View, so bind takes it without a cast and any widget class under divider_line
   * satisfies the binding.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Only the container is bound; whatever fragment it hosts is added and found through a
   * FragmentManager, not through this class.
   */
  @NonNull
  public final FragmentContainerView editLimitPriceFragmentContainer;

  @NonNull
  public final ConstraintLayout editLimitPricePanel;

  @NonNull
  public final ShapeableImageView expandCollapseIcon;

  /**
   * Guidelines draw nothing but still count as required views: removing guideline10, guideline35
   * or guideline90 from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialTextView limitPrice;

  /**
   * The up and down controls for limit price and quantity are typed as MaterialCardView, not as a
   * button class, so callers reach them through the card and View APIs.
   */
  @NonNull
  public final MaterialCardView limitPriceDownButton;

  @NonNull
  public final ConstraintLayout limitPriceTextViewLayout;

  @NonNull
  public final MaterialCardView limitPriceUpButton;

  /**
   * A Compose host: bind only finds it, and nothing shows in it until content is supplied through
   * setContent.
   */
  @NonNull
  public final ComposeView midNatContainer;

  /**
   * The app's own Spinner from its view package, not android.widget.Spinner; bind casts to this
   * type, so a platform spinner under the same ID would fail with ClassCastException.
   */
  @NonNull
  public final Spinner orderTypeSpinner;

  @NonNull
  public final MaterialCardView quantityDownButton;

  @NonNull
  public final TextInputEditText quantityInputText;

  /**
   * Typed as ConstraintLayout rather than Material's TextInputLayout, so that class's hint and
   * error methods are not reachable through this field.
   */
  @NonNull
  public final ConstraintLayout quantityInputTextLayout;

  @NonNull
  public final ConstraintLayout quantityLayout;

  /**
   * A separate ID from guideline35; the layout must contain both for bind to succeed.
   */
  @NonNull
  public final Guideline quantityLayoutGuideline35;

  @NonNull
  public final MaterialCardView quantityUpButton;

  @NonNull
  public final MaterialButton reviewSendButton;

  /**
   * rollFromView and rollToView share a type and sit next to each other in the constructor, so
   * swapping them in bind's call would still compile but bind each field to the other's view.
   */
  @NonNull
  public final MaterialTextView rollFromView;

  @NonNull
  public final MaterialTextView rollToView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView stopBpTitle;

  /**
   * Same BouleView type as buyingPowerEffect, looked up under stop_bp_view.
   */
  @NonNull
  public final BouleView stopBpView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ZendeBexIconView titleIcon;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Takes the root and all 31 child views positionally, in the same order as the fields; only bind
   * calls it, after it has found every child.
   */
  private FragmentRollFuturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouleView buyingPowerEffect, @NonNull MaterialTextView buyingPowerTitle,
      @NonNull View dividerLine, @NonNull FragmentContainerView editLimitPriceFragmentContainer,
      @NonNull ConstraintLayout editLimitPricePanel,
      @NonNull ShapeableImageView expandCollapseIcon, @NonNull Guideline guideline10,
      @NonNull Guideline guideline35, @NonNull Guideline guideline90,
      @NonNull ConstraintLayout headerLayout, @NonNull MaterialTextView limitPrice,
      @NonNull MaterialCardView limitPriceDownButton,
      @NonNull ConstraintLayout limitPriceTextViewLayout,
      @NonNull MaterialCardView limitPriceUpButton, @NonNull ComposeView midNatContainer,
      @NonNull Spinner orderTypeSpinner, @NonNull MaterialCardView quantityDownButton,
      @NonNull TextInputEditText quantityInputText,
      @NonNull ConstraintLayout quantityInputTextLayout, @NonNull ConstraintLayout quantityLayout,
      @NonNull Guideline quantityLayoutGuideline35, @NonNull MaterialCardView quantityUpButton,
      @NonNull MaterialButton reviewSendButton, @NonNull MaterialTextView rollFromView,
      @NonNull MaterialTextView rollToView, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView stopBpTitle, @NonNull BouleView stopBpView,
      @NonNull MaterialTextView title, @NonNull ZendeBexIconView titleIcon,
      @NonNull LinearLayout titleLayout) {
    // No null checks here: @NonNull is only an annotation, so non-null holds because bind breaks
    // out on any null lookup before reaching this constructor.
    this.rootView = rootView;
    this.buyingPowerEffect = buyingPowerEffect;
    this.buyingPowerTitle = buyingPowerTitle;
    this.dividerLine = dividerLine;
    this.editLimitPriceFragmentContainer = editLimitPriceFragmentContainer;
    this.editLimitPricePanel = editLimitPricePanel;
    this.expandCollapseIcon = expandCollapseIcon;
    this.guideline10 = guideline10;
    this.guideline35 = guideline35;
    this.guideline90 = guideline90;
    this.headerLayout = headerLayout;
    this.limitPrice = limitPrice;
    this.limitPriceDownButton = limitPriceDownButton;
    this.limitPriceTextViewLayout = limitPriceTextViewLayout;
    this.limitPriceUpButton = limitPriceUpButton;
    this.midNatContainer = midNatContainer;
    this.orderTypeSpinner = orderTypeSpinner;
    this.quantityDownButton = quantityDownButton;
    this.quantityInputText = quantityInputText;
    this.quantityInputTextLayout = quantityInputTextLayout;
    this.quantityLayout = quantityLayout;
    this.quantityLayoutGuideline35 = quantityLayoutGuideline35;
    this.quantityUpButton = quantityUpButton;
    this.reviewSendButton = reviewSendButton;
    this.rollFromView = rollFromView;
    this.rollToView = rollToView;
    this.scrollView = scrollView;
    this.stopBpTitle = stopBpTitle;
    this.stopBpView = stopBpView;
    this.title = title;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, the type bind casts the
   * layout's root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from XML are not turned into layout params;
   * the detached root is sized by whatever container later adds it.
   */
  @NonNull
  public static FragmentRollFuturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentRollFuturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still builds layout params from a non-null parent, and
    // the call returns the layout's own root; passing true would return parent instead, which bind
    // could not use.
    View root = inflater.inflate(R.layout.fragment_roll_futures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached, so a missing ID fails here
    // exactly as in a direct bind call.
    return bind(root);
  }

  /**
   * Worked case: if the layout lacks limit_price, the ten lookups before it succeed, id still
   * holds R.id.limit_price at the break, and the method throws with that ID's resource name;
   * nothing later in the order is checked.
   */
  @NonNull
  public static FragmentRollFuturesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the ID of the failed lookup after
    // a break.
    int id;
    // Every break leaves this block for the throw below; the only normal exit is the return at its
    // end, so the throw runs only when a lookup came back null.
    missingId: {
      // Each ID is stored in id before its lookup, which is what lets the error message name the
      // missing view.
      id = R.id.buying_power_effect;
      // findChildViewById searches below rootView and does not match rootView itself; when a view
      // of another type carries the ID, the cast throws ClassCastException, not this method's
      // NullPointerException.
      BouleView buyingPowerEffect = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (buyingPowerEffect == null) {
        break missingId;
      }

      id = R.id.buying_power_title;
      MaterialTextView buyingPowerTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (buyingPowerTitle == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // No cast, matching the plain View field type.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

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

      id = R.id.expand_collapse_icon;
      ShapeableImageView expandCollapseIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIcon == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline35;
      Guideline guideline35 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline35 == null) {
        break missingId;
      }

      id = R.id.guideline90;
      Guideline guideline90 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.limit_price;
      MaterialTextView limitPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (limitPrice == null) {
        break missingId;
      }

      id = R.id.limit_price_down_button;
      MaterialCardView limitPriceDownButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (limitPriceDownButton == null) {
        break missingId;
      }

      id = R.id.limit_price_text_view_layout;
      ConstraintLayout limitPriceTextViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitPriceTextViewLayout == null) {
        break missingId;
      }

      id = R.id.limit_price_up_button;
      MaterialCardView limitPriceUpButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (limitPriceUpButton == null) {
        break missingId;
      }

      id = R.id.mid_nat_container;
      // The Compose host is found like any other view; its composition is not touched here.
      ComposeView midNatContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (midNatContainer == null) {
        break missingId;
      }

      id = R.id.order_type_spinner;
      Spinner orderTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (orderTypeSpinner == null) {
        break missingId;
      }

      id = R.id.quantity_down_button;
      MaterialCardView quantityDownButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (quantityDownButton == null) {
        break missingId;
      }

      id = R.id.quantity_input_text;
      TextInputEditText quantityInputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (quantityInputText == null) {
        break missingId;
      }

      id = R.id.quantity_input_text_layout;
      ConstraintLayout quantityInputTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityInputTextLayout == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_layout_guideline35;
      Guideline quantityLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (quantityLayoutGuideline35 == null) {
        break missingId;
      }

      id = R.id.quantity_up_button;
      MaterialCardView quantityUpButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (quantityUpButton == null) {
        break missingId;
      }

      id = R.id.review_send_button;
      MaterialButton reviewSendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reviewSendButton == null) {
        break missingId;
      }

      id = R.id.roll_from_view;
      MaterialTextView rollFromView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (rollFromView == null) {
        break missingId;
      }

      id = R.id.roll_to_view;
      MaterialTextView rollToView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (rollToView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stop_bp_title;
      MaterialTextView stopBpTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (stopBpTitle == null) {
        break missingId;
      }

      id = R.id.stop_bp_view;
      BouleView stopBpView = (BouleView) ViewBindings.findChildViewById(rootView, id);
      if (stopBpView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ZendeBexIconView titleIcon = (ZendeBexIconView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 31 children were found.
      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; given any other root view, bind
      // throws ClassCastException here even though every child was found.
      return new FragmentRollFuturesBinding((ConstraintLayout) rootView, buyingPowerEffect,
          buyingPowerTitle, dividerLine, editLimitPriceFragmentContainer, editLimitPricePanel,
          expandCollapseIcon, guideline10, guideline35, guideline90, headerLayout, limitPrice,
          limitPriceDownButton, limitPriceTextViewLayout, limitPriceUpButton, midNatContainer,
          orderTypeSpinner, quantityDownButton, quantityInputText, quantityInputTextLayout,
          quantityLayout, quantityLayoutGuideline35, quantityUpButton, reviewSendButton,
          rollFromView, rollToView, scrollView, stopBpTitle, stopBpView, title, titleIcon,
          titleLayout);
    }
    // getResourceName returns the package-qualified name, ending for example in id/limit_price,
    // which reads better in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
