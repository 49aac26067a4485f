/*
 * Shows an agreement page in a WebView with a fixed title, loading the URL from the intent extra
 * "lianjie" set by whoever starts this screen.
 */
package com.belmevel.feiyu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;

/**
 * 用户协议与隐私政策: loads the URL passed as "lianjie".
 */
public class LoginXYActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_xy;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        ((TextView) findViewById(R.id.txt_title)).setText("用户协议与隐私政策");
        findViewById(R.id.collect_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.details_text_details);
        // A plain WebViewClient keeps links opened inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("lianjie"));
    }
}
