/*
 * Loads the address from the intent's "url" extra into a WebView with enlarged text; the back icon
 * closes the screen.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;

public class CommonWebViewActivityWrongSDK extends BaseActivity{
    private ImageView iv_back;
    private WebView webview_main;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        webview_main = findViewById(R.id.webview_main);
    }

    @Override
    protected void initData() {
        // The intent must carry extras, including a "url" string, before the page is loaded.
        String url = getIntent().getExtras().getString("url");
        webview_main.loadUrl(url);
        WebSettings settings = webview_main.getSettings();
        // LARGER is applied to the same WebView's settings, one step above the default text size.
        settings.setTextSize(WebSettings.TextSize.LARGER);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivityWrongSDK.this.finish();
            }
        });
    }
}
