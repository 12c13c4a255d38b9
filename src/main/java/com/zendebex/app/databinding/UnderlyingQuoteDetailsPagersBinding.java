/*
 * Binds a layout that holds two ComposeView hosts and a ViewPager2 inside a ConstraintLayout root.
 * The root is also exposed as symbolDetailsPagersBase. inflate builds the tree and delegates to
 * bind. bind checks the compose hosts and the pager by id in a fixed order, and throws naming the
 * first one that is absent, so a returned binding always has all four views.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class UnderlyingQuoteDetailsPagersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomSectionCompose;

  /**
   * The same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout symbolDetailsPagersBase;

  @NonNull
  public final ComposeView topSectionCompose;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so fields are only filled by bind after the three lookups succeed.
   */
  private UnderlyingQuoteDetailsPagersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomSectionCompose,
      @NonNull ConstraintLayout symbolDetailsPagersBase, @NonNull ComposeView topSectionCompose,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomSectionCompose = bottomSectionCompose;
    this.symbolDetailsPagersBase = symbolDetailsPagersBase;
    this.topSectionCompose = topSectionCompose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlyingQuoteDetailsPagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderlyingQuoteDetailsPagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.underlying_quote_details_pagers, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderlyingQuoteDetailsPagersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first missing id, so if both compose hosts are absent, the error names
      // bottom_section_compose.
      id = R.id.bottom_section_compose;
      ComposeView bottomSectionCompose =
          (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionCompose == null) {
        break missingId;
      }

      // Placed between lookups but cannot fail on a missing id, since it is the root itself; only
      // a root of another type fails, with ClassCastException.
      ConstraintLayout symbolDetailsPagersBase = (ConstraintLayout) rootView;

      id = R.id.top_section_compose;
      ComposeView topSectionCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topSectionCompose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view with this id that is not a ViewPager2 fails the cast rather than being reported as
      // missing.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new UnderlyingQuoteDetailsPagersBinding((ConstraintLayout) rootView,
          bottomSectionCompose, symbolDetailsPagersBase, topSectionCompose, viewPager);
    }
    // id holds whichever lookup broke out of the block, giving the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
