/*
 * Wraps the fragment_symbol_details_forecast layout so callers reach its root ConstraintLayout and
 * its one ComposeView through typed fields instead of id lookups. Both inflate overloads inflate
 * the layout unattached, add it to the parent when asked, and pass the root to bind. bind finds
 * the child and builds the instance, and it can also be called directly on a tree that is already
 * inflated.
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

public final class FragmentSymbolDetailsForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView forecastView;

  private FragmentSymbolDetailsForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView forecastView) {
    this.rootView = rootView;
    this.forecastView = forecastView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolDetailsForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolDetailsForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches here; attaching
    // happens just below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_symbol_details_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolDetailsForecastBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.forecast_view;
      ComposeView forecastView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (forecastView == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentSymbolDetailsForecastBinding((ConstraintLayout) rootView, forecastView);
    }
    // Reached only through the break; getResourceName turns the integer id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
