/*
 * Checks each committed page for the text "No financials available" and reports the result to the
 * fragment.
 */
package com.zendebex.app.scenes.quoteoverview.fundamentals

import android.webkit.WebView
import android.webkit.WebViewClient

class FundamentalsWebViewClient(private val fragment: QuoteOverviewFundamentalsFragment) :
  WebViewClient() {

  override fun onPageCommitVisible(
    view: WebView?,
    url: String?
  ) {
    super.onPageCommitVisible(view, url)
    val scriptToCheckWebPage =
        "document" + ".body" + ".textContent" + ".includes" + "(\"No financials available\")"
    // The callback gets a JSON-encoded result, so only "true" parses to true; "false" or "null"
    // gives false.
    view?.evaluateJavascript(scriptToCheckWebPage) {
      fragment.setFragmentResult(java.lang.Boolean.parseBoolean(it))
    }
  }
}
