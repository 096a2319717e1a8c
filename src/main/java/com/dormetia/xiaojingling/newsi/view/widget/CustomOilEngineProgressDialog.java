/*
 * A loading dialog shown centered on a transparent background. The constructor sets the layout and
 * window, and onCreate, which runs when the dialog is first shown, gives the spinner a Wave
 * animation.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Wave;
import com.dormetia.xiaojingling.newsi.R;

/**
 * @desc：自定义的loading
 */
public class CustomOilEngineProgressDialog extends Dialog {


    public CustomOilEngineProgressDialog(Context context) {
        // Applies the transparentDialog theme. The window setup below runs at construction, before
        // the dialog is shown.
        super(context, R.style.transparentDialog);

        //设置布局文件
        setContentView(R.layout.custom_oil_engine_progressdialog);

        //居中显示
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        //设置背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain spin_kit as a SpinKitView. A new Wave drawable replaces its
        // indeterminate drawable.
        SpinKitView spinKitView = findViewById(R.id.spin_kit);
        Wave wave = new Wave();
        spinKitView.setIndeterminateDrawable(wave);

    }
}
