/*
 * Lists the saved login accounts and lets the user delete them. onCreate() builds a delete
 * listener, hands it to the adapter, attaches the adapter to the list and loads the accounts from
 * the app. Each delete removes the record from the database and then reloads the whole list into
 * the adapter.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.SwitchOperatorAdapter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.titleview.TitleView;

import java.util.List;

public class UpdateLoginAccountActivity extends BaseActivity {
    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.rv_switch_operator)
    RecyclerView rv_switch_operator;
    SwitchOperatorAdapter switchOperatorAdapter;


    List<OperatorInfo> infos;
    private SwitchOperatorAdapter.CleanAccountListener cleanAccountListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.update_login_account_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes title_common to the status-bar setup, so the bound views must already be set at
        // this point.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        // The lambda reads switchOperatorAdapter when it runs, not when it is created, so
        // assigning the adapter on the next line is enough.
        cleanAccountListener = info -> {
            XjlApp.app.mGreenDB.deleteLoginAccount(info);
            infos = XjlApp.app.queryListOperator();
            switchOperatorAdapter.setNewInstance(infos);
        };
        switchOperatorAdapter = new SwitchOperatorAdapter(cleanAccountListener, true);
        rv_switch_operator.setLayoutManager(new LinearLayoutManager(this));
        rv_switch_operator.setAdapter(switchOperatorAdapter);
        
        infos = XjlApp.app.queryListOperator();
        // With a null result, the adapter is left with no data.
        if (infos != null) {
            switchOperatorAdapter.setNewInstance(infos);
        }
    }


    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, UpdateLoginAccountActivity.class);
        context.startActivity(intent);
    }
}
