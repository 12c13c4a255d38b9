/*
 * Binds the view_column_config_content_list_item_page layout, a ConstraintLayout root holding one
 * MaterialTextView. inflate builds the tree, attaches it to parent when asked, and passes the root
 * to bind, which looks up that single child and casts the root.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewColumnConfigContentListItemPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView columnConfigContentPageNumber;

  private ViewColumnConfigContentListItemPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView columnConfigContentPageNumber) {
    this.rootView = rootView;
    this.columnConfigContentPageNumber = columnConfigContentPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColumnConfigContentListItemPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColumnConfigContentListItemPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root comes back even when parent is given, and parent only
    // supplies layout params. With attachToParent true, a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.view_column_config_content_list_item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColumnConfigContentListItemPageBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    // There is only one lookup, so a break always leaves id equal to
    // R.id.column_config_content_page_number, and that is the only name the exception can report.
    missingId: {
      id = R.id.column_config_content_page_number;
      MaterialTextView columnConfigContentPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (columnConfigContentPageNumber == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ViewColumnConfigContentListItemPageBinding((ConstraintLayout) rootView,
          columnConfigContentPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
