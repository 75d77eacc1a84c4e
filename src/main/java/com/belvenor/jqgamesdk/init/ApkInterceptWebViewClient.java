/*
 * Web client that hands any link ending in .apk to InitActivity.openUrl and reports it as handled,
 * while other URLs keep the default WebView behaviour.
 */
package com.belvenor.jqgamesdk.init;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApkInterceptWebViewClient extends WebViewClient {
    final InitActivity initActivity;
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Plain suffix test, so a URL such as x.apk?v=1 does not match.
        if (url.endsWith(".apk")) {
            initActivity.openUrl(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    ApkInterceptWebViewClient(InitActivity initActivity) {
        super();
        this.initActivity = initActivity;
    }
}
