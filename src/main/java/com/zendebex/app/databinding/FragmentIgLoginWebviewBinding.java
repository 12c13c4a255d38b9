/*
 * Binds a login screen whose ConstraintLayout root holds a toolbar, a back control, a title and a
 * WebView. The inflate overloads create the tree from R.layout.fragment_ig_login_webview and pass
 * it to bind. bind looks up the four children by id in a fixed order and hands them to the private
 * constructor. The first missing id makes it throw a NullPointerException that names it, so no
 * partly filled binding is ever returned.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentIgLoginWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView, so any click handling for going back is attached to a text view.
   */
  @NonNull
  public final MaterialTextView backButton;

  @NonNull
  public final MaterialToolbar headerToolBar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final WebView webView;

  /**
   * Only bind reaches this constructor, once all four lookups have returned non-null views.
   */
  private FragmentIgLoginWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView backButton, @NonNull MaterialToolbar headerToolBar,
      @NonNull MaterialTextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerToolBar = headerToolBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgLoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with false so the layout root comes back directly; attachment, if requested,
    // happens through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_ig_login_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgLoginWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child id, reported if that child is missing.
    int id;
    // Order of checks is back_button, header_tool_bar, title, web_view. With both title and
    // web_view missing, the message names title.
    missingId: {
      id = R.id.back_button;
      MaterialTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_tool_bar;
      MaterialToolbar headerToolBar = ViewBindings.findChildViewById(rootView, id);
      if (headerToolBar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // class fails here with ClassCastException.
      return new FragmentIgLoginWebviewBinding((ConstraintLayout) rootView, backButton,
          headerToolBar, title, webView);
    }
    // Converts the failed id into its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
