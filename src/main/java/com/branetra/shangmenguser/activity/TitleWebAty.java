/*
 * Loads the page from the url extra into a WebView and fills the header with the title extra, or
 * with the page's own title when that extra is empty. JavaScript and DOM storage are switched on
 * before loading. http and https links open inside the same WebView, and back walks the WebView
 * history before it leaves the screen.
 */
package com.branetra.shangmenguser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

/**
 * 打开网页链接，标题取网页的标题
 */
public class TitleWebAty extends BaseActivity {

    TextView tvTitle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_web);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Final so the WebChromeClient below can read it and decide whether the page title may
        // replace the header text.
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this WebView and returns true to say the load was handled
                // here.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning false lets the WebView handle any other scheme itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // A supplied title wins; the page's title is used only when no title extra was
                // given and the page title is non-empty.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(t))
                    tvTitle.setText(t);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView, and leaves the screen only
        // once there is no history left.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; webView must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
