/*
 * Consume-record list screen in its current form: it only supplies the
 * activity_consume_record_list layout through getLayoutResId and stores the optional intent extra
 * in mParam1. Anything shown beyond that must come from the layout itself or from BaseXjlActivity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

public class ConsumeRecordListActivity extends BaseXjlActivity {

    /**
     * Extra key used by both jumpTo(Context, String) and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    public ConsumeRecordListActivity() { }

    /**
     * Starts the screen with a string extra. The overload below sends none.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, ConsumeRecordListActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, ConsumeRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consume_record_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null when the screen was started without the extra.
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);

    }
}
