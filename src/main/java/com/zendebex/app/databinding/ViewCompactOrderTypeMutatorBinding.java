/*
 * Binds the view_compact_order_type_mutator layout: a LinearLayout root holding one view of the
 * app's own Spinner type under id typeValue. inflate builds and optionally attaches the tree, then
 * bind resolves typeValue and casts the root to LinearLayout.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;

import androidx.viewbinding.ViewBindings;

public final class ViewCompactOrderTypeMutatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner typeValue;

  private ViewCompactOrderTypeMutatorBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner typeValue) {
    this.rootView = rootView;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompactOrderTypeMutatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompactOrderTypeMutatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root, not parent, is returned, and parent only supplies layout
    // params. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_compact_order_type_mutator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompactOrderTypeMutatorBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    // With one lookup, a break always leaves id equal to R.id.typeValue for the exception message.
    missingId: {
      id = R.id.typeValue;
      Spinner typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // typeValue has the type com.zendebex.app.view.Spinner from the import, not
      // android.widget.Spinner. A root that is not a LinearLayout throws ClassCastException at
      // this cast.
      return new ViewCompactOrderTypeMutatorBinding((LinearLayout) rootView, typeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
