/*
 * Shows the first coupon's title and price from a PreparationCouponInfo.DataBean passed in the
 * launching intent under "couponInfo". The user picks how many coupons to redeem, from 1 up to the
 * size of the coupon list, with the add and reduce icons. The count and the data then go to the
 * presenter's writeOffVolume. The count lives only as the text of tv_coupons_count and is parsed
 * again each time it is needed. The presenter answers through writeOffSuccess or writeOffFaild,
 * and both post their work to the UI thread.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.PreparationCouponInfo;
import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
import com.dormetia.xiaojingling.newsi.presenter.VerificationPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

/**
 * The annotation names VerificationPresenter as the presenter type, and the write-off button
 * reaches it through mPresenter.
 */
@CreatePresenter(VerificationPresenter.class)
public class VerificationCouponsActivity extends BaseXjlActivity<VerificationPresenter>
        implements VerificationPresenter.VerificationView {

    @BindView(R.id.tv_coupons_name)
    TextView tv_coupons_name;
    @BindView(R.id.tv_coupons_price)
    TextView tv_coupons_price;
    @BindView(R.id.iv_coupons_view)
    ImageView iv_coupons_view;
    @BindView(R.id.tv_consumption_count)
    TextView tv_consumption_count;
    @BindView(R.id.tv_coupons_count)
    TextView tv_coupons_count;
    @BindView(R.id.btn_write_off)
    Button btn_write_off;
    @BindView(R.id.iv_reduce)
    ImageView iv_reduce;
    @BindView(R.id.title_common)
    TitleView title_common;

    /**
     * Bundle key under which writeOffSuccess hands the result to WriteOffResultActivity.
     */
    public static final String WRITE_OFF_RESULT = "writeOffResult";

    /**
     * Set in onCreate from the intent; the size of its coupon list is the upper bound for the
     * selected count.
     */
    PreparationCouponInfo.DataBean data;

    /**
     * Example: with 3 coupons and a count of 3, add leaves 3 in place, while reduce gives 2,
     * switches the icon to icon_confirm_count and sets the button to 确认核销(2张).
     */
    @OnClick({R.id.iv_reduce, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                int countAdd = Integer.parseInt(tv_coupons_count.getText().toString().trim());
                // Caps the count at the number of available coupons.
                if (countAdd < data.getCoupon_list().size())
                    tv_coupons_count.setText(String.valueOf(countAdd + 1));
                break;
            case R.id.iv_reduce:
                int countReduce = Integer.parseInt(tv_coupons_count.getText().toString().trim());
                // Keeps the count from going below 1.
                if (countReduce > 1)
                    tv_coupons_count.setText(String.valueOf(countReduce - 1));
                break;
            default:
                break;
        }
        //设置加减按钮背景和修改核销数
        int i = Integer.parseInt(tv_coupons_count.getText().toString().trim());
        // A count of 1 uses icon_reduce_count and any higher count uses icon_confirm_count.
        if (i == 1)
            iv_reduce.setBackground(getDrawable(R.drawable.icon_reduce_count));
        else
            iv_reduce.setBackground(getDrawable(R.drawable.icon_confirm_count));
        String str = "确认核销(" + i + "张)";
        btn_write_off.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        // Reads the coupon data from the extras under the key "couponInfo" and casts it to
        // DataBean.
        data = (PreparationCouponInfo.DataBean) getIntent().getExtras().getSerializable("couponInfo");
        // initData fills tv_coupons_count, which both the add/reduce handler and the write-off
        // button later parse as an integer.
        initData();
        initClick();
    }

    private void initClick() {
        btn_write_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count comes from the text view, which onViewClicked keeps between 1 and the
                // list size.
                int count = Integer.parseInt(tv_coupons_count.getText().toString().trim());
                mPresenter.writeOffVolume(data, count);
            }
        });
    }

    private void initData() {
        if (data != null) {
            // If there is no list, the labels keep their layout text. The get(0) calls below need
            // at least one element.
            if (data.getCoupon_list() != null) {
                //显示核销券名称和金额
                tv_coupons_name.setText(data.getCoupon_list().get(0).getTitle());
                tv_coupons_price.setText("￥" + data.getCoupon_list().get(0).getPrice());

                //显示可选抵扣券数，核销券数
                tv_consumption_count.setText("(可用" + data.getCoupon_list().size() + "张)");
                // Starts with every coupon selected, so 4 available coupons give a count of 4 and
                // the label 确认核销(4张).
                tv_coupons_count.setText(String.valueOf(data.getCoupon_list().size()));

                //设置加减按钮背景和修改核销数
                int i = Integer.parseInt(tv_coupons_count.getText().toString().trim());
                if (i == 1)
                    iv_reduce.setBackground(getDrawable(R.drawable.icon_reduce_count));
                else
                    iv_reduce.setBackground(getDrawable(R.drawable.icon_confirm_count));
                String str = "确认核销(" + i + "张)";
                btn_write_off.setText(str);
            }
        }
    }

    @Override
    public void writeOffSuccess(WriteOffResultInfo result) {
        // The view and activity calls are posted with runOnUiThread, so they run on the UI thread
        // whichever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(VerificationCouponsActivity.this, WriteOffResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(WRITE_OFF_RESULT, result);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish removes this screen, so going back from the result screen skips it.
                finish();
            }
        });
    }

    @Override
    public void writeOffFaild(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The count and data stay as they are, so the write-off button can send the same
                // request again.
                showToast(msg);
                closeLoading();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.verification_coupons_activity;
    }
}
