/*
 * Shows a shop's QR codes under a title chosen by a numeric type, and sends Save and Copy taps to
 * whichever code fragment is showing. onCreate takes the type from the bindType of a PayCodeInfo
 * JSON extra, or from a plain type extra when there is no JSON. For type 3 it adds a single
 * TableCodeFrag directly; for every other type it gives a StoreQRCodeFrag and MemberQRCodeFrag
 * pair to the SegmentTabLayout. onCreate also builds the fragments list, which onViewClicked
 * indexes with the tab layout's current tab, so onCreate must finish before any button tap is
 * handled.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.MemberQRCodeFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.StoreQRCodeFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.TableCodeFrag;
import com.evtevex.tablayout.SegmentTabLayout;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;

public class ShopCodeActivity extends BaseXjlActivity {
    /**
     * Intent extra keys: the jumpTo overloads write them and onCreate reads them, so a renamed key
     * must match on both sides.
     */
    private static final String ARG_PAY_CODE_INFO_JSON = "arg_pay_code_info_json";
    private static final String ARG_SHOP_QR_CODE = "arg_shop_qr_code";
    private static final String ARG_TYPE = "arg_type";

    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.stl_qr_code_switch)
    SegmentTabLayout stlQrCodeSwitch;

    private String mCacheUrl = "";
    private String mPayCodeInfoJson;
    private StoreQRCodeFrag mStoreQRCodeFrag;
    private int mType;

    /**
     * Implemented by a QR fragment that wants the screen's Save and Copy taps; onCopy also
     * receives the tapped button view.
     */
    public interface OnQRImageListenter {
        void onCopy(View view);

        void onSave();
    }

    /**
     * Starts the screen from a PayCodeInfo JSON string; its bindType picks the layout, and the
     * same JSON is handed to each code fragment.
     */
    public static void jumpTo(Context context, String payCodeInfoJson) {
        Intent intent = new Intent(context, ShopCodeActivity.class);
        intent.putExtra(ARG_PAY_CODE_INFO_JSON, payCodeInfoJson);
        context.startActivity(intent);
    }

    /**
     * The type argument only counts when payCodeInfoJson is empty, because onCreate otherwise
     * takes the type from bindType.
     */
    @Deprecated
    public static void jumpTo(Context context, String payCodeInfoJson, int type) {
        Intent intent = new Intent(context, ShopCodeActivity.class);
        intent.putExtra(ARG_PAY_CODE_INFO_JSON, payCodeInfoJson);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Without JSON the fragments are built with a null JSON string and type alone picks the
     * layout: 1 store, 2 staff, 3 table code, anything else the generic two-tab screen.
     */
    public static void jumpTo(Context context, int type) {
        Intent intent = new Intent(context, ShopCodeActivity.class);
        intent.putExtra(ARG_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * With no extras the type defaults to 0, which falls into the generic two-tab branch.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ShopCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayCodeInfoJson = getIntent().getStringExtra(ARG_PAY_CODE_INFO_JSON);
        // bindType is read only when the JSON is non-empty. Otherwise mType comes from the
        // ARG_TYPE extra, and stays 0 without it so it falls through to the last branch.
        if (!UIUtils.isEmpty(mPayCodeInfoJson)) {
            // Gson maps the JSON onto PayCodeInfo; only cacheUrl and bindType are read from it
            // here.
            PayCodeInfo payCodeInfo = ApiFactory.getInstance().getGson().fromJson(mPayCodeInfoJson, PayCodeInfo.class);
            mCacheUrl = payCodeInfo.cacheUrl;
            mType = payCodeInfo.bindType;
        } else {
            mCacheUrl = getIntent().getStringExtra(ARG_SHOP_QR_CODE);
            mType = getIntent().getIntExtra(ARG_TYPE, 0);
        }
        // Types 1, 2 and any unlisted value build the same store-code plus member-code pair and
        // differ only in title and tab-label array; setTabData takes the list, so tab i shows
        // fragments.get(i), which onViewClicked relies on.
        if (mType == 2) {//员工
            titleCommon.setTitleText("员工码");
            stlQrCodeSwitch.setVisibility(View.VISIBLE);
            fragments = new ArrayList<>();
            fragments.add(StoreQRCodeFrag.newInstance(mPayCodeInfoJson));
            fragments.add(MemberQRCodeFrag.newInstance());
            stlQrCodeSwitch.setTabData(getResources().getStringArray(R.array.array_staff_qr_code_tabs), this, R.id.fl_content_container, fragments);
        } else if (mType == 1) {//门店
            titleCommon.setTitleText("店码");
            stlQrCodeSwitch.setVisibility(View.VISIBLE);
            fragments = new ArrayList<>();
            fragments.add(StoreQRCodeFrag.newInstance(mPayCodeInfoJson));
            fragments.add(MemberQRCodeFrag.newInstance());
            stlQrCodeSwitch.setTabData(getResources().getStringArray(R.array.array_qr_code_tabs), this, R.id.fl_content_container, fragments);
        } else if (mType == 3) {//桌码
            titleCommon.setTitleText("点单码");
            // Type 3 hides the tab switcher and adds its fragment with a plain transaction;
            // commitAllowingStateLoss still commits if the activity state was already saved, but
            // that transaction is then not restored.
            stlQrCodeSwitch.setVisibility(View.GONE);
            mTableCodeFrag = TableCodeFrag.newInstance(mPayCodeInfoJson);
            // save and copy reach the shown fragment through this list
            fragments = new ArrayList<>();
            fragments.add(mTableCodeFrag);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content_container, mTableCodeFrag)
                    .commitAllowingStateLoss();
        } else {//未分类
            titleCommon.setTitleText("二维码");
            stlQrCodeSwitch.setVisibility(View.VISIBLE);
            fragments = new ArrayList<>();
            fragments.add(StoreQRCodeFrag.newInstance(mPayCodeInfoJson));
            fragments.add(MemberQRCodeFrag.newInstance());
            stlQrCodeSwitch.setTabData(getResources().getStringArray(R.array.array_qr_code_tabs), this, R.id.fl_content_container, fragments);
        }
    }

    /**
     * Both are set only in onCreate, so fragments is null until onCreate has run.
     */
    private TableCodeFrag mTableCodeFrag;
    private ArrayList<Fragment> fragments;

    /**
     * Every type branch below runs the same lookup, so the outcome depends only on the current
     * tab: on a two-tab screen index 0 reaches the StoreQRCodeFrag and 1 the MemberQRCodeFrag, and
     * a fragment that does not implement OnQRImageListenter ignores the tap.
     */
    @OnClick({R.id.btn_save, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save://保存
                if (mType == 2) {//员工
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onSave();
                    }
                } else if (mType == 1) {//门店
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onSave();
                    }
                } else if (mType == 3) {//桌码
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onSave();
                    }
                } else {//未分类
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onSave();
                    }
                }
                break;
            // Copy differs from save only in passing the tapped button view on to onCopy.
            case R.id.btn_copy://复制
                if (mType == 2) {//员工
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onCopy(view);
                    }
                } else if (mType == 1) {//门店
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onCopy(view);
                    }
                } else if (mType == 3) {//桌码
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onCopy(view);
                    }
                } else {//未分类
                    if (fragments.get(stlQrCodeSwitch.getCurrentTab()) instanceof OnQRImageListenter) {
                        ((OnQRImageListenter) fragments.get(stlQrCodeSwitch.getCurrentTab())).onCopy(view);
                    }
                }
                break;
        }
    }
}
