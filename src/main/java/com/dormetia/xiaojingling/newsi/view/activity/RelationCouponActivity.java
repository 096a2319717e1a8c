/*
 * Offers four entries for linking third-party coupon and store accounts. The first opens a POI
 * binding screen for a result with request code 1002. The other three ask the presenter for an
 * authorization URL with type codes 2, 3 and 4. The presenter answers through requestStoreAuthUrl,
 * which either toasts when the URL is empty or opens a web page with it.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.RelationCouponPresenter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.titleview.TitleView;

@CreatePresenter(RelationCouponPresenter.class)
public class RelationCouponActivity extends BaseActivity<RelationCouponPresenter> implements View.OnClickListener, RelationCouponPresenter.RelationCouponView {
    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.ll_douyin)
    LinearLayout ll_douyin;

    @BindView(R.id.ll_meituan)
    LinearLayout ll_meituan;

    @BindView(R.id.ll_eleme)
    LinearLayout ll_eleme;

    @BindView(R.id.ll_tuangou)
    LinearLayout ll_tuangou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar uses title_common, so binding must already have run inside super.onCreate;
        // initClick has the same need.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();
        initClick();
    }

    /**
     * Click handling is set up here by hand, so the binding class does not attach any listeners.
     */
    private void initClick() {
        ll_douyin.setOnClickListener(this);
        ll_meituan.setOnClickListener(this);
        ll_eleme.setOnClickListener(this);
        ll_tuangou.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_douyin:
                Intent intent = new Intent(this, TiktokPOIBindActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_meituan:
                mPresenter.requestStoreAuthUrl(2);
                break;
            case R.id.ll_eleme:
                mPresenter.requestStoreAuthUrl(3);
                break;
            case R.id.ll_tuangou:
                mPresenter.requestStoreAuthUrl(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.relation_coupon_activity;
    }

    @Override
    public void requestStoreAuthUrl(String dataVal) {
        if (TextUtils.isEmpty(dataVal)) {
            showToast("链接为空!");
            return;
        }
        // Posting to the UI thread lets the callback arrive from any thread; on the UI thread,
        // runOnUiThread runs the task at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebWaterLoanActivity.jumpTo(RelationCouponActivity.this, 2, dataVal);
            }
        });
    }
}
