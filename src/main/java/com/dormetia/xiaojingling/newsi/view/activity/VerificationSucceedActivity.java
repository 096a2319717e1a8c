/*
 * Shows the outcome of a coupon redemption: the member's name and mobile when a member is given,
 * above a list with one row per redeemed coupon. Callers start it through jumpTo, which packs both
 * values as Serializable extras. onCreate and onNewIntent read the same two extras into the fields
 * and then build the views through setViewData.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.old.CouponMember;
import com.dormetia.xiaojingling.newsi.view.adapter.before.CommonAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.before.ViewHolder;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

import java.util.ArrayList;
import java.util.List;

public class VerificationSucceedActivity extends BaseXjlActivity implements View.OnClickListener {
    private static final String ARG_PARAM1 = "coupon_CouponLists_Success";
    private static final String ARG_PARAM2 = "couponMember";

    ArrayList<CouponListInfo> coupon_CouponLists_Success;
    CouponMember couponMember;


    private TextView text_menberName;
    private ListView listView;
    private TextView text_close;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task, so
     * repeated redemptions do not stack screens above it. The list is passed as an ArrayList so it
     * goes in as a Serializable extra.
     */
    public static void jumpTo(Context context, ArrayList<CouponListInfo> coupon_CouponLists_Success, CouponMember couponMember) {
        Intent intent = new Intent(context, VerificationSucceedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ARG_PARAM1, coupon_CouponLists_Success);
        intent.putExtra(ARG_PARAM2, couponMember);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verificationsucceed);

        coupon_CouponLists_Success = (ArrayList<CouponListInfo>) getIntent().getSerializableExtra(ARG_PARAM1);
        couponMember = (CouponMember) getIntent().getSerializableExtra(ARG_PARAM2);
        initView();
        setViewData();
    }

    /**
     * Without a member, the whole member row is hidden. A new adapter is set on each call, so a
     * later intent replaces the rows.
     */
    private void setViewData() {
        if (couponMember != null) {
            text_menberName.setText(couponMember.getMemberName() + " / " + couponMember.getMobile());
        } else {
            findViewById(R.id.lin_menber).setVisibility(View.GONE);
        }

        listView.setAdapter(new MyAdapter(this,coupon_CouponLists_Success));
    }

    private void initView() {
        text_menberName = findViewById(R.id.text_menberName);
        listView = findViewById(R.id.listView);
        text_close = findViewById(R.id.text_close);
        text_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_close:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both fields are replaced from the new intent before the views are refreshed; getIntent()
        // still returns the earlier intent.
        coupon_CouponLists_Success = (ArrayList<CouponListInfo>) intent.getSerializableExtra(ARG_PARAM1);
        couponMember = (CouponMember) intent.getSerializableExtra(ARG_PARAM2);
        setViewData();
    }


    class MyAdapter extends CommonAdapter<CouponListInfo>{

        protected MyAdapter(Context context, List<CouponListInfo> mDatas) {
            super(context, mDatas);
        }

        @Override
        public int getLayoutId() {
            return R.layout.collection_listview_item;
        }

        @Override
        public void convertView(ViewHolder holder, CouponListInfo coup) {
            // Every row counts as one coupon, "1张", with the card template title in gray and the
            // count in black.
            TextView name = (TextView) holder.getView(R.id.text_name);
            TextView num = (TextView) holder.getView(R.id.text_num);

            name.setTextColor(getResources().getColor(R.color.gray_999));
            num.setTextColor(getResources().getColor(R.color.black));
            // A row whose coupon has no card template shows an empty title.
            if(coup.getCardTemplate()!=null){
                name.setText(coup.getCardTemplate().getTitle());
            } else {
                name.setText("");
            }
            num.setText("1张");

        }
    }
}
