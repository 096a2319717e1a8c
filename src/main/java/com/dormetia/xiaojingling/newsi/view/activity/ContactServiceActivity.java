/*
 * Shows the contact-service layout with an image and saves that image when the save view is
 * tapped. Saving first asks for WRITE_EXTERNAL_STORAGE through RxPermissions. ImageUtil.saveBitmap
 * runs only when the grant comes back true; a denial shows a toast instead.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.utils.ImageUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.utils.UIUtils;

import io.reactivex.functions.Consumer;

public class ContactServiceActivity extends BaseXjlActivity {

    @BindView(R.id.image)
    ImageView image;

    /**
     * Starts the screen with no extras.
     */
    public static void jumpTo(Context context){
        context.startActivity(new Intent(context,ContactServiceActivity.class));
    }

    @Override protected int getLayoutResId() {
        return R.layout.contact_service;
    }

    /**
     * Bound to the save view by the binding class, which stores no field for that view.
     */
    @OnClick(R.id.save)
    public void onViewClicked() {
        // A new RxPermissions is created for each tap. The result arrives asynchronously in
        // accept, after any system prompt.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    // The image view is passed as it is. The bitmap is taken from
                                    // what it currently displays.
                                    ImageUtil.saveBitmap(ContactServiceActivity.this,image);
                                }else {
                                    UIUtils.toast("请开启读写sd卡权限权限,否则无法保存!");
                                }
                            }
                        });
    }
}
