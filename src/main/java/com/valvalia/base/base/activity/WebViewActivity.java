/*
 * The title comes from an intent extra and goes to BaseActivity's title bar. initView turns on
 * JavaScript and DOM storage and sets a WebViewClient; initData then loads the URL extra. Back
 * first steps through the page's history.
 */
package com.valvalia.base.base.activity;

import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.valvalia.base.databinding.ActivityWebViewBinding;

/**
 * Shows a web page: extras "WebViewURL" and, optionally, "WebViewTitle".
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        String title = getIntent().getStringExtra("WebViewTitle");
        return title == null ? "" : title;
    }

    @Override
    protected void initView() {
        WebSettings settings = binding.webviewLoad.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        binding.webviewLoad.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        binding.webviewLoad.loadUrl(getIntent().getStringExtra("WebViewURL"));
    }

    @Override
    public void onBackPressed() {
        // Only when the page has no history left does back close the screen.
        if (binding.webviewLoad.canGoBack()) {
            binding.webviewLoad.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
