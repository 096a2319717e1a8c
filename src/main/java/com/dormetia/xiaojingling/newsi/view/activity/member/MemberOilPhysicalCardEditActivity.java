/*
 * Loads one oil member card by the uid passed in the intent, shows it for editing, and submits the
 * changes or a delete through the presenter. onCreate logs in to the NFC manager, makes each of
 * three checkboxes show or hide its own section, and requests the details. The presenter then
 * calls getPhysicalCardDetailsSuccess, which stores detailsBean and sets isPhysicalCard. Submit
 * checks the password and limits first. An electronic card, or a physical card with no new
 * password, is sent straight to the presenter. A physical card with a new password is sent only
 * after an NFC write reports success. The success callbacks set RESULT_OK, destroy the NFC manager
 * and finish.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.MemberPhysicalCardEditPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeSexDgFrag;
import com.dormetia.xiaojingling.newsi.view.widget.dialog.CommDialog;
import com.evtevex.presenter.presenter.CreatePresenter;

/**
 * The annotation makes a MemberPhysicalCardEditPresenter available as mPresenter. This activity
 * implements that presenter's view interface, so the presenter can call back the success methods
 * at the end of the class.
 */
@CreatePresenter(MemberPhysicalCardEditPresenter.class)
public class MemberOilPhysicalCardEditActivity extends BaseXjlActivity<MemberPhysicalCardEditPresenter> implements MemberPhysicalCardEditPresenter.IMemberEditPhysicalCardView {


    @BindView(R.id.mem_edit_physical_card_title)
    TextView tvTitle;

    @BindView(R.id.mem_edit_physical_card_phone)
    EditText inputPhone;
    @BindView(R.id.mem_edit_physical_card_name)
    TextView inputName;
    @BindView(R.id.mem_edit_physical_card_number_title)
    TextView cardNumberTitle;
    @BindView(R.id.mem_edit_physical_card_number)
    TextView cardNumber;
    @BindView(R.id.mem_edit_physical_card_number_line)
    View cardNumberLine;

    @BindView(R.id.mem_edit_physical_card_pwd)
    EditText inputCardPwd;
    @BindView(R.id.mem_edit_physical_card_pwd_q)
    EditText inputCardPwdQ;


    /**
     * This overlay is shown while the screen waits for a card to be written. It is hidden by
     * tapping it, by its close button, or by a successful edit.
     */
    @BindView(R.id.mem_edit_physical_card_view)
    RelativeLayout bindingCardView;
    @BindView(R.id.mem_edit_physical_card_sex)
    TextView bindingCardSex;



    @BindView(R.id.mem_edit_physical_card_pwd_switch)
    CheckBox pwdSwitch;
    @BindView(R.id.mem_edit_physical_card_pwd_parent)
    RelativeLayout pwdParent;

    @BindView(R.id.mem_edit_physical_quota_switch)
    CheckBox quotaSwitch;
    @BindView(R.id.mem_edit_physical_card_quota)
    EditText inputQuota;
    @BindView(R.id.mem_edit_physical_card_quota_parent)
    RelativeLayout quotaParent;

    @BindView(R.id.mem_edit_physical_single_quota_switch)
    CheckBox singleQuotaSwitch;
    @BindView(R.id.mem_edit_physical_single_quota)
    EditText inputSingleQuota;
    @BindView(R.id.mem_edit_physical_single_quota_parent)
    RelativeLayout singleQuotaParent;

    /**
     * These two labels are filled only when the loaded card has its balance limit turned on.
     */
    @BindView(R.id.mem_edit_physical_card_quota_used)
    TextView quotaUsed;
    @BindView(R.id.mem_edit_physical_card_quota_surplus)
    TextView quotaSurplus;


    /**
     * sexId stays 0 until the details load or the user picks a value in the dialog. Only 1 and 2
     * get a label, and the value is sent to the presenter as a string.
     */
    private int sexId = 0;
    /**
     * detailsBean stays null until the details arrive. Delete and submit do nothing while it is
     * null.
     */
    private OilPhysicalCardDetailsBean detailsBean;
    /**
     * isPhysicalCard is set in getPhysicalCardDetailsSuccess and decides which submit path runs.
     */
    private boolean isPhysicalCard = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oil_member_edit_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login comes before any NFC search or write. The matching destroy runs on back, on
        // unbind or edit success, and in onDestroy.
        NFCManager.getInstance().login(null);

        // setChecked in getPhysicalCardDetailsSuccess also fires these listeners, so a loaded
        // limit reveals its own section.
        pwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pwdParent.setVisibility(View.VISIBLE);
                } else {
                    pwdParent.setVisibility(View.GONE);
                }
            }
        });

        quotaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    quotaParent.setVisibility(View.VISIBLE);
                } else {
                    quotaParent.setVisibility(View.GONE);
                }
            }
        });

        singleQuotaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    singleQuotaParent.setVisibility(View.VISIBLE);
                } else {
                    singleQuotaParent.setVisibility(View.GONE);
                }
            }
        });


        // The uid comes from the extra set in jumpActivity. The result arrives in
        // getPhysicalCardDetailsSuccess.
        mPresenter.getPhysicalCardDetails(getIntent().getStringExtra("uid"));

    }

    @OnClick({R.id.mem_edit_physical_card_back, R.id.mem_edit_physical_card_submit, R.id.mem_edit_physical_card_view_close
            ,R.id.mem_edit_physical_card_view,R.id.mem_edit_physical_card_view_img,R.id.mem_edit_physical_card_sex
            , R.id.mem_edit_physical_card_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_edit_physical_card_back:
                NFCManager.getInstance().destroy();
                finish();
                break;
            case R.id.mem_edit_physical_card_delete:
                if (detailsBean == null) {
                    break;
                }
                new CommDialog("删除", "确认删除该实体卡？", "取消", "删除", new CommDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        // The card's physical uid and member id are sent to the presenter. On
                        // success it calls unbindPhysicalCard.
                        mPresenter.unbindPhysicalCard(detailsBean.getPhysicalCardUid(), detailsBean.getMemberId());
                    }
                }, null).show(getSupportFragmentManager());
                break;
            case R.id.mem_edit_physical_card_sex:
                // The dialog opens with the current sexId selected. Picking a value updates both
                // the label and sexId.
                EmployeeSexDgFrag frag = EmployeeSexDgFrag.newInstance(sexId);
                frag.setOnRoleCheckedListener(new EmployeeSexDgFrag.OnRoleCheckedListener() {
                    @Override
                    public void onEmployeeRoleChecked(RoleInfo model) {
                        bindingCardSex.setText(model.sexName);
                        sexId = model.sexId;
                    }
                });
                frag.show(getSupportFragmentManager());
                break;
            case R.id.mem_edit_physical_card_view:
            case R.id.mem_edit_physical_card_view_close:
                // Tapping the overlay or its close button stops the NFC search, which ends the
                // wait for a card. On Lakala devices the Lakala manager's search is stopped as
                // well.
                bindingCardView.setVisibility(View.GONE);
                NFCManager.getInstance().stopSearch();
                if (SmartDeviceUtils.isLakalaDevice()) {
                    LakaLaNFCManager.getInstance().stopSearch();
                }
                break;
            case R.id.mem_edit_physical_card_submit:
                if (detailsBean == null) {
                    return;
                }
                // writePwd becomes true only when the password switch is on and every check below
                // passes.
                boolean writePwd = false;// 是否需要写密码
                String pwd = inputCardPwd.getText().toString().trim();
                String pwdq = inputCardPwdQ.getText().toString().trim();
                if (pwdSwitch.isChecked()) {
                    // With the switch on, both fields are required. The password must then be
                    // exactly 6 characters, must not be "000000", and must match the repeat. For
                    // example, "123456" twice sets writePwd, while "12345" is rejected with a
                    // toast.
                    if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdq)) {
                        Toast.makeText(this, "请设置密码！", Toast.LENGTH_LONG).show();
                        return;
                    } else if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdq)) {
                        writePwd = false;
                    } else if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                        Toast.makeText(this, "请输入正确的6位密码！", Toast.LENGTH_LONG).show();
                        return;
                    } else if ("000000".equals(pwd)) {
                        Toast.makeText(this, "密码不能全部为0!", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!pwd.equals(pwdq)) {
                        Toast.makeText(this, "两次密码输入的不一致！", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        writePwd = true;
                    }
                }

                String quota = inputQuota.getText().toString().trim();
                // balanceLimit is the flag "1" only when the quota switch is on and a quota was
                // entered. The quota text itself is sent either way.
                String balanceLimit = "0";
                if (quotaSwitch.isChecked()) {
                    if (TextUtils.isEmpty(quota)) {
                        Toast.makeText(this, "请输入可用额度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    balanceLimit = "1";
                }
                String singleQuota = inputSingleQuota.getText().toString().trim();
                String singleLimit = "0";
                if (singleQuotaSwitch.isChecked()) {
                    if (TextUtils.isEmpty(singleQuota)) {
                        Toast.makeText(this, "请输入单笔限额", Toast.LENGTH_LONG).show();
                        return;
                    }
                    singleLimit = "1";

                    // The amounts are compared only when a quota was entered. For example, a quota
                    // of 100 with a single-payment limit of 150 is rejected.
                    if (!TextUtils.isEmpty(quota)) {
                        if (Double.valueOf(quota) < Double.valueOf(singleQuota)) {
                            Toast.makeText(this, "单笔限额不能大于可用额度", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                // These final copies are needed because the NFC listeners below are anonymous
                // classes and can only capture final locals.
                final String balanceLimitV = balanceLimit;
                final String quotaV = quota;
                final String singleLimitV = singleLimit;
                final String singleQuotaV = singleQuota;

                // For an electronic card, the second argument is the entered phone. This fits
                // getPhysicalCardDetailsSuccess, which treats a card whose uid equals its mobile
                // number as electronic.
                if (!isPhysicalCard) {
                    //电子卡 直接编辑提交
                    mPresenter.updateMemberPhysicalCard(detailsBean.getMemberId(), inputPhone.getText().toString().trim(),
                            detailsBean.getCardNo(), inputName.getText().toString().trim(), sexId + "", inputPhone.getText().toString().trim(),
                            balanceLimit, quota, singleLimit, singleQuota, EncryptionUtil.md5(pwd)
                    );
                } else {
                    // A physical card with no new password needs no card write, so it is submitted
                    // at once with its physical uid.
                    if (!writePwd) {
                        mPresenter.updateMemberPhysicalCard(detailsBean.getMemberId(), detailsBean.getPhysicalCardUid(),
                                detailsBean.getCardNo(), inputName.getText().toString().trim(), sexId + "", inputPhone.getText().toString().trim(),
                                balanceLimit, quota, singleLimit, singleQuota, EncryptionUtil.md5(pwd)
                        );
                    } else {
                        // The overlay stays up while waiting for a card. The uid and password are
                        // loaded into the manager before writePrepare. Only a successful write
                        // stops the search and submits. On failure nothing happens, and the
                        // overlay stays until the user closes it.
                        bindingCardView.setVisibility(View.VISIBLE);
                        if (SmartDeviceUtils.isLakalaDevice()) {
                            LakaLaNFCManager.getInstance().setOilCardData(detailsBean.getPhysicalCardUid(), pwd);
                            LakaLaNFCManager.getInstance().writePrepare(new NFCWriteListener() {
                                @Override
                                public void onNFCWriteListener(boolean isSuccess) {
                                    if (isSuccess) {
                                        LakaLaNFCManager.getInstance().stopSearch();
                                        mPresenter.updateMemberPhysicalCard(detailsBean.getMemberId(), detailsBean.getPhysicalCardUid(),
                                                detailsBean.getCardNo(), inputName.getText().toString().trim(), sexId + "", inputPhone.getText().toString().trim(),
                                                balanceLimitV, quotaV, singleLimitV, singleQuotaV, EncryptionUtil.md5(pwd)
                                        );
                                    }
                                }
                            });
                        } else {
                            // Non-Lakala devices follow the same steps through the generic
                            // NFCManager.
                            NFCManager.getInstance().setOilCardData(detailsBean.getPhysicalCardUid(), pwd);
                            NFCManager.getInstance().writePrepare(new NFCWriteListener() {
                                @Override
                                public void onNFCWriteListener(boolean isSuccess) {
                                    if (isSuccess) {
                                        NFCManager.getInstance().stopSearch();
                                        mPresenter.updateMemberPhysicalCard(detailsBean.getMemberId(), detailsBean.getPhysicalCardUid(),
                                                detailsBean.getCardNo(), inputName.getText().toString().trim(), sexId + "", inputPhone.getText().toString().trim(),
                                                balanceLimitV, quotaV, singleLimitV, singleQuotaV, EncryptionUtil.md5(pwd)
                                        );
                                    }
                                }
                            });

                        }

                    }
                }

                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The activity is started for a result. The caller receives RESULT_OK after a delete or an
     * edit succeeds.
     */
    public static void jumpActivity(Activity activity, String uid, int requestCode) {
        Intent intent = new Intent(activity, MemberOilPhysicalCardEditActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // The NFC manager is released here as well, so leaving by system back or finishing still
        // ends the session. The Lakala search is stopped only on Lakala devices.
        NFCManager.getInstance().destroy();
        if (SmartDeviceUtils.isLakalaDevice()) {
            LakaLaNFCManager.getInstance().stopSearch();
        }
        super.onDestroy();
    }


    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean detailsBean) {
        // The card counts as electronic when its physical uid equals the user's mobile number. In
        // that case the card number title, value and divider are hidden.
        isPhysicalCard = !detailsBean.getPhysicalCardUid().equals(detailsBean.getUserMobile());
        if (isPhysicalCard) {
            tvTitle.setText("实体卡");
            cardNumberTitle.setVisibility(View.VISIBLE);
            cardNumber.setVisibility(View.VISIBLE);
            cardNumberLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("电子卡");
            cardNumberTitle.setVisibility(View.GONE);
            cardNumber.setVisibility(View.GONE);
            cardNumberLine.setVisibility(View.GONE);
        }

        this.detailsBean = detailsBean;
        cardNumber.setText(detailsBean.getPhysicalCardUid());
        inputName.setText(detailsBean.getUserName());
        sexId = detailsBean.getUserSex();
        // Any sexId other than 1 or 2 leaves the label as it is in the layout.
        if (sexId == 1) {
            bindingCardSex.setText("男");
        } else if (sexId == 2) {
            bindingCardSex.setText("女");
        }
        inputPhone.setText(detailsBean.getUserMobile());
        // A limit flag of 1 checks the switch, and its listener then shows the section. Other
        // values leave the switch as it is.
        if (detailsBean.getBalanceLimit() == 1) {
            quotaSwitch.setChecked(true);
            inputQuota.setText(detailsBean.getAvailableBalance());
            quotaUsed.setText(detailsBean.getUsedBalance() + " 元");
            quotaSurplus.setText(detailsBean.getSurplusBalance() + " 元");
        }
        if (detailsBean.getSingleLimit() == 1) {
            singleQuotaSwitch.setChecked(true);
            inputSingleQuota.setText(detailsBean.getSingleLimitAmount());
        }

    }

    /**
     * Called by the presenter after the delete succeeds. It reports RESULT_OK to the caller and
     * ends the NFC session before closing.
     */
    @Override
    public void unbindPhysicalCard() {
        Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }

    /**
     * Called by the presenter after the update succeeds. The overlay is hidden because it may
     * still be showing if the update followed an NFC write.
     */
    @Override
    public void editPhysicalCardSuccess() {
        bindingCardView.setVisibility(View.GONE);
        Toast.makeText(this, "修改成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }
}
