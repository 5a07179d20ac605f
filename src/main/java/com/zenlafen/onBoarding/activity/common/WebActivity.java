package com.zenlafen.onBoarding.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlafen.plume.kappa.R;

/**
 * In-app web page: the toolbar shows the given title and the page loads in a WebView; links stay
 * inside it.
 */
public class WebActivity extends ToolbarActivity {

  private static final String EXTRA_TITLE = "EXTRA_TITLE";
  private static final String EXTRA_URL = "EXTRA_URL";

  private WebView webView;

  public static void start(Context context, String title, String url) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_URL, url);
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));

    webView = (WebView) findViewById(R.id.WebView_content);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        hideProgress();
      }
    });

    showProgress();
    String url = getIntent().getStringExtra(EXTRA_URL);
    if (url != null) {
      webView.loadUrl(url);
    }
  }

  @Override public void onBackPressed() {
    // Back walks the page history first, then leaves the screen.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected int getContentLayoutId() {
    return R.layout.activity_web;
  }
}
