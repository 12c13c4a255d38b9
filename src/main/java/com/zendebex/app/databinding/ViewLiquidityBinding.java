/*
 * Inflates the view_liquidity layout and binds its one required child, a custom icon view, into an
 * immutable holder alongside the root. Both inflate overloads end in bind, which either returns a
 * complete binding or throws.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.ZendeBexIconView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.view_liquidity. The root must be a ConstraintLayout and contain a
 * ZendeBexIconView with ID liquidity_star.
 */
public final class ViewLiquidityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZendeBexIconView liquidityStar;

  private ViewLiquidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZendeBexIconView liquidityStar) {
    this.rootView = rootView;
    this.liquidityStar = liquidityStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiquidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiquidityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // receives. The manual addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.view_liquidity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiquidityBinding bind(@NonNull View rootView) {
    int id;
    // If liquidity_star is absent, control breaks to the throw with id still set to that lookup.
    missingId: {
      id = R.id.liquidity_star;
      ZendeBexIconView liquidityStar = ViewBindings.findChildViewById(rootView, id);
      if (liquidityStar == null) {
        break missingId;
      }

      // A root of another type passes the star lookup and then fails here with ClassCastException.
      return new ViewLiquidityBinding((ConstraintLayout) rootView, liquidityStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
