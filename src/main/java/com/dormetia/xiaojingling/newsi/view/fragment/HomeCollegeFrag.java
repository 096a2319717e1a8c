/*
 * Shows a web page inside a home-screen tab. The first loadUrl call builds an AgentWeb into the
 * lwvWebView container, and later calls reload the same address, including each time the tab is
 * selected. The pause, resume and destroy-view callbacks pass through to that AgentWeb and
 * dereference webview, so they rely on loadUrl having run from onActivityCreated. Each finished
 * page enables the title's back button, which steps back through the web view's history.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.HomeActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;

public class HomeCollegeFrag extends BaseFragment implements OnTabSelectListener {
    /**
     * Bundle key under which newInstance(String) stores its argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "arg_param1";
    @BindView(R.id.lwv_web_view)
    LinearLayout lwvWebView;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    /**
     * Null until loadUrl first runs and again after onDestroyView; loadUrl checks it alone to
     * decide between building and reloading.
     */
    private AgentWeb webview;

    
    private String mParam1;

    /**
     * Given to AgentWeb when it is built, so it applies to every page this web view loads;
     * onPageStarted is overridden with an empty body and no super call.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Runs after every finished page, so the host activity must be a HomeActivity or the cast
        // throws ClassCastException.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ((HomeActivity) getActivity()).hideMenu(true);
            titleCommon.setBackEnabled(true);
        }
    };
    /**
     * Overrides the progress callback with an empty body and no super call.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HomeCollegeFrag.
     */
    public static HomeCollegeFrag newInstance(String param1) {
        HomeCollegeFrag fragment = new HomeCollegeFrag();
        // Arguments set through a Bundle are kept by the framework when it recreates the fragment,
        // and onCreate reads them back from there.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the arguments unset, so onCreate skips the read and mParam1 stays null.
     */
    public static HomeCollegeFrag newInstance() {
        return new HomeCollegeFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Goes back only when the web view has history; on the first page a press does nothing.
        // The listener reads webview at click time, and loadUrl below has set it by then.
        titleCommon.setOnBackListener(new TitleView.OnBackListener() {
            @Override
            public void onClick(View view) {
                if (webview.getWebCreator().getWebView().canGoBack()) {
                    webview.getWebCreator().getWebView().goBack();
                }
            }
        });
        loadUrl();
    }

    public void loadUrl() {
        String baseUrl = "http://college.example";

        // The first call builds the AgentWeb; later calls load the page into the same instance, so
        // the lifecycle forwards below always reach it.
        if (webview != null) {
            // For example, reselecting the tab calls onTabSelect, which ends here and loads
            // baseUrl again, leaving whatever page the user had moved to.
            webview.getUrlLoader().loadUrl(baseUrl);
            return;
        }
        // Built once per fragment view: the web view is attached as a MATCH_PARENT child of
        // lwvWebView, shows AgentWeb's default progress indicator, uses the two clients above, and
        // starts loading baseUrl.
        webview = AgentWeb.with(this)
                .setAgentWebParent(lwvWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(baseUrl);
    }

    /**
     * Every selection reloads the page, and reselection is ignored.
     */
    @Override
    public void onTabSelect(int position) {
        loadUrl();
    }

    @Override
    public void onTabReselect(int position) {

    }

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
    public void onDestroyView() {
        // Destroys the web view while the view hierarchy still exists. Clearing the field makes
        // the next loadUrl build a new AgentWeb in the new lwvWebView instead of reusing one tied
        // to the old view.
        webview.getWebLifeCycle().onDestroy();
        webview = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain lwv_web_view and title_common, because the binding class
        // requires both.
        return R.layout.fragment_home_college;
    }
}
