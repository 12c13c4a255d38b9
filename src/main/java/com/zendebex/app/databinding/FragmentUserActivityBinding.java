/*
 * Binds the user-activity layout, whose root must be a ConstraintLayout, to typed fields for a
 * Compose card, a tab strip, a pager and a nested header binding. Both inflate overloads end in
 * bind. bind looks up each child in a fixed order and stops at the first absent one with an
 * exception naming it; otherwise it builds the holder.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView fundingCtaCard;

  /**
   * A nested binding rather than a view: bind finds the header's root view and wraps it with
   * ViewHomeHeaderBinding.bind.
   */
  @NonNull
  public final ViewHomeHeaderBinding homeHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentUserActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView fundingCtaCard, @NonNull ViewHomeHeaderBinding homeHeader,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fundingCtaCard = fundingCtaCard;
    this.homeHeader = homeHeader;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.funding_cta_card;
      ComposeView fundingCtaCard = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (fundingCtaCard == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Runs after the home_header null check and before the tab and pager lookups, so the nested
      // binding is built from a view known to exist.
      ViewHomeHeaderBinding binding_homeHeader = ViewHomeHeaderBinding.bind(homeHeader);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup; a root that is not a ConstraintLayout
      // passes all checks and then fails here with a ClassCastException.
      return new FragmentUserActivityBinding((ConstraintLayout) rootView, fundingCtaCard,
          binding_homeHeader, tabLayout, viewPager);
    }
    // id still holds the ID whose lookup returned null, e.g. R.id.tab_layout when the tab strip is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
