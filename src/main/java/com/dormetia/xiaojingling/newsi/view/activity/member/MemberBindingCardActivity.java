/*
 * Binds a physical or electronic card to a member. The caller starts it through jumpActivity,
 * which puts the member, the card kind and the card numbers into extras that onCreate reads. On
 * submit, onViewClicked checks the optional password and the two optional limits. A physical card
 * then has its data written through an NFC manager, and only a successful write calls the
 * presenter. An electronic card calls the presenter at once. The presenter reports back through
 * bindingPhysicalCardSuccess, which returns RESULT_OK and closes the screen. The NFC manager
 * singletons are torn down on back, on success and in onDestroy.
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
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.BlockData;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.MemberBindingCardPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.EmployeeSexDgFrag;
import com.evtevex.presenter.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定实体卡
 */
@CreatePresenter(MemberBindingCardPresenter.class)
public class MemberBindingCardActivity extends BaseXjlActivity<MemberBindingCardPresenter>
        implements MemberBindingCardPresenter.IMemberBindingCardView {


    /**
     * The view fields are package-private so that MemberBindingCardActivity_ViewBinding can assign
     * them, and clear them again in unbind.
     */
    @BindView(R.id.mem_binding_card_title)
    TextView tvTitle;
    @BindView(R.id.mem_binding_card_phone)
    EditText inputPhone;
    @BindView(R.id.mem_binding_card_name)
    TextView inputName;
    @BindView(R.id.mem_binding_card_number_title)
    TextView cardNumberTitle;
    @BindView(R.id.mem_binding_card_number)
    TextView cardNumber;
    @BindView(R.id.mem_binding_card_number_line)
    View cardNumberLine;
    @BindView(R.id.mem_binding_card_pwd)
    EditText inputCardPwd;
    @BindView(R.id.mem_binding_card_pwd_q)
    EditText inputCardPwdQ;
    @BindView(R.id.mem_binding_card_view)
    RelativeLayout bindingCardView;
    @BindView(R.id.mem_binding_card_sex)
    TextView bindingCardSex;
    @BindView(R.id.mem_binding_card_pwd_switch)
    CheckBox pwdSwitch;
    @BindView(R.id.mem_binding_card_pwd_parent)
    RelativeLayout pwdParent;
    @BindView(R.id.mem_binding_quota_switch)
    CheckBox quotaSwitch;
    @BindView(R.id.mem_binding_card_quota)
    EditText inputQuota;
    @BindView(R.id.mem_binding_card_quota_parent)
    RelativeLayout quotaParent;
    @BindView(R.id.mem_binding_single_quota_switch)
    CheckBox singleQuotaSwitch;
    @BindView(R.id.mem_binding_single_quota)
    EditText inputSingleQuota;
    @BindView(R.id.mem_binding_single_quota_parent)
    RelativeLayout singleQuotaParent;

    /**
     * Read from the "member" extra; when it is null, submit stops with a toast before any
     * validation runs.
     */
    private MemberBeanInfo mMember;//会员对象
    /**
     * Chooses the NFC write path (true) or the direct presenter call (false); it is false when the
     * extra is absent.
     */
    private boolean isPhysicalCard;//是否实体卡【true：实体卡，false：电子卡】
    private String cardNumberVal;//卡面号
    /**
     * Passed through unchanged to the presenter on both the physical and the electronic path.
     */
    private String typeCardNumber;
    /**
     * Starts at 0, is set by the sex dialog, and is sent to the presenter as a string through "" +
     * sexId.
     */
    private int sexId = 0;//性别id

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_binding_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every creation before the extras are read; the later destroy() calls on the
        // same singleton close what is opened here.
        NFCManager.getInstance().login(null);
        // These extra keys must match the ones written in jumpActivity.
        mMember = (MemberBeanInfo) getIntent().getSerializableExtra("member");
        isPhysicalCard = getIntent().getBooleanExtra("isPhysicalCard", false);
        cardNumberVal = getIntent().getStringExtra("cardNumber");
        typeCardNumber = getIntent().getStringExtra("typeCardNumber");
        // The text is set even when the row is hidden, because submit reads the card number back
        // from this view rather than from cardNumberVal.
        cardNumber.setText(cardNumberVal);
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
        // Each checkbox only shows or hides its input group; submit decides by isChecked(), and
        // hiding a group does not clear the text already typed into it.
        pwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdParent.setVisibility(View.VISIBLE);
                } else {
                    pwdParent.setVisibility(View.GONE);
                }
            }
        });
        quotaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    quotaParent.setVisibility(View.VISIBLE);
                } else {
                    quotaParent.setVisibility(View.GONE);
                }
            }
        });
        singleQuotaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    singleQuotaParent.setVisibility(View.VISIBLE);
                } else {
                    singleQuotaParent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler serves all six ids, which the binder class wires through debounced click
     * listeners.
     */
    @OnClick({R.id.mem_binding_card_back, R.id.mem_binding_card_submit, R.id.mem_binding_card_view,
            R.id.mem_binding_card_view_close, R.id.mem_binding_card_view_img, R.id.mem_binding_card_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_binding_card_back:
                NFCManager.getInstance().destroy();
                finish();
                break;
            case R.id.mem_binding_card_sex:
                // The dialog opens with the current sexId preselected, and its listener updates
                // both the visible label and the id sent on submit.
                EmployeeSexDgFrag mEmployeeSexDgFrag = EmployeeSexDgFrag.newInstance(sexId);
                mEmployeeSexDgFrag.setOnRoleCheckedListener(new EmployeeSexDgFrag.OnRoleCheckedListener() {
                    @Override
                    public void onEmployeeRoleChecked(RoleInfo role) {
                        bindingCardSex.setText(role.sexName);
                        sexId = role.sexId;
                    }
                });
                mEmployeeSexDgFrag.show(getSupportFragmentManager());
                break;
            case R.id.mem_binding_card_submit:
                if (mMember == null) {
                    Toast.makeText(MemberBindingCardActivity.this, "会员不存在!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both fields are read even when the password switch is off, because the
                // electronic-card path checks them on its own.
                String cardPwd = inputCardPwd.getText().toString().trim();
                String cardPwdQ = inputCardPwdQ.getText().toString().trim();
                // With the switch on, both fields must be filled, six characters long, not
                // "000000", and equal; for example "123456" with "123465" fails only the last
                // check.
                if (pwdSwitch.isChecked()) {
                    if (TextUtils.isEmpty(cardPwd) || TextUtils.isEmpty(cardPwdQ)) {
                        Toast.makeText(MemberBindingCardActivity.this, "请设置密码！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(cardPwd) && TextUtils.isEmpty(cardPwdQ)) {
                    } else {
                        if (TextUtils.isEmpty(cardPwd) || cardPwd.length() != 6) {
                            Toast.makeText(MemberBindingCardActivity.this, "请输入正确的6位密码！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("000000".equals(cardPwd)) {
                            Toast.makeText(MemberBindingCardActivity.this, "密码不能全部为0!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!cardPwd.equals(cardPwdQ)) {
                            Toast.makeText(MemberBindingCardActivity.this, "两次密码输入的不一致！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // This is the card-face number set in onCreate, read back from the view after
                // trimming.
                String CodeNumber = cardNumber.getText().toString().trim();
                // The limit flags are sent as the strings "0" or "1", and each becomes "1" only
                // when its switch is checked and its amount is present.
                String balanceLimit = "0";
                // The amount is read and passed on even when quotaSwitch is off, so text left in a
                // hidden field still reaches the presenter.
                String availableBalance = inputQuota.getText().toString().trim();
                if (quotaSwitch.isChecked()) {
                    if (TextUtils.isEmpty(availableBalance)) {
                        Toast.makeText(MemberBindingCardActivity.this, "请输入可用额度", Toast.LENGTH_LONG).show();
                        return;
                    }
                    balanceLimit = "1";
                }
                String singleLimit = "0";
                String singleLimitAmount = inputSingleQuota.getText().toString().trim();
                if (singleQuotaSwitch.isChecked()) {
                    if (TextUtils.isEmpty(singleLimitAmount)) {
                        Toast.makeText(MemberBindingCardActivity.this, "请输入单笔限额", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Whenever an available balance is typed, even with its switch off, the single
                    // limit may not exceed it; for example balance "100" with single "150" is
                    // rejected because 100 < 150. Both strings must parse as numbers here, or
                    // Double.valueOf throws a NumberFormatException.
                    if (!TextUtils.isEmpty(availableBalance) && Double.valueOf(availableBalance) < Double.valueOf(singleLimitAmount)) {
                        Toast.makeText(MemberBindingCardActivity.this, "请输入单笔限额", Toast.LENGTH_LONG).show();
                        return;
                    }
                    singleLimit = "1";
                }
                // The overlay is shown before the write starts, and it stays visible until
                // success, a close tap or an overlay tap.
                if (isPhysicalCard) {
                    bindingCardView.setVisibility(View.VISIBLE);
                    if (SmartDeviceUtils.isLakalaDevice()) {
                        LakaLaNFCManager.getInstance().setOilCardData(CodeNumber, cardPwd);
                        // These are copied into effectively final locals because balanceLimit and
                        // singleLimit are reassigned above and so cannot be captured by the
                        // anonymous listener.
                        String finalBalanceLimit = balanceLimit;
                        String finalSingleLimit = singleLimit;
                        // The bind request is sent only when the write listener reports true; on
                        // false nothing happens and the overlay remains.
                        LakaLaNFCManager.getInstance().writePrepare(new NFCWriteListener() {
                            @Override
                            public void onNFCWriteListener(boolean result) {
                                if (result) {
                                    // The password is sent as an MD5 hash; with the password
                                    // switch off, cardPwd may be empty and is still hashed.
                                    mPresenter.bindingPhysicalCard(mMember.memberId, CodeNumber, typeCardNumber,
                                            inputName.getText().toString().trim(), "" + sexId, inputPhone.getText().toString().trim(),
                                            finalBalanceLimit, availableBalance, finalSingleLimit, singleLimitAmount, EncryptionUtil.md5(cardPwd));
                                }
                            }
                        });

                    } else {
                        NFCManager.getInstance().setOilCardData(CodeNumber, cardPwd);
                        String finalBalanceLimit1 = balanceLimit;
                        String finalSingleLimit1 = singleLimit;
                        NFCManager.getInstance().writePrepare(new NFCWriteListener() {
                            @Override
                            public void onNFCWriteListener(boolean result) {
                                if (result) {
                                    // This branch stops the NFCManager search before binding, but
                                    // the LakaLaNFCManager branch above does not stop its own
                                    // search.
                                    NFCManager.getInstance().stopSearch();
                                    mPresenter.bindingPhysicalCard(mMember.memberId, CodeNumber, typeCardNumber,
                                            inputName.getText().toString().trim(), "" + sexId, inputPhone.getText().toString().trim(),
                                            finalBalanceLimit1, availableBalance, finalSingleLimit1, singleLimitAmount, EncryptionUtil.md5(cardPwd));
                                }
                            }
                        });
                    }
                } else {
                    // An electronic card always needs both password fields filled, whatever
                    // pwdSwitch says; otherwise the toast after this block asks for a password.
                    if (!TextUtils.isEmpty(cardPwd) && !TextUtils.isEmpty(cardPwdQ)) {
                        if (TextUtils.isEmpty(cardPwd) && TextUtils.isEmpty(cardPwdQ)) {

                        } else {
                            if (TextUtils.isEmpty(cardPwd) || cardPwd.length() != 6) {
                                Toast.makeText(MemberBindingCardActivity.this, "请输入正确的6位密码！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if ("000000".equals(cardPwd)) {
                                Toast.makeText(MemberBindingCardActivity.this, "密码不能全部为0!", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (!cardPwd.equals(cardPwdQ)) {
                                Toast.makeText(MemberBindingCardActivity.this, "两次密码输入的不一致！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // A phone number is required only on this path, because it is also used as
                        // the card number.
                        if (TextUtils.isEmpty(inputPhone.getText().toString().trim())) {
                            Toast.makeText(MemberBindingCardActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The trimmed phone fills the card-number argument as well as the phone
                        // argument.
                        mPresenter.bindingPhysicalCard(mMember.memberId, inputPhone.getText().toString().trim(), typeCardNumber,
                                inputName.getText().toString().trim(), "" + sexId, inputPhone.getText().toString().trim(),
                                balanceLimit, availableBalance, singleLimit, singleLimitAmount, EncryptionUtil.md5(cardPwd));
                        return;
                    }
                    Toast.makeText(MemberBindingCardActivity.this, "请设置密码！", Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case R.id.mem_binding_card_view:
            case R.id.mem_binding_card_view_close:
                // Tapping the overlay or its close button hides it and stops only the NFCManager
                // search.
                bindingCardView.setVisibility(View.GONE);
                NFCManager.getInstance().stopSearch();
                break;
            case R.id.mem_binding_card_view_img:
                // This view is wired for clicks but takes no action, so taps on it do nothing.
                break;
        }
    }

    /**
     * Called by the presenter after a bind request from either path; RESULT_OK reaches the
     * requestCode passed to jumpActivity.
     */
    @Override
    public void bindingPhysicalCardSuccess() {
        bindingCardView.setVisibility(View.GONE);
        Toast.makeText(MemberBindingCardActivity.this, "添加成功！", Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        NFCManager.getInstance().destroy();
        finish();
    }

    boolean isSwipeIsExist = true;


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 跳转此Activity
     */
    public static void jumpActivity(Activity activity, MemberBeanInfo member, boolean isPhysicalCard,
                                    String cardNumber, String typeCardNumber, int requestCode) {
        // The result comes back to the calling activity's onActivityResult under requestCode, and
        // RESULT_OK is set only on success.
        Intent mIntent = new Intent(activity, MemberBindingCardActivity.class);
        mIntent.putExtra("member", member);
        mIntent.putExtra("isPhysicalCard", isPhysicalCard);
        mIntent.putExtra("cardNumber", cardNumber);
        mIntent.putExtra("typeCardNumber", typeCardNumber);
        activity.startActivityForResult(mIntent, requestCode);
    }

    private List<BlockData> writeData = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Both managers are destroyed here, because either one may have been used, depending on
        // SmartDeviceUtils.isLakalaDevice().
        NFCManager.getInstance().destroy();
        LakaLaNFCManager.getInstance().destroy();
        super.onDestroy();
    }
}
