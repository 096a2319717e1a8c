/*
 * Shows a page of four entries, each of which opens an external web page in WebHtmlActivity and
 * logs an analytics event, and measures how long the page stays visible. Becoming visible or
 * resuming records a start time in timeMillis. Hiding or stopping reports the elapsed time through
 * sendStayTime, which reports only while mIsVisible is still true. The companion binding class
 * fills the two view fields and sends clicks to onClick. When the page is used as a tab,
 * onTabSelect reapplies the status bar styling and logs a tab event.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.presenter.DiscoverPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.umeng.analytics.MobclickAgent;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.listener.OnTabSelectListener;

import java.util.HashMap;
import java.util.Map;

public class DiscoverFrag extends BaseFragment<DiscoverPresenter> implements OnTabSelectListener {
    @BindView(R.id.ll_application)
    LinearLayout ll_application;
    @BindView(R.id.title_view)
    RelativeLayout title_view;
    /**
     * Start of the current visible span in epoch milliseconds. It stays 0 until the page is first
     * shown or resumed, and sendStayTime treats 0 as nothing to report.
     */
    private long timeMillis;
    /**
     * Target pages for onClick; each one is paired with a display title at its call site.
     */
    private String duXiaoMan = "https://www.dxmjuhe.com/saas/waterfall/openapi/redirect?token=YOUR_TOKEN";
    private String fenQiLe = "https://action.fenqile.com/page/VlVdTUhcV1RFSVZQWURA/index.html?launch_id=1260211";
    private String yangQianGuan = "https://appweb.yangqianguan.com/v2/activity/flexible?act=AnVKVnFG&id:jxtsl_87";
    private String shangBei = "https://www.smyfintech.com/cms/swjtbp?qd=dx_szjzqx_szjzqx_aa_1&cy=dx_szjzqx_szjzqx_aa_1_cy2493&scd=1&nc=1&prefill=gt";

    public DiscoverFrag() {
        LogUtils.d("DiscoverFrag", "DiscoverFrag ... ");
    }

    public static DiscoverFrag newInstance() {
        return new DiscoverFrag();
    }

    /**
     * Holds the last value passed to setUserVisibleHint and gates sendStayTime, so stopping a page
     * that was never shown reports nothing.
     */
    protected boolean mIsVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            /*友盟页面统计*/
            timeMillis = System.currentTimeMillis();
            // Light status bar and navigation icons are reapplied each time the page becomes
            // visible, with title_view as the title bar; onTabSelect makes the same call.
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .titleBar(title_view)
                    .init();
        } else {
            // This runs before mIsVisible is updated below, so sendStayTime still sees true for
            // the span that is ending; with the order swapped, hiding would never report.
            sendStayTime();
        }
        mIsVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming starts a new span, so time spent in the background is not counted.
        timeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen reports the current span while the page is still marked visible.
        sendStayTime();
    }

    private void sendStayTime() {
        // Both the visible flag and a started timer are required. For example, a start of 10000
        // and a current time of 12500 give a stay of 2500 ms.
        if (mIsVisible && timeMillis != 0) {
            long stay = System.currentTimeMillis() - timeMillis;
            sendStayTime(requireContext(), "waitTimePage", stay);
        }
    }

    /**
     * Sends one analytics event under eventId. Its map holds the latest operator's id as user,
     * eventId again as name, and the stay in seconds as a string: 2500 ms becomes "2.5" because of
     * the float division. Being static, it needs no fragment instance.
     */
    public static void sendStayTime(Context context, String eventId, long stay) {
        Map<String, Object> map = new HashMap<>();
        map.put("user", XjlApp.app.queryLatestOperator().operatorId);
        map.put("name", eventId);
        map.put("stay_time", String.valueOf(stay / 1000.0f));
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * Each of the four ids opens its page with a title and logs a "daikuan" event whose type
     * equals that title; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.btn_by_stages, R.id.ll_application, R.id.btn_oreign_money, R.id.btn_sheng_bei})
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_by_stages:
                WebHtmlActivity.jumpTo(XjlApp.app, fenQiLe, "分期乐");
                map.put("type", "分期乐");
                MobclickAgent.onEventObject(getContext(), "daikuan", map);
                break;
            case R.id.ll_application:
                WebHtmlActivity.jumpTo(XjlApp.app, duXiaoMan, "度小满");
                map.put("type", "度小满");
                MobclickAgent.onEventObject(getContext(), "daikuan", map);
                break;
            case R.id.btn_oreign_money:
                WebHtmlActivity.jumpTo(XjlApp.app, yangQianGuan, "洋钱罐");
                map.put("type", "洋钱罐");
                MobclickAgent.onEventObject(getContext(), "daikuan", map);
                break;
            case R.id.btn_sheng_bei:
                WebHtmlActivity.jumpTo(XjlApp.app, shangBei, "省呗");
                map.put("type", "省呗");
                MobclickAgent.onEventObject(getContext(), "daikuan", map);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onTabSelect(int position) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .titleBar(title_view)
                .init();
        Log.e("TAG", "点击埋点!");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "贷款");
        MobclickAgent.onEventObject(getContext(), "daikuan", map);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }

}
