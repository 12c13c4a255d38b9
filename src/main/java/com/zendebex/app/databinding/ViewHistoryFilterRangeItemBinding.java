/*
 * Turns the history filter range item layout into one object: a ConstraintLayout root with one
 * MaterialTextView showing the range. inflate builds the view tree and passes the root to bind.
 * bind finds the text view by id and throws, naming that id, if it is absent.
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

public final class ViewHistoryFilterRangeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView rangeTextView;

  private ViewHistoryFilterRangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView rangeTextView) {
    this.rootView = rootView;
    this.rangeTextView = rangeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryFilterRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryFilterRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is a separate step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_history_filter_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryFilterRangeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is range_text_view, while the field is rangeTextView, so renaming the id
      // means changing this reference too.
      id = R.id.range_text_view;
      MaterialTextView rangeTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewHistoryFilterRangeItemBinding((ConstraintLayout) rootView, rangeTextView);
    }
    // Only reached when range_text_view is missing. The message then ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
