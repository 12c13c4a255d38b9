/*
 * Binds the video activity layout: a fragment container for the content and the pipMode image view
 * under a ConstraintLayout root. bind resolves both children by id and throws NullPointerException
 * naming the first missing one; otherwise it returns a holder. inflate only creates the tree and
 * then calls bind.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final ShapeableImageView pipMode;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView content, @NonNull ShapeableImageView pipMode) {
    this.rootView = rootView;
    this.content = content;
    this.pipMode = pipMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the addView below attaches the view
    // and parent must not be null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last resource tried, so after a break it is content if that view is absent, and
    // pip_mode if only that one is absent.
    missingId: {
      id = R.id.content;
      FragmentContainerView content = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pip_mode;
      ShapeableImageView pipMode = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (pipMode == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type.
      return new ActivityVideoBinding((ConstraintLayout) rootView, content, pipMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
