/*
 * Confirmation screen after a table is bound: it shows the table name and bind code from the
 * launch intent and closes when OK is tapped. The code travels in param1 and the name in param2.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.titleview.TitleView;

public class TableBindSucceedActivity extends BaseXjlActivity {
    /**
     * Extra key for the bind code; jumpTo writes the same literal "param1", so the keys match.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mCode;
    private String mName;
    @BindView(R.id.title_pay_sucess)
    TitleView titlePaySucess;
    @BindView(R.id.tv_bind_code)
    TextView tvBindCode;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;

    public static void jumpTo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, TableBindSucceedActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra(ARG_PARAM2, param2);
        context.startActivity(intent);
    }

    /**
     * Launches without extras, so both text views are set from null strings.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, TableBindSucceedActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCode = getIntent().getStringExtra("param1");
        this.mName = getIntent().getStringExtra(ARG_PARAM2);
        // The name goes to the table name view and the code to the bind code view, so callers must
        // pass the code first and the name second to jumpTo.
        this.tvTableName.setText(this.mName);
        this.tvBindCode.setText(this.mCode);
    }

    protected int getLayoutResId() {
        return R.layout.activity_table_bind_succeed;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }
}
