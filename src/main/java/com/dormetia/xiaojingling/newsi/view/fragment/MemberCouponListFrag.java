/*
 * Shows a member's coupons in a RecyclerView and lets the operator pick coupons for redemption.
 * Each pick counts as selected only after a signed server check succeeds. The parent tab fragment
 * pushes filtered data in through onGetData. Taps on a row toggle its detail expansion, toggle its
 * selection, or open a goods picker. Selecting runs checkConsume, whose success path calls
 * selectChecked, which may call showGoodItems for coupon types 5, 7 and 8. The operator loaded in
 * onActivityCreated is shared by the click handler and the request signing, so it must be loaded
 * before any click or data arrives.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CouponListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberCouponListAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.CouponItemDgFrag;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MemberCouponListFrag extends BaseFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    private static final String ARG_PARAM1 = "arg_param1";

    private String mParam1;
    private MemberCouponListAdapter mAdapter;
    private OperatorInfo operator;

    /*提供一个静态方法，返回一个当前fragment对象*/
    public static MemberCouponListFrag newInstance(String title) {
        MemberCouponListFrag fragment = new MemberCouponListFrag();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MemberCouponListFrag newInstance() {
        return new MemberCouponListFrag();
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
        // Loaded before the list is built because both the click handler and checkConsume read
        // operator directly.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        onCreateRecyclerView();
    }

    /**
     * Sets up the layout manager, 20dp dividers including one above the first row, the adapter and
     * its click routing.
     */
    private void onCreateRecyclerView() {
        //设置布局管理器
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        //设置固定大小
        rvCoupon.setHasFixedSize(true);
        //如果是线性管理器，就设置分割线
        rvCoupon.addItemDecoration(new RvItemDecoration.Builder(mContext)
                .bgColor(R.color.c_f2f2f7)
                .widthDp(20)
                .showFirstDivider(true)
                .showLeft(true)
                .showRight(true)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .createLinear());
        //设置适配器
        mAdapter = new MemberCouponListAdapter();
        rvCoupon.setAdapter(mAdapter);
        // Routes by the id of the child view tapped inside a row, and position indexes
        // mAdapter.getData().
        mAdapter.setOnItemClickListenner((v, position) -> {
            if (v.getId() == R.id.rl_coupe_top) {
                //总部屏蔽领用和核销
                if (operator.isHeadquarters()) {
                    return;
                }
                // From the top area, only templates of type 5, 7 or 8 that carry a goods list open
                // the goods picker.
                CouponListInfo listInfo = mAdapter.getData().get(position);
                if (listInfo.getCardTemplate().getGoodItems() != null && (listInfo.getCardTemplate().getType() == 5 || listInfo.getCardTemplate().getType() == 8 || listInfo.getCardTemplate().getType() == 7)) {
                    showGoodItems(listInfo, position);
                }
            } else if (v.getId() == R.id.tv_coupon_details || v.getId() == R.id.iv_arrow) {
                // Flips the row's expanded state and redraws only that row.
                mAdapter.getData().get(position).isOpened = !mAdapter.getData().get(position).isOpened;
                mAdapter.notifyItemChanged(position);
            } else if (v.getId() == R.id.rl_check) {
                //总部屏蔽领用和核销
                if (operator.isHeadquarters()) {
                    return;
                }
                // Unchecking is local only; checking must pass the daily limit and then the server
                // check.
                if (mAdapter.getData().get(position).isChecked) {
                    noChecked(position);
                } else {
                    //获取当前卡券每日限制核销次数
                    int useDayLimit = mAdapter.getData().get(position).getCardTemplate().useDayLimit;
                    //获取当前已核销次数
                    int dayLimit = 1;
                    // dayLimit starts at 1 for the coupon being added and gains one for each
                    // listed coupon with the same cardId whose isCheck() is true. For example,
                    // with useDayLimit 2 and one such coupon, dayLimit is 2 and the check
                    // proceeds; with two such coupons it is 3 and the toast is shown.
                    for (CouponListInfo couponListInfo : mAdapter.getData()) {
                        if (couponListInfo.isCheck() && couponListInfo.getCardTemplate().cardId == mAdapter.getData().get(position).getCardTemplate().cardId) {
                            dayLimit += 1;
                        }
                    }
                    if (dayLimit > useDayLimit) {
                        showToast("当前券核销超过当日限制!");
                    } else {
                        // The row becomes checked only if the server reply code is SUCCESS.
                        checkConsume(mAdapter.getData().get(position).couponNo, position);
                    }
                }
            }
        });
        // The empty view is attached and then hidden, so it stays out of sight until onGetData
        // decides whether the list is empty.
        mAdapter.setEmptyView(R.layout.layout_empty_coupon);
        mAdapter.getEmptyLayout().setVisibility(View.GONE);
    }

    /**
     * Marks the row selected after a successful server check, then offers goods selection for
     * types 5, 7 and 8; showGoodItems itself returns early when there are no goods.
     */
    private void selectChecked(int position) {
        mAdapter.getData().get(position).isChecked = true;
        mAdapter.notifyItemChanged(position);

        CouponListInfo listInfo = mAdapter.getData().get(position);
        if (listInfo.getCardTemplate().getType() == 5 || listInfo.getCardTemplate().getType() == 8 || listInfo.getCardTemplate().getType() == 7) {
            showGoodItems(listInfo, position);
        }
    }

    private void noChecked(int position) {
        mAdapter.getData().get(position).isChecked = false;
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Replaces the adapter contents and shows the empty layout only for an empty list. Coupons
     * that arrive already marked checked are checked again against the server, one request each,
     * so they stay selected only if still valid. Position i equals the adapter position because
     * the same list was just set.
     */
    public void onGetData(List<MerchantInfo> mMerchantList, List<CouponListInfo> filterDataList) {
        mAdapter.setMerchantList(mMerchantList);
        mAdapter.setList(filterDataList);
        mAdapter.getEmptyLayout().setVisibility(filterDataList.isEmpty() ? View.VISIBLE : View.GONE);

        if (filterDataList != null && filterDataList.size() > 0) {
            for (int i = 0; i < filterDataList.size(); i++) {
                if (filterDataList.get(i).isChecked) {
                    checkConsume(filterDataList.get(i).couponNo, i);
                }
            }
        }
    }

    private void checkConsume(String couponNo, int position) {
        showLoading();
        // sign is computed with the operator's key over every entry put so far, then added last so
        // it is not part of its own input. The random value makes each request's parameters
        // differ.
        Map<String, String> map = new HashMap<>(10);
        map.put("appId", operator.getAppId());
        map.put("random", new Random().nextInt() + "");
        map.put("merchantCode", operator.getMerchantCode());
        map.put("couponNo", couponNo);
        map.put("consumeSource", "2");
        String sign = SignUtils.getParametersToString1(map, operator.key);
        map.put("sign", sign);

        ApiFactory.getInstance().getPayApi().checkConsume(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    // A non-SUCCESS reply clears the selection and shows the server message, or a
                    // fixed fallback when that message is empty.
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        closeLoading();
                        if ("SUCCESS".equals(baseInfo.code)) {
                            selectChecked(position);
                        } else {
                            noChecked(position);
                            if (!TextUtils.isEmpty(baseInfo.msg)) {
                                showToast(baseInfo.msg);
                            } else {
                                showToast("此优惠券不可用");
                            }
                        }
                    }

                    // Loading is closed on completion and on error as well as in onNext.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    /**
     * With no template or goods, nothing happens. A single goods item is selected without asking.
     * Several items open a dialog given the goods list as JSON plus the coupon title.
     */
    private void showGoodItems(CouponListInfo listInfo, int position) {
        if (listInfo.cardTemplate == null || listInfo.cardTemplate.goodItems == null || listInfo.cardTemplate.goodItems.isEmpty()) {
            return;
        }
        if (listInfo.cardTemplate.goodItems.size() == 1) {
            listInfo.cardTemplate.goodItems.get(0).isCheck = true;
        } else {
            CouponItemDgFrag couponItemDgFrag = CouponItemDgFrag.newInstance(ApiFactory.getInstance().getGson().toJson(listInfo.cardTemplate.goodItems), listInfo.cardTemplate.title);
            couponItemDgFrag.setOnDgDismissListener(new CouponItemDgFrag.OnDgDismissListener() {
                @Override
                public void onDgDismiss(boolean isCheck, int index) {
                    listInfo.isChecked = isCheck;
                    if (index != -1) {
                        listInfo.cardTemplate.goodItems.get(index).isCheck = true;
                    }
                    mAdapter.notifyItemChanged(position);
                }
            });
            // Shown through the child fragment manager so the dialog is tied to this fragment.
            couponItemDgFrag.show(getChildFragmentManager());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_member_coupon_list;
    }
}
