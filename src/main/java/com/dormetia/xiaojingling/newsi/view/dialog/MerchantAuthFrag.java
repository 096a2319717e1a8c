/*
 * Shows a fixed, non-cancelable dialog in the center of the screen, listing a merchant's
 * authorization entries from a MerchantAuthInfo passed in the arguments. Two underlined links open
 * AuthQRFrag with the wechat or the alipay authorization URL. The confirm button ends the session:
 * it shuts down the printer manager, closes the tracked activities, registers push again for the
 * latest operator and opens the login screen. Clicks on list items go to a listener that the
 * caller supplies through setOnItemClickListener. That call must come before onActivityCreated,
 * because the listener is handed to the adapter only there.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantAuthInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.MerchantAuthAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.UIUtils;

public class MerchantAuthFrag extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Read back from the arguments in onCreate; the object must be Serializable to travel in the
     * Bundle.
     */
    private MerchantAuthInfo mMerchantAuthInfo;
    /**
     * Held only until onActivityCreated passes it to the adapter, so setting it after that point
     * does not reach the list.
     */
    private OnItemClickListener mOnItemClickListener;
    @BindView(R.id.rvView_merchantauth)
    RecyclerView rvViewMerchantauth;

    @BindView(R.id.txtView_wechat_click)
    TextView txtViewWechatClick;

    @BindView(R.id.txtView_alipay_click)
    TextView txtViewAlipayClick;

    public MerchantAuthFrag() {

    }

    public static MerchantAuthFrag newInstance(MerchantAuthInfo merchantAuthInfo) {
        MerchantAuthFrag fragment = new MerchantAuthFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, merchantAuthInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMerchantAuthInfo = (MerchantAuthInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void onStart() {
        // Turning off both kinds of cancel means the back key and taps outside the dialog leave it
        // open.
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The window is 80% of the screen width and 70% of its height, centered; on a 1080 by 1920
        // screen that gives 864 by 1344 pixels. The attributes are set before super.onStart runs.
        layoutParams.width = (int) (UIUtils.getScreenWidth() * 0.8);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = (int) (UIUtils.getScreenHeight() * 0.7);
        getDialog().getWindow().setAttributes(layoutParams);

        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvViewMerchantauth.setLayoutManager(new LinearLayoutManager(getContext()));
        rvViewMerchantauth.setHasFixedSize(true);

        RvItemDecoration decoration = new RvItemDecoration.Builder(getContext())
                .setOrientation(LinearLayoutManager.VERTICAL)
                .bgColor(R.color.c_f9f9f9)
                .createLinear();
        rvViewMerchantauth.addItemDecoration(decoration);
        rvViewMerchantauth.setNestedScrollingEnabled(false);

        MerchantAuthAdapter merchantAuthAdapter = new MerchantAuthAdapter();
        rvViewMerchantauth.setAdapter(merchantAuthAdapter);
        // The adapter's rows come from getAuthInfo on the argument object.
        merchantAuthAdapter.setList(mMerchantAuthInfo.getAuthInfo());

        merchantAuthAdapter.setOnItemClickListener(mOnItemClickListener);

        // setFlags replaces every paint flag with the underline flag alone, which also clears
        // anti-aliasing, so anti-aliasing is switched back on right after.
        txtViewWechatClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtViewWechatClick.getPaint().setAntiAlias(true);//抗锯齿

        txtViewAlipayClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txtViewAlipayClick.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_merchantauth;
    }

    @OnClick({R.id.btn_confirm, R.id.txtView_alipay_click, R.id.txtView_wechat_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Shuts down the printer manager and closes the activities tracked by
                // ActivityManager, then reads the latest operator and starts LoginActivity.
                XjlPrinterManager.exit();
                ActivityManager.getInstance().closeAllActivity();

                XjlApp app = (XjlApp) XjlApp.getApplication();
                OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();

                // Push registration is skipped for role 0. Employees and store managers read
                // key_push_type_role with a default of 1, and other roles read it with a default
                // of 0; a stored value is used whenever one exists.
                if (info.role != 0) {
                    app.registerPush((int) ((info.isEmployee() || info.isStoreManager()) ? SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 1) : SystemSPUtil.getData(XjlApp.app, "key_push_type_role", 0)), false);
                }


                // Saves false under key_is_auto_login before the login screen opens.
                SystemSPUtil.saveData(getActivity(), "key_is_auto_login", false);

                LoginActivity.jumpTo(getActivity());
                break;
            case R.id.txtView_wechat_click:
                if (mMerchantAuthInfo != null) {
                    // The code 1 goes with the wechat URL here and 2 with the alipay URL below;
                    // nothing opens when no info was passed in.
                    AuthQRFrag.newInstance(getActivity(), mMerchantAuthInfo.getWechatAuthUrl(), 1).show();
                }
                break;
            case R.id.txtView_alipay_click:
                if (mMerchantAuthInfo != null) {
                    AuthQRFrag.newInstance(getActivity(), mMerchantAuthInfo.getAlipayAuthUrl(), 2).show();
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
