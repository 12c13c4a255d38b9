/*
 * Wraps the fragment_quote_details_fundamentals layout, whose root is itself the single WebView
 * exposed, so bind does no child lookups and both the root and the webview field refer to one
 * view.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendebex.app.R;

public final class FragmentQuoteDetailsFundamentalsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  private FragmentQuoteDetailsFundamentalsBinding(@NonNull WebView rootView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailsFundamentalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteDetailsFundamentalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quote_details_fundamentals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteDetailsFundamentalsBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing else here dereferences rootView, and casting null
    // succeeds in Java, which would build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of any other class throws ClassCastException here.
    WebView webview = (WebView) rootView;

    return new FragmentQuoteDetailsFundamentalsBinding((WebView) rootView, webview);
  }
}
