/*
 * Screen for adding a member in two panels: a QR panel showing a member-card link built for the
 * latest stored operator, which can be saved as an image or copied, and a form for phone, name and
 * sex. The scan and create buttons only switch which panel is visible. Submitting the form
 * validates locally, then asks the presenter whether the phone already has a member; getMemSuccess
 * calls memCreate only when no member comes back, and createMemSuccess closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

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
 * description: 会员创建界面
 */
@CreatePresenter(MemberAddPresenter.class)
public class MemberAddActivity extends BaseXjlActivity<MemberAddPresenter>
        implements MemberAddPresenter.IMemberAddCardView {

    /**
     * description:  扫描
     */
    @BindView(R.id.mem_add_scan)
    TextView addScan;
    /**
     * description:  创建
     */
    @BindView(R.id.mem_add_create)
    TextView addCreate;
    /**
     * description:  创建界面
     */
    @BindView(R.id.mem_add_create_parent)
    RelativeLayout createParent;
    /**
     * description:  手机号
     */
    @BindView(R.id.mem_add_create_phone)
    EditText createPhone;
    /**
     * description:  名称
     */
    @BindView(R.id.mem_add_create_name)
    EditText createName;
    /**
     * description:  性别
     */
    @BindView(R.id.mem_add_create_sex)
    TextView createSex;
    /**
     * description:  二维码界面
     */
    @BindView(R.id.mem_add_qr_code_parent)
    RelativeLayout qrCodeParent;
    /**
     * description:  二维码背景图
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * description:  二维码
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * The same text encoded in the QR code, kept so the copy button puts identical text on the
     * clipboard.
     */
    private String mUrl;
    /**
     * Passed back into the sex dialog so it opens on the current choice; starts at 0.
     */
    private int sexId = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XjlApp app = (XjlApp) XjlApp.getApplication();
        // The link depends on the operator returned by queryLatestOperator from the local
        // database.
        String mRedirectMiniAppUrl = ApiFactory.getInstance().memberCard(app.mGreenDB.queryLatestOperator());
        mUrl = mRedirectMiniAppUrl;
        // 根据字符串生成二维码图片并显示在界面上
        Bitmap qrCodeBitmap = CodeUtils.createImage(mRedirectMiniAppUrl,
                UIUtils.getDimensionPixelSize(R.dimen.dp_172),
                UIUtils.getDimensionPixelSize(R.dimen.dp_172), null);
        // The code image is square, dp_172 on both sides.
        ivQrcode.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.mem_add_back, R.id.mem_add_scan, R.id.mem_add_create, R.id.mem_add_create_sex,
            R.id.mem_add_qr_code_save, R.id.mem_add_qr_code_copy, R.id.mem_add_create_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_add_back:
                finish();
                break;
            // Highlights the scan tab and shows only the QR panel; the create case below is its
            // mirror.
            case R.id.mem_add_scan:
                //扫描
                addScan.setBackgroundResource(R.drawable.bg_white_conner_10);
                addCreate.setBackground(null);
                createParent.setVisibility(View.GONE);
                qrCodeParent.setVisibility(View.VISIBLE);
                break;
            case R.id.mem_add_create:
                //创建
                addCreate.setBackgroundResource(R.drawable.bg_white_conner_10);
                addScan.setBackground(null);
                createParent.setVisibility(View.VISIBLE);
                qrCodeParent.setVisibility(View.GONE);
                break;
            case R.id.mem_add_create_sex:
                //选择性别
                EmployeeSexDgFrag sexDgFrag = EmployeeSexDgFrag.newInstance(sexId);
                // Updates both the shown label and sexId; createMem checks only the label and
                // getMemSuccess maps the label, not sexId.
                sexDgFrag.setOnRoleCheckedListener(info -> {
                    createSex.setText(info.sexName);
                    sexId = info.sexId;
                });
                sexDgFrag.show(getSupportFragmentManager());
                break;
            case R.id.mem_add_create_submit:
                //提交
                createMem();
                break;
            // Saves a rendering of the whole rlBg area, not only the raw QR bitmap.
            case R.id.mem_add_qr_code_save:
                //保存二维码
                saveBitmap(UIUtils.createBitmap(rlBg));
                break;
            // Copies mUrl, the exact text the QR code encodes.
            case R.id.mem_add_qr_code_copy:
                //复制二维码url
                showToast("复制成功");
                UIUtils.setPrimaryClip(view.getContext(), mUrl);
                break;
        }
    }

    /**
     * Checks run in order phone, name, sex and stop at the first failure with its own toast. The
     * phone must be exactly 11 characters; 10 or 12 fail, and the characters are not checked to be
     * digits. Passing only starts the lookup with check true; creation happens in getMemSuccess.
     */
    public void createMem() {
        String phone = createPhone.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            String name = createName.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                String sex = createSex.getText().toString();
                if (!TextUtils.isEmpty(sex)) {
                    mPresenter.getMember(phone, true);
                } else {
                    UIUtils.toast("请选择性别!");
                }
            } else {
                UIUtils.toast("请输入姓名!");
            }
        } else {
            UIUtils.toast("请输入正确的手机号!");
        }
    }

    public void saveBitmap(final Bitmap bitmap) {
        // Asks for storage write permission first; denial only shows a hint toast.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Inserts the image on an io thread and shows the result on the main
                            // thread.
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    SystemUtils.insertImage(getContentResolver(), bitmap, "QRCode", "");
                                    e.onNext("保存成功");
                                    // Reached only after a successful insert; if insertImage
                                    // throws, the error consumer shows a failure toast and this
                                    // recycle is skipped.
                                    bitmap.recycle();
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String msg) throws Exception {
                                            showToast(msg);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            UIUtils.toast("保存失败");
                                        }
                                    });
                        } else {
                            UIUtils.toast("请开启读写sd卡权限!");
                        }
                    }
                });

    }


    /**
     * Takes no extras; the screen builds its link and form state itself.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, MemberAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getMemSuccess(MemberBeanInfo member, boolean check) {
        if (check) {
            if (member != null) {
                UIUtils.toast("该手机号已创建会员!");
            } else {
                String sex = "男".equals(createSex.getText().toString()) ? "1" : "2";
                mPresenter.memCreate(createPhone.getText().toString(), createName.getText().toString(), sex);
            }
        }
    }

    @Override
    public void createMemSuccess() {
        // Closes the screen once the presenter reports success.
        UIUtils.toast("会员创建成功!");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
