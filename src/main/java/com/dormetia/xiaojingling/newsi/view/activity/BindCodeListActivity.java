/*
 * Shows which cloud speaker is bound to the current employee or store, and lets the user unbind it
 * or open BindCodeActivity to bind one. onCreate labels the header from the latest operator and
 * asks the presenter for the bound id. The presenter reports back through onGetId, which rebuilds
 * the list, and through onBind after an unbind, which removes the id. On the first load an empty
 * result opens BindCodeActivity directly, and once isOncreate is set an empty result just leaves
 * the list empty.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.BindCodeListPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.before.CommonAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.before.ViewHolder;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.widget.DialogView;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(BindCodeListPresenter.class)
public class BindCodeListActivity extends BaseXjlActivity<BindCodeListPresenter> implements View.OnClickListener, BindCodeListPresenter.IBindCodeListView {
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_stores)
    TextView idTvStores;
    @BindView(R.id.id_view_divider1)
    View idViewDivider1;
    @BindView(R.id.id_tv_unbound)
    TextView idTvUnbound;
    @BindView(R.id.id_view_divider2)
    View idViewDivider2;
    @BindView(R.id.id_lv_history)
    ListView idLvHistory;
    @BindView(R.id.id_tv_bind)
    TextView idTvBind;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * This is the same view as idLvHistory, looked up again by id.
     */
    private ListView mListView;
    /**
     * Holds at most one id, because onGetId clears the list and then adds a single id.
     */
    List<String> dataList = new ArrayList<>();


    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, BindCodeListActivity.class));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.bind_code_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OperatorInfo operator = mPresenter.queryLatestOperator();
        // Employees and store managers see their operator name, and every other role sees the
        // merchant name.
        if (mPresenter.isEmployee() || mPresenter.isStoreManager()) {
            idTvName.setText("员工");
            idTvStores.setText(operator.getOperatorName());
        } else {
            idTvName.setText("门店");
            idTvStores.setText(operator.getMerchantName());
        }
        findViewById(R.id.id_tv_bind).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.id_lv_history);
        // The result arrives later through onGetId, not as a return value.
        mPresenter.getYunlabaId();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_bind:
                BindCodeActivity.jumpTo(mContext);
                break;
        }
    }

    BindCodeAdapter bindCodeAdapter;

    @Override
    public void onGetId() {
        try {
            dataList.clear();
            String id = mPresenter.getId();
            if (id != null) {
                dataList.add(id);
            }
            // On the first call isOncreate is false, so an empty list opens the bind screen. After
            // it is set to true, an empty list is simply shown.
            if (!isOncreate && dataList.size() == 0) {
                BindCodeActivity.jumpTo(mContext);
            }
            // A new adapter is built on each call, and onBind depends on this one existing before
            // it runs.
            bindCodeAdapter = new BindCodeAdapter(this, dataList);
            mListView.setAdapter(bindCodeAdapter);
            isOncreate = true;
        } catch (Exception e) {

        }
    }

    /**
     * Stays false until the first onGetId call reaches its end.
     */
    boolean isOncreate;

    @Override
    public void onBind(String id) {
        // Removing the id from the shared list and notifying the adapter makes the row disappear
        // without reloading.
        dataList.remove(id);
        bindCodeAdapter.notifyDataSetChanged();
    }

    class BindCodeAdapter extends CommonAdapter<String> {

        protected BindCodeAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public void convertView(ViewHolder holder, String item) {
            TextView BindCodeText = (TextView) holder.getView(R.id.text_bind_code);
            // Each row's unbind label gets its own listener that captures that row's id.
            TextView Unbind = (TextView) holder.getView(R.id.text_unbind);
            BindCodeText.setText(item);
            Unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogView(BindCodeListActivity.this, findViewById(R.id.parent), "是否确定解绑，解绑后云喇叭将无法接收消息通知", new DialogView.OnDialogViewOk() {
                        @Override
                        public void onClick() {
                            // The unbind goes through the presenter with "0" and this row's id,
                            // and the row itself is removed later in onBind.
                            mPresenter.bind("0", item);
                        }
                    });

                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.bind_code_list_item;
        }
    }


}
