/*
 * Lets an operator add a member, either by filling in phone, name and sex or through a member-card
 * QR panel. onCreate builds the card URL from the latest stored operator and renders it as the QR
 * image, and the two tab views switch which panel is visible. Submitting checks the form, then
 * asks MemberAddPresenter whether the phone already has a member. The answer arrives in
 * getMemSuccess, which sends the create request only when no member was found, and
 * createMemSuccess closes the screen. The QR panel can be saved to the gallery, or its URL copied
 * to the clipboard.
 */
package com.dormetia.xiaojingling.newsi.view.activity.sm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.MemberAddPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeSexDgFrag;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;
import com.evtevex.zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the view for MemberAddPresenter, implementing its IMemberAddCardView callbacks,
 * getMemSuccess and createMemSuccess, which drive the create flow.
 */
@CreatePresenter(MemberAddPresenter.class)
public class SmMemberAddActivity extends BaseXjlActivity<MemberAddPresenter> implements MemberAddPresenter.IMemberAddCardView {
    @BindView(R.id.mem_add_scan)
    TextView addScan;
    @BindView(R.id.mem_add_create)
    TextView addCreate;
    @BindView(R.id.mem_add_create_parent)
    RelativeLayout createParent;
    @BindView(R.id.mem_add_create_phone)
    EditText createPhone;
    @BindView(R.id.mem_add_create_name)
    EditText createName;
    @BindView(R.id.mem_add_create_sex)
    TextView createSex;
    @BindView(R.id.mem_add_qr_code_parent)
    RelativeLayout qrCodeParent;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Holds the sex chosen in the dialog and is passed back to the dialog when it reopens; it
     * stays 0 until the user picks. The value sent on create comes from createSex's text, not from
     * this field.
     */
    private int sexId = 0;
    /**
     * Holds the member-card URL, set once in onCreate; both the QR image and the copy button read
     * it, so what is shown and what is copied match.
     */
    private String mUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.sm_activity_member_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The most recently stored operator decides whose card URL is encoded.
        OperatorInfo operatorInfo = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestOperator();
        mUrl = ApiFactory.getInstance().memberCard(operatorInfo);
        // Renders mUrl as a square QR bitmap, dp_172 pixels on each side.
        Bitmap image = CodeUtils.createImage(mUrl,
                UIUtils.getDimensionPixelSize(R.dimen.dp_172), UIUtils.getDimensionPixelSize(R.dimen.dp_172), null);
        ivQrcode.setImageBitmap(image);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.mem_add_back, R.id.mem_add_scan, R.id.mem_add_create, R.id.mem_add_create_submit,
            R.id.mem_add_create_sex, R.id.mem_add_qr_code_save, R.id.mem_add_qr_code_copy})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mem_add_back:
                finish();
                break;
            // The two tab cases mirror each other: the tapped tab gets the rounded white
            // background, the other loses it, and exactly one of the form and QR panels is
            // visible.
            case R.id.mem_add_create:
                addCreate.setBackgroundResource(R.drawable.bg_white_conner_10);
                addScan.setBackground(null);
                createParent.setVisibility(View.VISIBLE);
                qrCodeParent.setVisibility(View.GONE);
                break;
            case R.id.mem_add_scan:
                addScan.setBackgroundResource(R.drawable.bg_white_conner_10);
                addCreate.setBackground(null);
                createParent.setVisibility(View.GONE);
                qrCodeParent.setVisibility(View.VISIBLE);
                break;
            case R.id.mem_add_create_submit:
                createMem();
                break;
            case R.id.mem_add_create_sex:
                // Seeded with the current sexId; the listener updates both the visible label,
                // which createMem checks, and sexId for the next opening.
                EmployeeSexDgFrag sexDgFrag = EmployeeSexDgFrag.newInstance(sexId);
                sexDgFrag.setOnRoleCheckedListener((value) -> {
                    createSex.setText(value.sexName);
                    sexId = value.sexId;
                });
                sexDgFrag.show(getSupportFragmentManager());
                break;
            case R.id.mem_add_qr_code_save: {
                // Snapshots the whole rlBg layout rather than the raw QR bitmap, so whatever that
                // container shows is what gets saved.
                saveBitmap(UIUtils.createBitmap(rlBg));
            }
            break;
            case R.id.mem_add_qr_code_copy:
                // The success toast is shown before the URL is placed on the clipboard.
                showToast("复制成功");
                UIUtils.setPrimaryClip(v.getContext(), mUrl);
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast. The phone check is
     * by length only: exactly 11 characters, so 10 digits are rejected and no digit check is made
     * here. On success it only looks up the phone; the actual create happens in getMemSuccess.
     */
    public void createMem() {
        String phoneNum = createPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            UIUtils.toast("请输入正确的手机号!");
            return;
        }

        String createNameStr = createName.getText().toString();
        if (TextUtils.isEmpty(createNameStr)) {
            UIUtils.toast("请输入姓名!");
            return;
        }

        String createSexStr = createSex.getText().toString();
        if (TextUtils.isEmpty(createSexStr)) {
            UIUtils.toast("请选择性别!");
            return;
        }

        // Passing true marks this lookup as part of creation, so getMemSuccess goes on to create
        // instead of ignoring the result.
        mPresenter.getMember(phoneNum, true);
    }

    //保存图片到相册
    public void saveBitmap(final Bitmap bitmap) {
        // Asks for storage write permission first. When it is granted, the gallery insert runs on
        // the io scheduler and the toast on the main thread. An exception from insertImage reaches
        // the error consumer and shows the failure toast. The bitmap is recycled right after the
        // success value is emitted, so callers must not reuse it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            //有权限
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    SystemUtils.insertImage(getContentResolver(), bitmap, "QRCode", "");

                                    emitter.onNext("保存成功");
                                    bitmap.recycle();
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String status) throws Exception {
                                            showToast(status);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            showToast("保存失败");
                                        }
                                    });
                        } else {
                            // 不允许读写，提示用户 开启读写sd卡权限 否则功能无法使用
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });
    }

    /**
     * Starts the screen with no extras, since it reads the operator itself.
     */
    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context, SmMemberAddActivity.class));
    }

    /**
     * Callback for the member lookup; only lookups flagged isCreate act here. A non-null result
     * means the phone is taken, and null means it is free, so the create request is sent. Sex is
     * mapped from the label text: 男 gives "1", and anything else, for example 女, gives "2".
     */
    @Override
    public void getMemSuccess(MemberBeanInfo memberBeanInfo, boolean isCreate) {
        if (isCreate) {
            if (memberBeanInfo != null) {
                UIUtils.toast("该手机号已创建会员!");
            } else {
                String sex = "男".equals(createSex.getText().toString()) ? "1" : "2";
                // The fields are read again here rather than captured in createMem, so any edits
                // made while the lookup was pending are what get sent.
                mPresenter.memCreate(createPhone.getText().toString(), createName.getText().toString(), sex);
            }
        }
    }

    @Override
    public void createMemSuccess() {
        UIUtils.toast("会员创建成功!");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
