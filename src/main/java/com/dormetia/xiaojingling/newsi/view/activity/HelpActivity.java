/*
 * Help menu screen with four rows, each routed by view id in onViewClicked. Three rows open
 * WebHtmlActivity with a fixed address and a title, and the call row opens ContactServiceActivity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseXjlActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help;
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every id listed here needs a matching case; an id without one falls through to default and
     * the click does nothing.
     */
    @OnClick({R.id.lay_problem, R.id.lay_video, R.id.lay_call, R.id.lay_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_guide:
                // The second argument is the page address and the third is the title shown for it.
                WebHtmlActivity.jumpTo(this, "http://f.eqxiu.com/s/utwqWtu6", "新手指导");
                break;
            case R.id.lay_problem:
                WebHtmlActivity.jumpTo(this, "http://www.cashier-help.example/faq.html", "常见问题");
                break;
            case R.id.lay_call:
                ContactServiceActivity.jumpTo(mContext);
                break;
            case R.id.lay_video:
                WebHtmlActivity.jumpTo(this, "http://my.tv.sohu.com/pl/9367728/index.shtml", "培训视频");
                break;
            default:
                break;
        }
    }
}
