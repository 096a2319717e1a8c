/*
 * Displays a web page in an AgentWeb view placed inside ll_content, with the URL and title taken
 * from intent extras. The title bar's back arrow first steps back through the page history. Only
 * when no history is left does it call the static OnBackListener and finish. The hardware back key
 * calls the listener and finishes at once. The listener is shared by all instances through a
 * static field, and pause, resume and destroy are forwarded to AgentWeb's lifecycle.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.titleview.TitleView;

public class WebHtmlActivity extends Activity {

    @BindView(R.id.title_web)
    TitleView titleWeb;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private static final String ARG_URL = "arg_url";
    private static final String ARG_TITLE = "arg_title";
    private AgentWeb webview;
    private String mUrl;
    private String mTitle;

    public static void jumpTo(Context context, String url, String title) {
        Intent intent = new Intent(context, WebHtmlActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, title);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context, String url, String title, OnBackListener onBackListener) {
        Intent intent = new Intent(context, WebHtmlActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The listener is kept in a static field until the screen it was opened with finishes
        // (see onDestroy), so a later page opened with the plain jumpTo does not call it.
        onMyBackListener = onBackListener;
    }

    //接口回调
    private static OnBackListener onMyBackListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_settings);
        // Binding must follow setContentView so the annotated views exist. ImmersionBar then uses
        // titleWeb as the title bar, which requires it to be already bound.
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra(ARG_URL);
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(titleWeb)
                .init();
        // The client fields passed here are already set, because field initializers run before
        // onCreate. The resulting AgentWeb is needed later by onPause, onResume and onDestroy.
        webview = AgentWeb.with(this)
                .setAgentWebParent(ll_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(mUrl);
        titleWeb.setTitleText(mTitle);
        titleWeb.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View v) {
                // Example: after following two links canGoBack is true, so two taps step back to
                // the first page, and a third tap notifies the listener and closes the screen.
                if (webview.getWebCreator().getWebView().canGoBack()) {
                    //返回上一页
                    webview.getWebCreator().getWebView().goBack();
                } else {
                    //接口回调刷新
                    if (onMyBackListener != null) {
                        onMyBackListener.onBackToListener();
                    }
                    finish();
                }
            }
        });
    }

    /*
     *自定义的回调接口
     */
    public interface OnBackListener {
        /**
         * Called right before this screen finishes, either through the title back arrow or through
         * the back key.
         */
        void onBackToListener();
    }

    // 拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the title arrow, this ignores web history, so a back press always closes the
        // screen. Other keys go straight to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //接口回调刷新
            if (onMyBackListener != null) {
                onMyBackListener.onBackToListener();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onPause() {
        webview.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        webview.getWebLifeCycle().onDestroy();
        // Only a real finish clears the shared listener. A destroy for recreation, such as a
        // rotation, keeps the listener for the new instance.
        if (isFinishing()) {
            onMyBackListener = null;
        }
        super.onDestroy();
    }
}
