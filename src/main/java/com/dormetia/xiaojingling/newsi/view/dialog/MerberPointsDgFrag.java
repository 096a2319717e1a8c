/*
 * Shows a bottom dialog for adding or subtracting a member's points, and hands the entry to
 * MemberModifyPresenter. newInstance stores the member id and the direction in the arguments, and
 * onCreate reads them back. onCreateDialog sizes the window, and onActivityCreated colors the
 * notice text and picks the title. Tapping send builds a signed points string from the input and
 * calls the presenter's modify method; the presenter reaches back through onModify, which closes
 * the dialog.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.MemberModifyPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

@CreatePresenter(MemberModifyPresenter.class)
public class MerberPointsDgFrag extends BaseDialogFragment<MemberModifyPresenter> implements MemberModifyPresenter.IMemberModifyView {

    /**
     * Argument keys shared by newInstance and onCreate; both methods must use the same key for
     * each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_points_num)
    EditText etPointsNum;
    @BindView(R.id.et_points_desc)
    EditText etPointsDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Both fields keep their defaults when no arguments were set: a null id and false, so the
     * dialog then acts as a subtraction.
     */
    private String mMemberId;
    private boolean mIsAdd;

    public MerberPointsDgFrag() {
        // Required empty public constructor
    }

    /**
     * Values passed through the argument Bundle rather than through fields survive when the
     * platform recreates the fragment.
     */
    public static MerberPointsDgFrag newInstance(String memberId, boolean isAdd) {
        MerberPointsDgFrag fragment = new MerberPointsDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, memberId);
        args.putBoolean(ARG_PARAM2, isAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMemberId = getArguments().getString(ARG_PARAM1);
            mIsAdd = getArguments().getBoolean(ARG_PARAM2);
        }
        // The style has to be set here, before onCreateDialog builds the dialog, or the theme will
        // not apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomEditBaseDialogFragment);


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.fragment_merber_points_dg);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Anchors the window to the bottom of the screen at full width, with a fixed height
            // taken from the dp_300 dimension.
            wlp.gravity = Gravity.BOTTOM;
            wlp.height = UIUtils.getDimensionPixelSize(R.dimen.dp_300);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String notice = UIUtils.getString(R.string.text_merber_points_dg_notice);
        SpannableString sp = new SpannableString(notice);
        // Characters 1 to 38 get one color and characters 39 to the end get another, while
        // character 0 keeps the default color; the notice string must be at least 39 characters
        // long or setSpan throws.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#bbbbbb")), 1, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 39, notice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNotice.setText(sp);

        tvTitle.setText(mIsAdd ? "增加积分" : "减少积分");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_merber_points_dg;
    }

    @OnClick({R.id.iv_colse, R.id.tv_send, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_colse:
                dismiss();
                break;
            case R.id.tv_send:
                // A minus sign is added in front for a subtraction, so an entry of " 50 " becomes
                // "50" when adding and "-50" when subtracting. An empty entry becomes "" or "-",
                // because nothing is checked here.
                String points = (mIsAdd ? "" : "-") + etPointsNum.getText().toString().trim();
                String desc = etPointsDesc.getText().toString().trim();
                // The dialog stays open until the presenter calls onModify.
                mPresenter.modify(mMemberId, points, desc);
                break;
            case R.id.tv_notice:
                // Tapping the notice opens WebHtmlActivity on a fixed rules page, with its title.
                WebHtmlActivity.jumpTo(mContext, "https://mp.weixin.qq.com/mp/opshowpage?action=newoplaw#t3-3-11", "微信公众号发送内容规范");
                break;
            default:
                break;
        }

    }

    @Override
    public void onModify() {
        dismiss();
    }
}
