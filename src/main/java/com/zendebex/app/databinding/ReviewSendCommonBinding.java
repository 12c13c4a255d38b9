/*
 * Wraps the review_send_common layout so callers reach its submit and replacing text views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree from the
 * layout and hand it to bind. bind finds each child by id, casts the root to RelativeLayout and
 * returns a holder whose fields never change. If a child is absent, bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ReviewSendCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView replacing;

  /**
   * Private, so an instance only comes from bind, which has already checked that both text views
   * exist.
   */
  private ReviewSendCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView replacing) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.replacing = replacing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSendCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSendCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params shape the root, but attachment stays false;
    // inflating with true would return the parent instead of the new root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.review_send_common, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; the one-argument
    // overload passes false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSendCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.replacing;
      TextView replacing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replacing == null) {
        break missingId;
      }

      return new ReviewSendCommonBinding((RelativeLayout) rootView, btnSubmit, replacing);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the readable package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
