/*
 * Edits one member record passed in as a serialized extra: it fills the form from that record,
 * lets the user choose a level from an option picker and a birthday from a date picker, and saves
 * through the presenter. The chosen level id and birthday live in the presenter, through
 * setMemberLevelId and setBirthday, while mobile, plate and name are read from the text fields
 * only when saving. Levels arrive asynchronously and onLevelList loads them into the picker.
 * Opening the level picker is gated by permission, and the steps differ for headquarters, store
 * and other operators. Tags are requested again on every onResume so that edits made on the tags
 * screen show here.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.LevelInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberEditPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.MemberTagsActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(MemberEditPresenter.class)
public class MemberEditActivity extends BaseXjlActivity<MemberEditPresenter> implements MemberEditPresenter.IMemberEditView {

    /**
     * Extra key shared by jumpTo and onCreate; the value must be a MemberBeanInfo for onCreate to
     * pick it up.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.iiv_level_name)
    IconItemView iivLevelName;
    @BindView(R.id.iiv_member_name)
    IconItemView iivMemberName;
    @BindView(R.id.iiv_birthday)
    IconItemView iivBirthday;
    @BindView(R.id.iv_head_img_url)
    ImageView ivHeadImgUrl;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iiv_physicalCardUid)
    IconItemView iivPhysicalCardUid;
    @BindView(R.id.et_license)
    EditText etLicense;
    @BindView(R.id.tv_tags)
    TextView tv_tags;
    @BindView(R.id.rl_member_tags)
    LinearLayout rl_member_tags;

    @BindView(R.id.et_member_name)
    EditText et_member_name;

    /**
     * Row indices from this picker are used as indices into mPresenter.getLevelInfos(), so both
     * must hold the same list in the same order.
     */
    private OptionPicker<LevelInfo> mOptionPicker;

    /**
     * Member being edited; it stays null when the activity is started with the jumpTo overload
     * that takes no member.
     */
    private MemberBeanInfo mParam1;
    /**
     * Kept in a field so onStorePermissionPass can dismiss the same dialog that
     * onInspectPermission showed.
     */
    private RefundConfirmFragDg mRefundConfirmFragDg;
    private CustomDatePicker mCustomDatePicker;

    public static void jumpTo(Context context, MemberBeanInfo memberBeanInfo){
        Intent intent = new Intent(context,MemberEditActivity.class);
        intent.putExtra(ARG_PARAM1, memberBeanInfo);
        context.startActivity(intent);
    }

    /**
     * Starts with no member extra, so the blocks guarded by a null check on mParam1 are skipped.
     */
    public static void jumpTo(Context context){
        Intent intent = new Intent(context,MemberEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Earliest selectable birthday in epoch milliseconds, set by initCustomDatePicker.
     */
    long maxTime1 = 0;
    /**
     * Latest selectable birthday, which is also the date the birthday picker opens at.
     */
    long endTime1;
    /**
     * Format for both picker bounds; the result handler converts picked values from this format to
     * date only.
     */
    String formatTime = "yyyy-MM-dd HH:mm";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seeding the presenter with the current level and birthday means a save that never
        // touches the pickers sends the existing values.
        if (getIntent().getSerializableExtra(ARG_PARAM1) instanceof MemberBeanInfo){
            mParam1 = (MemberBeanInfo) getIntent().getSerializableExtra(ARG_PARAM1);
            mPresenter.setMemberLevelId(mParam1.levelId);
            mPresenter.setBirthday(mParam1.birthday);
        }

        // Text button added to the right of the title bar; its click sends the member id with the
        // current text of the mobile, plate and name fields.
        TextView view = new TextView(this);
        view.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
        view.setText("保存");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.modify(mParam1.memberId,etMobile.getText().toString(),etLicense.getText().toString()
                ,et_member_name.getText().toString());
            }
        });
        titleCommon.addRightView(view);

        if (mParam1 != null){
            // An empty birthday leaves the row's right text unchanged.
            if(!TextUtils.isEmpty(mParam1.birthday)){
                String s = mParam1.birthday;
                iivBirthday.setRightText(s);
            }
            iivLevelName.setRightText(mParam1.levelName);
            iivMemberName.setRightText(mParam1.memberName);
            et_member_name.setText(mParam1.memberName);
            etMobile.setText(mParam1.mobile);
            etLicense.setText(mParam1.plateNumber);
            iivPhysicalCardUid.setRightText(mParam1.physicalCardUid);
            // Glide loads the avatar circle-cropped and uses the shop header image both while
            // loading and when loading fails.
            Glide.with(this)
                    .load(mParam1.headImgUrl)
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.img_header_shop)
                            .error(R.drawable.img_header_shop))
                    .into(ivHeadImgUrl);
        }
        // Only the first column index is used: it selects a level whose name is shown on the row
        // and whose id is stored in the presenter for the save.
        mOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                iivLevelName.setRightText(mPresenter.getLevelInfos().get(options1).levelName);
                mPresenter.setMemberLevelId(mPresenter.getLevelInfos().get(options1).levelId);
            }
        }).build();
        mPresenter.levelList();
        initCustomDatePicker();

        // Opens the tags screen with the member id as a string; onResume then reloads the tags
        // when the user returns.
        rl_member_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MemberEditActivity.this,MemberTagsActivity.class);
                intent.putExtra("memberId",String.valueOf(mParam1.memberId));
                startActivity(intent);
            }
        });
        // Clicking the name field focuses it and makes the cursor visible.
        et_member_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_member_name.requestFocus();
                et_member_name.setCursorVisible(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        if (mParam1 != null) {
            mPresenter.getMemberTagsList(String.valueOf(mParam1.memberId));
        }
    }

    @Override
    public void onLevelList() {
        mOptionPicker.setPicker(mPresenter.getLevelInfos());
    }

    @Override
    public void onModify() {
        // Called after a successful save and closes the screen.
        finish();
    }

    @Override
    public void onInspectPermission(boolean hasPermission) {
        // Store operators, as recorded for the latest operator in the local database, see a toast
        // when denied. Other operators who are denied get a dialog asking for a store account and
        // password, which the presenter checks. A pass calls onStorePermissionPass.
        if(XjlApp.app.mGreenDB.queryLatestOperator().isStore()){
            if(!hasPermission){
                showToast("您的账号没有等级变更权限!");
            }else if (mOptionPicker != null){
                mOptionPicker.show();
            }
        }else {
            if(!hasPermission){
                mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(v -> {
                    EditText userNameEd = v.findViewById(R.id.et_account);
                    EditText pwdEd = v.findViewById(R.id.et_pwd);
                    String userName = userNameEd.getText().toString();
                    String pwd = pwdEd.getText().toString();
                    mPresenter.inspectStorePermissionByLogin(userName,pwd);
                });
                mRefundConfirmFragDg.show(getSupportFragmentManager());
            }else if (mOptionPicker != null){
                mOptionPicker.show();
            }
        }
    }

    @Override
    public void onStorePermissionPass() {
        // Assumes the login dialog was created in onInspectPermission before this callback
        // arrives.
        mRefundConfirmFragDg.dismiss();
        mOptionPicker.show();
    }

    @Override
    public void getMemberTagsList(List<MemberTagsInfo.MemberCrowdBean> memberCrowdBeans) {

        // A null list leaves the tags text unchanged; every name is followed by the separator, so
        // tags A and B display as "A、B、".
        if(memberCrowdBeans!=null) {
            StringBuffer sb = new StringBuffer();
            for (MemberTagsInfo.MemberCrowdBean crowdBean:memberCrowdBeans
                 ) {
                sb.append(crowdBean.getCrowdName()+"、");
            }
            tv_tags.setText(sb.toString());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_edit;
    }

    @OnClick({R.id.iiv_level_name, R.id.iiv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_level_name:
                // Headquarters opens the picker directly, and any other operator first goes
                // through the presenter's permission check.
                if (mPresenter.isHeadquarters()){
                    if (mOptionPicker != null){
                        mOptionPicker.show();
                    }
                }else {
                    mPresenter.inspectPermissionByLogin();
                }

                break;
            case R.id.iiv_birthday:
                // The picker opens at the upper bound endTime1, not at the member's stored
                // birthday.
                String nowDate = DateUtils.transferLongToDate(formatTime, endTime1);
                mCustomDatePicker.show(nowDate);
                break;
        }
    }

    /**
     * The range runs from midnight 120 years ago to the current time of day with the month moved
     * to December. For example, at 10:30 on 15 March of year Y it runs from 15 March Y-120 00:00
     * to 15 December Y 10:30.
     */
    private void initCustomDatePicker() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.YEAR,-120);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        maxTime1 = c.getTimeInMillis();
        c.setTime(new Date());
        c.set(Calendar.MONTH,Calendar.DECEMBER);
        endTime1 = c.getTimeInMillis();
        String beginTimestrs = DateUtils.transferLongToDate(formatTime, maxTime1);
        String endTimestrs =DateUtils.transferLongToDate(formatTime, endTime1);
        mCustomDatePicker = new CustomDatePicker(this, mResultHandler, beginTimestrs, endTimestrs);
        mCustomDatePicker.showSpecificTime(false);
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.isTimeShow(true);
    }

    /**
     * Converts the picked "yyyy-MM-dd HH:mm" value to "yyyy-MM-dd", shows it on the birthday row
     * and stores it in the presenter for the next save.
     */
    private CustomDatePicker.ResultHandler mResultHandler = new CustomDatePicker.ResultHandler() {
        @Override
        public void handle(String time) {
            String s = TimeUtils.timeToTime(time, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            iivBirthday.setRightText(s);
            mPresenter.setBirthday(s);
        }
    };

}
