/*
 * Gives typed access to the fragment_symbol_details_ratios layout, meaning its root
 * ConstraintLayout and the ComposeView with id ratios_compose_view. The inflate overloads create
 * the view tree unattached, optionally add it to the given parent, and delegate to bind, which
 * performs the single lookup and constructs the binding.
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

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSymbolDetailsRatiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView ratiosComposeView;

  private FragmentSymbolDetailsRatiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView ratiosComposeView) {
    this.rootView = rootView;
    this.ratiosComposeView = ratiosComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolDetailsRatiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolDetailsRatiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new tree detached even when a parent is given, so the explicit
    // addView below is the only place it gets attached, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_symbol_details_ratios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolDetailsRatiosBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, where id still
    // names the view that could not be found.
    missingId: {
      id = R.id.ratios_compose_view;
      ComposeView ratiosComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (ratiosComposeView == null) {
        break missingId;
      }

      return new FragmentSymbolDetailsRatiosBinding((ConstraintLayout) rootView, ratiosComposeView);
    }
    // The local String may share the label's name because Java keeps labels in a separate
    // namespace; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
