/*
 * Shows a member's sign-in result and prints a sign-in receipt as soon as the screen opens. The
 * caller passes the member as JSON through jumpTo. onCreate parses it with the shared Gson, fills
 * in a missing time with the current one, and appends each value to the label text the layout
 * already holds. It then hands the same bean to the printer. The OK button only closes the screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberInfoPresenter;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.SignInInfoPosMaker;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.TimeUtils;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

@CreatePresenter(MemberInfoPresenter.class)
public class SignInDetailsActivity extends BaseXjlActivity<MemberInfoPresenter> implements MemberInfoPresenter.IMemberInfoView {
    private static final String ARG_MEMBER_RESULT = "arg_member_result";

    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public static void jumpTo(Context context, String memberResult) {
        Intent intent = new Intent(context, SignInDetailsActivity.class);
        intent.putExtra(ARG_MEMBER_RESULT, memberResult);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_in_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String memberResult = getIntent().getStringExtra(ARG_MEMBER_RESULT);

        MemberBeanInfo memberBeanInfo = ApiFactory.getInstance().getGson().fromJson(memberResult, MemberBeanInfo.class);
        tvIcon.setText("签到成功");
        // A missing time is taken from the clock in yyyy-MM-dd HH:mm:ss form and written back into
        // the bean, so the screen and the printed receipt show the same timestamp.
        if (!UIUtils.isEmpty(memberBeanInfo.time)) {
            tvTime.setText(tvTime.getText().toString().concat(memberBeanInfo.time));
        } else {
            memberBeanInfo.time = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
            tvTime.setText(tvTime.getText().toString().concat(memberBeanInfo.time));
        }
        // Each view keeps its layout text as a label and gets the value appended; null names and
        // level become an empty string because String.concat throws on a null argument.
        tvNickName.setText(tvNickName.getText().toString().concat(memberBeanInfo.nickName == null ? "" : memberBeanInfo.nickName));
        tvMemberName.setText(tvMemberName.getText().toString().concat(memberBeanInfo.memberName == null ? "" : memberBeanInfo.memberName));
        // The phone gets no null check here; what a missing number shows depends on
        // NumUtils.hidePhoneNum.
        tvMobile.setText(tvMobile.getText().toString().concat(NumUtils.hidePhoneNum(memberBeanInfo.phone)));
        tvLevelName.setText(tvLevelName.getText().toString().concat(memberBeanInfo.levelName == null ? "" : memberBeanInfo.levelName));

        //打印签到小票
        XjlPrinterManager.startPrint(null, new SignInInfoPosMaker(memberBeanInfo));
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        finish();
    }

    /**
     * Both IMemberInfoView callbacks have empty bodies, and this screen starts no presenter call
     * of its own.
     */
    @Override
    public void onSignInRecord(String s) {

    }

    @Override
    public void onGetMember(boolean isSignIn) {

    }
}
