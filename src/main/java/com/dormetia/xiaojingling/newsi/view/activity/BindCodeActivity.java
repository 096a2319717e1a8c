/*
 * Lets the user enter a cloud speaker device number and bind it to the current merchant or
 * operator. The confirm button is enabled only while the field has text. Clicking it strips
 * leading zeros, asks for confirmation in a DialogView, and then sends a signed BIND request built
 * from the latest operator record. A SUCCESS reply shows a toast and closes the screen, any other
 * code shows the server's subMsg, and a reply that cannot be parsed shows a generic failure toast.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.widget.DialogView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BindCodeActivity extends BaseXjlActivity implements View.OnClickListener {
    EditText edit_code;
    Button txt_ok;
    /**
     * Holds the entered code without its leading zeros. The dialog callback reads it only when the
     * user confirms, so a later click on the confirm button replaces the value.
     */
    private String mTextCodeTemp;

    /**
     * Starts the screen from any Context without extras.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, BindCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcode);

        edit_code = (EditText) findViewById(R.id.edit_code);
        txt_ok = (Button) findViewById(R.id.txt_ok);
        txt_ok.setOnClickListener(this);

        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled and disabled after every edit, so emptying the field
                // disables it again.
                if(s.length() != 0) {
                    txt_ok.setEnabled(true);
                } else {
                    txt_ok.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ok:
                if(isNull(edit_code)) break;
                // speaker keeps the raw text for the dialog message while mTextCodeTemp is
                // stripped. For example, "00123" is shown as "00123" but sent as "123", and an
                // input of only zeros ends up empty.
                String speaker = mTextCodeTemp = getText(edit_code);

                // 去掉前导 0 后作为设备号提交
                while(mTextCodeTemp.startsWith("0")) mTextCodeTemp = mTextCodeTemp.replaceFirst("0", "");
                new DialogView(this, findViewById(R.id.parent), speaker + " 是否确认绑定", new DialogView.OnDialogViewOk() {
                    @Override
                    public void onClick() {
                        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
                        HashMap<String, String> parameters = new HashMap<String, String>();
                        parameters.put("appId", operator.getAppId());
                        parameters.put("random", "" + new Random().nextInt());
                        // Roles 2 and 3 bind with the operator id, and every other role binds with
                        // the merchant code.
                        if (operator.getRole() != 2 && operator.getRole() != 3) {
                            parameters.put("bindCode", operator.getMerchantCode());
                        } else {
                            parameters.put("bindCode", operator.getOperatorId());
                        }
                        parameters.put("speakerId", mTextCodeTemp);
                        parameters.put("status", "BIND");
                        // The request is signed after all other parameters are in place, and the
                        // signature is added last.
                        String sign = SignUtils.getParametersToString1(parameters, operator.key);
                        parameters.put("sign", sign);

                        ApiFactory.getInstance()
                                .getDeviceApi()
                                .yunlabaBind(parameters)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserver<ResponseBody>() {

                                    // Only onNext is overridden, so network errors go to
                                    // ApiObserver's own handling with no toast from this screen.
                                    @Override
                                    public void onNext(ResponseBody body) {
                                        try {
                                            JSONObject object = new JSONObject(body.string());
                                            String code = object.getString("code");
                                            if("SUCCESS".equals(code)) {
                                                XjlApp.toast("云喇叭绑定成功");
                                                finish();
                                            } else {
                                                // If the reply has no subMsg, getString throws and
                                                // the catch shows the generic failure toast.
                                                XjlApp.toast(object.getString("subMsg"));
                                            }
                                        } catch (Exception e) {
                                            XjlApp.toast("云喇叭绑定失败");

                                        }
                                    }
                                });
                    }
                });
                break;
        }
    }
}
