/*
 * Shows the result of a coupon write-off handed over by the launching screen, lists each
 * written-off coupon, prints them, and lets the user revoke one coupon. initData reads the
 * serialized result from the intent and fills the header views from the first coupon entry. It
 * then gives the whole entry list to the adapter and starts printing. A row click opens a confirm
 * dialog whose OK asks the presenter to cancel that coupon. The presenter answers through
 * writeOffCancel, which edits the entries held in resultInfo and refreshes the adapter.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.WriteOffResultInfo;
import com.dormetia.xiaojingling.newsi.presenter.WriteOffPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.WriteOffCouponMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.WriteOffCouponPosMaker;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.WriteOffResultAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

/**
 * The annotation names the presenter type behind mPresenter, which the row dialog calls for
 * couponCancel.
 */
@CreatePresenter(WriteOffPresenter.class)
public class WriteOffResultActivity extends BaseXjlActivity<WriteOffPresenter>
        implements WriteOffPresenter.WriteOffView{

    @BindView(R.id.tv_write_off_count)
    TextView tv_write_off_count;
    @BindView(R.id.tv_write_off_price)
    TextView tv_write_off_price;
    @BindView(R.id.tv_write_off_name)
    TextView tv_write_off_name;
    @BindView(R.id.tv_write_off_store)
    TextView tv_write_off_store;
    @BindView(R.id.tv_write_off_date)
    TextView tv_write_off_date;
    @BindView(R.id.tv_write_off_no)
    TextView tv_write_off_no;
    @BindView(R.id.rv_write_off)
    RecyclerView rv_write_off;
    @BindView(R.id.title_common)
    TitleView title_common;

    /**
     * Row list; its click callback is the only path in this screen that leads to couponCancel.
     */
    WriteOffResultAdapter writeOffResultAdapter;
    /**
     * Set once in initData and left null when the intent carries no result; writeOffCancel changes
     * its entries in place.
     */
    private WriteOffResultInfo resultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark status-bar font and navigation icons; titleBar(title_common) has the library keep
        // the title view clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        initData();
    }

    private void initData() {
        rv_write_off.setLayoutManager(new LinearLayoutManager(mContext));

        // Each row click opens a confirm dialog whose message embeds the tapped coupon's title.
        // Only OK forwards that row's bean to the presenter, and cancel just closes the dialog.
        writeOffResultAdapter = new WriteOffResultAdapter(bean -> {
            CustomDialog customDialog = new CustomDialog(new CustomDialog.OnOkClickListener() {
                @Override
                public void onOkClick(String content) {
                    mPresenter.couponCancel(bean);
                }

                @Override
                public void onCancelClick() {

                }
            },
                    "\u6838\u9500\u786e\u8ba4",
                    "\u786e\u8ba4\u64a4\u9500" + bean.getCoupon_title() + "\u4e48",
                    true);
            customDialog.setContentVisible(true);
            customDialog.show(getSupportFragmentManager());
        });
        rv_write_off.setAdapter(writeOffResultAdapter);

        // The key "writeOffResult" must match the one the caller stores; a missing value leaves
        // resultInfo null and the screen without data.
        resultInfo = (WriteOffResultInfo) getIntent().getExtras().getSerializable("writeOffResult");
        if (resultInfo != null){
            // The header shows only the first entry, so the list needs at least one element or
            // get(0) throws.
            WriteOffResultInfo.DataBean.CouponConsumesBean couponConsumesBean = resultInfo.getData().getCoupon_consumes().get(0);
            String tv_count = resultInfo.getData().getCoupon_consumes().size()+"\u5f20";
            // With 3 entries the text is "3" plus the suffix character, and the span runs from
            // index 0 to 1, covering just the digits.
            SpannableString ss = new SpannableString(tv_count);
            // colour the count, without the unit character
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0,
                    tv_count.indexOf("\u5f20"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_write_off_count.setText(ss);
            tv_write_off_name.setText(couponConsumesBean.getCoupon_title());
            // The total is the first entry's pay amount times the number of entries, e.g. 12.5 and
            // 3 entries give 37.5. BigDecimal keeps the product exact, and toPlainString keeps it
            // out of exponent form.
            tv_write_off_price.setText("\uffe5"+BigDecimal.valueOf(couponConsumesBean.getPay_amt())
                    .multiply(BigDecimal.valueOf(resultInfo.getData().getCoupon_consumes().size())).toPlainString());
            tv_write_off_store.setText(couponConsumesBean.getMerchant_name());
            tv_write_off_date.setText(couponConsumesBean.getVerify_time());
            tv_write_off_no.setText(couponConsumesBean.getVerify_order_no());

            writeOffResultAdapter.setNewInstance(resultInfo.getData().getCoupon_consumes());

            // Printing starts as soon as the data is shown; both makers get the same entry list
            // and null as their first argument.
            XjlPrinterManager.startPrint(new WriteOffCouponMaker(null,resultInfo.getData().getCoupon_consumes()),
                    new WriteOffCouponPosMaker(null,resultInfo.getData().getCoupon_consumes()));
        }
    }

    @Override
    public void writeOffCancel(WriteOffResultInfo writeOffResultInfo, WriteOffResultInfo.DataBean.CouponConsumesBean bean) {
        // Views may only be changed on the main thread, so the update runs through runOnUiThread,
        // which runs it at once if already there.
        runOnUiThread(() -> {
            // Sets verify_status to 1 on every entry whose coupon code equals the revoked one.
            // Rows exist only after initData filled them from a non-null resultInfo, so resultInfo
            // is set here.
            for (WriteOffResultInfo.DataBean.CouponConsumesBean consumesBean :resultInfo.getData().getCoupon_consumes()){
                if (consumesBean.getCoupon_code().equals(bean.getCoupon_code())){
                    consumesBean.setVerify_status(1);
                }
            }
            // Re-submits the edited list and forces a full redraw so the changed status appears.
            writeOffResultAdapter.setNewInstance(resultInfo.getData().getCoupon_consumes());
            writeOffResultAdapter.notifyDataSetChanged();
            showToast("\u64a4\u9500\u6210\u529f!");
        });
    }

    /**
     * Layout for this screen; it must contain every id that WriteOffResultActivity_ViewBinding
     * looks up, or binding fails.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_write_off_result;
    }
}
