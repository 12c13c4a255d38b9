/*
 * Binds the modal activity layout: a header with back button and title, a fragment container for
 * the content and a ComposeView, all under a ConstraintLayout root. bind checks the five children
 * in turn and stops at the first absent one with a NullPointerException naming it. Only when all
 * are present does the private constructor store them. The inflate overloads create the tree and
 * delegate to bind.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Once built, every field is final and non-null, so callers can use the views without null checks.
 */
public final class ActivityModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ComposeView managePositionsComposeView;

  @NonNull
  public final MaterialTextView title;

  private ActivityModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull FragmentContainerView content,
      @NonNull ConstraintLayout headerContainer, @NonNull ComposeView managePositionsComposeView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.headerContainer = headerContainer;
    this.managePositionsComposeView = managePositionsComposeView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even if attachToParent is true; the explicit addView below does
    // the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches only the descendants of rootView; a view with this id but
      // another type throws ClassCastException.
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      FragmentContainerView content = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_container;
      // The header container is a child layout looked up by id, unlike the root, which is only
      // cast.
      ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.manage_positions_compose_view;
      ComposeView managePositionsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (managePositionsComposeView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityModalBinding((ConstraintLayout) rootView, backButton, content,
          headerContainer, managePositionsComposeView, title);
    }
    // getResourceName turns the stored id into a string such as package:id/title when the title is
    // the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
