/*
 * Collects a POI identifier, asks the presenter to bind it, and closes when the presenter calls
 * bindPOISuccess. It extends the library BaseActivity directly rather than BaseXjlActivity, and
 * implements the presenter's view interface to receive that callback.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.TiktokPOIBindPresenter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.titleview.TitleView;

@CreatePresenter(TiktokPOIBindPresenter.class)
public class TiktokPOIBindActivity extends BaseActivity<TiktokPOIBindPresenter> implements TiktokPOIBindPresenter.TiktokPOIBindView {
    @BindView(R.id.btn_tiktok_poi_bind)
    Button btn_tiktok_poi_bind;
    @BindView(R.id.et_tiktok_poi)
    EditText et_tiktok_poi;
    @BindView(R.id.title_common)
    TitleView title_common;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status and navigation bar icons, with the title view offset below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(this.title_common).init();
        initClick();
    }

    private void initClick() {
        this.btn_tiktok_poi_bind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so the user gets a prompt
                // toast instead of a bind request with a blank POI.
                String poi = TiktokPOIBindActivity.this.et_tiktok_poi.getText().toString().trim();
                if (TextUtils.isEmpty(poi)) {
                    TiktokPOIBindActivity.this.showToast("请输入抖音POI");
                } else {
                    TiktokPOIBindActivity.this.mPresenter.bindTiktokPoi(poi);
                }
            }
        });
    }

    /**
     * Success callback for the view interface; it only closes the screen and returns no result.
     */
    public void bindPOISuccess() {
        finish();
    }

    protected int getLayoutResId() {
        return R.layout.activity_tiktok_poi_bind;
    }
}
