/*
 * Binds the fragment_symbol_details_about layout, a ConstraintLayout root holding one ComposeView,
 * so callers can reach that Compose host directly. inflate builds the tree and calls bind, which
 * throws a NullPointerException naming symbol_details_about_compose_view if the layout lacks it.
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

public final class FragmentSymbolDetailsAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child; its Compose content must be set through setContent before anything
   * shows.
   */
  @NonNull
  public final ComposeView symbolDetailsAboutComposeView;

  private FragmentSymbolDetailsAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView symbolDetailsAboutComposeView) {
    this.rootView = rootView;
    this.symbolDetailsAboutComposeView = symbolDetailsAboutComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolDetailsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolDetailsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_symbol_details_about, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolDetailsAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the thrown message can only ever name this ID.
      id = R.id.symbol_details_about_compose_view;
      ComposeView symbolDetailsAboutComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (symbolDetailsAboutComposeView == null) {
        break missingId;
      }

      return new FragmentSymbolDetailsAboutBinding((ConstraintLayout) rootView,
          symbolDetailsAboutComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
