/*
 * Activity that only shows the activity_expect layout; it adds nothing to the base class beyond
 * supplying that layout id.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

public class StayActivity extends BaseXjlActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected int getLayoutResId() {
        return R.layout.activity_expect;
    }
}
