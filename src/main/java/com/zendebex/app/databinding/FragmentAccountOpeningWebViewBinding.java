/*
 * Wraps the fragment_account_opening_web_view layout, exposing a back button text view, a toolbar,
 * a title and a WebView under a ConstraintLayout root. inflate builds the tree with the parent
 * used only for layout params and optionally adds it. bind then resolves the four children in a
 * fixed order and builds the object only when all are found.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountOpeningWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView backButton;

  @NonNull
  public final MaterialToolbar headerToolBar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final WebView webView;

  private FragmentAccountOpeningWebViewBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAccountOpeningWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountOpeningWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; had the inflater attached it, the
    // parent would come back and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_account_opening_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountOpeningWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order back_button, header_tool_bar, title, web_view; if title is
    // missing, id is R.id.title at the break, so the error names title even when web_view is
    // missing too.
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

      // All four children are non-null at this point, which is what lets the public fields carry
      // NonNull.
      return new FragmentAccountOpeningWebViewBinding((ConstraintLayout) rootView, backButton,
          headerToolBar, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
