/*
 * Turns the earnings watchlist header layout into one object with typed references to its views.
 * The LinearLayout root holds a date MaterialTextView, left and right arrow images, and a bell
 * icon with its own layout. inflate builds the view tree and passes the root to bind. bind finds
 * each required child in order and also exposes the root as earningsLayout. Callers read the final
 * fields of the result instead of searching by id.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewEarningsWatchlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bellIcon;

  @NonNull
  public final LinearLayout bellIconLayout;

  @NonNull
  public final MaterialTextView date;

  /**
   * Always the same object as rootView, taken straight from the root without an id lookup.
   */
  @NonNull
  public final LinearLayout earningsLayout;

  @NonNull
  public final ShapeableImageView leftArrow;

  @NonNull
  public final ShapeableImageView rightArrow;

  private ViewEarningsWatchlistBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bellIcon, @NonNull LinearLayout bellIconLayout,
      @NonNull MaterialTextView date, @NonNull LinearLayout earningsLayout,
      @NonNull ShapeableImageView leftArrow, @NonNull ShapeableImageView rightArrow) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.bellIconLayout = bellIconLayout;
    this.date = date;
    this.earningsLayout = earningsLayout;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarningsWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarningsWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is a separate step so bind works on the
    // inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_earnings_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarningsWatchlistBinding bind(@NonNull View rootView) {
    // Holds the latest searched id so that a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bellIcon;
      ShapeableImageView bellIcon =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.bellIconLayout;
      LinearLayout bellIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bellIconLayout == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Assigned from the root between lookups. It leaves id at R.id.date, which does not matter
      // because date has already been found.
      LinearLayout earningsLayout = (LinearLayout) rootView;

      // The layout ids for the arrows are left_arrow and right_arrow, while the fields are
      // leftArrow and rightArrow. Renaming one means changing the R.id reference here as well.
      id = R.id.left_arrow;
      ShapeableImageView leftArrow =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ShapeableImageView rightArrow =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ViewEarningsWatchlistBinding((LinearLayout) rootView, bellIcon, bellIconLayout,
          date, earningsLayout, leftArrow, rightArrow);
    }
    // Example: if right_arrow is absent, the earlier lookups succeed and id is R.id.right_arrow.
    // The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
