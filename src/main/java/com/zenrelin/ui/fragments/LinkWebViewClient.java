/*
 * Loads each requested URL into the same WebView and returns false; a null view or URL skips
 * loading.
 */
package com.zenrelin.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkWebViewClient extends WebViewClient {
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (view != null) {
      if (url == null) {
        return false;
      }
      view.loadUrl(url);
    }
    return false;
  }
}
