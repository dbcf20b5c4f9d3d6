package com.dorvidex.ahf.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ahf.myahfapp.R;

import app.base.BaseActivity;

/**
 * Shows one web page inside the app. Starters put the address under "arg_web_link" and the
 * toolbar title under "web_activity_title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setupToolbar(getIntent().getStringExtra("web_activity_title"));

        WebView webView = findViewById(R.id.web_view);
        // Links followed inside the page stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("arg_web_link"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }
}
