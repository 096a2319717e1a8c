/*
 * Shows the stored operator accounts and lets the user switch to one, add one, or open account
 * management from a title-bar button. Each onResume reloads the operator list from XjlApp, so
 * changes made on the management screen appear on return. Switching and adding both run exitLogin
 * first, which ends the current session before LoginActivity starts. It stops speech, clears home
 * state, saves the app, exits the printer, turns off push, removes the merchant keys and closes
 * all open activities. When an operator was tapped, LoginActivity receives that operator.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.push.PushConfig;
import com.dormetia.xiaojingling.newsi.model.push.TakeOutPush;
import com.dormetia.xiaojingling.newsi.presenter.SwitchAccountsPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.view.adapter.SwitchOperatorAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.factory.HomeFactory;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(SwitchAccountsPresenter.class)
public class SwitchAccountsActivity extends BaseXjlActivity<SwitchAccountsPresenter> {
    /**
     * Filled in onResume and replaced by an empty list when the query returns null. The adapter is
     * given this same list, so a click position indexes the row that was shown.
     */
    List<OperatorInfo> infos;
    @BindView(R.id.rl_add_operator)
    RelativeLayout rl_add_operator;
    @BindView(R.id.rv_switch_operator)
    RecyclerView rv_switch_operator;
    SwitchOperatorAdapter switchOperatorAdapter;
    @BindView(R.id.title_common)
    TitleView title_common;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("管理");
        textView.setTextColor(UIUtils.getColor(R.color.color_34C759));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UpdateLoginAccountActivity.jumpTo(SwitchAccountsActivity.this);
            }
        });
        this.title_common.addRightView(textView);
        // Dark status and navigation bar icons; ImmersionBar's titleBar offsets the title view so
        // it sits below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(this.title_common).init();
        this.switchOperatorAdapter = new SwitchOperatorAdapter();
        this.rv_switch_operator.setLayoutManager(new LinearLayoutManager(this));
        this.rv_switch_operator.setAdapter(this.switchOperatorAdapter);
        this.switchOperatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // exitLogin runs before the jump, so the old session is torn down before the login
                // screen opens with the tapped operator.
                SwitchAccountsActivity.this.exitLogin();
                LoginActivity.jumpTo(SwitchAccountsActivity.this, SwitchAccountsActivity.this.infos.get(position));
            }
        });
    }

    protected int getLayoutResId() {
        return R.layout.activity_switch_accounts;
    }

    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in onCreate, so accounts changed on the
        // management screen show up when the user comes back.
        this.infos = XjlApp.app.queryListOperator();
        if (this.infos == null) {
            this.infos = new ArrayList<>();
        }
        this.switchOperatorAdapter.setNewInstance(this.infos);
    }

    @OnClick(R.id.rl_add_operator)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_add_operator) {
            exitLogin();
            LoginActivity.jumpTo(this);
        }
    }

    /**
     * Ends the current operator's session: it records the logout time, saves the app and shuts
     * down speech, printing and push. It removes the saved merchant scope and selection, closes
     * all activities and may register push again. Callers start LoginActivity right after it.
     */
    public void exitLogin() {
        TakeOutPush.stopSpeaking();
        HomeFactory.clear();
        // The most recent operator is taken as the one logging out. Its lastOfflineTime is stamped
        // in "yyyy-MM-dd HH:mm:ss" format and written back to the database.
        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        operatorInfo.lastOfflineTime = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
        XjlApp.app.mGreenDB.insertOrReplaceOperator(operatorInfo);
        this.mPresenter.appSave();
        XjlPrinterManager.exit();
        PushConfig.turnOffPush(this);
        // Removes the merchant scope and the selected merchant, including the name and code
        // SummaryMerchantActivity stores, so the next operator does not inherit them.
        SPUtils.remove(XjlApp.app, "key_merchantCodes_groupName");
        SPUtils.remove(XjlApp.app, "key_merchantCodes");
        SPUtils.remove(XjlApp.app, "key_merchantNames");
        SPUtils.remove(XjlApp.app, "key_select_merchant_name");
        SPUtils.remove(XjlApp.app, "key_select_merchant_code");
        ActivityManager.getInstance().closeAllActivity();
        // Push is registered again only when the role is nonzero. If no push type is stored, the
        // default is 1 for employees and store managers and 0 for all other roles.
        if (operatorInfo.role != 0) {
            int pushType;
            if (operatorInfo.isEmployee() || operatorInfo.isStoreManager()) {
                pushType = ((Integer) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", Integer.valueOf(1))).intValue();
            } else {
                pushType = ((Integer) SystemSPUtil.getData(XjlApp.app, "key_push_type_role", Integer.valueOf(0))).intValue();
            }
            XjlApp.app.registerPush(pushType, false);
        }
        // Leaves the auto-login flag off for the next start.
        SystemSPUtil.saveData(this, "key_is_auto_login", false);
    }
}
