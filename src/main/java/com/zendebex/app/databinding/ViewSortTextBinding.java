/*
 * Holds the view_sort_text layout's LinearLayout root and its sort_text MaterialTextView. inflate
 * creates the hierarchy and passes the root to bind. bind finds sort_text below the root, throws
 * NullPointerException naming that id if it is absent, and otherwise builds the holder.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSortTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView sortText;

  private ViewSortTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView sortText) {
    this.rootView = rootView;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSortTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSortTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sort_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSortTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sort_text;
      // The lookup skips the root itself, so a sort_text id placed on the root LinearLayout would
      // not be found and bind would throw.
      MaterialTextView sortText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      return new ViewSortTextBinding((LinearLayout) rootView, sortText);
    }
    // Only sort_text can fail, so the message names that id whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
