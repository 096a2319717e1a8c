/*
 * Lets the user type a remark and hands it to an OnRemarkEditListener. The footer watches its own
 * EditText: every edit enables or disables the add button and updates the character count. A click
 * on the add button passes the text to the listener and then clears the field. Clearing fires
 * afterTextChanged again, which resets the count and disables the button.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.utils.UIUtils;

/**
 * 添加备注尾部
 */
public class AddRemarkFooter extends BaseHolder implements TextWatcher {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Optional; when it is unset, clicking add still clears the text but the remark goes nowhere.
     */
    private OnRemarkEditListener mOnRemarkEditListener;

    public AddRemarkFooter(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {
        // Registering itself as the watcher ties the button state and the counter to every change
        // in etContent.
        etContent.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Covers the case where the button is still clickable with no text, such as before
                // any edit has run afterTextChanged.
                if (TextUtils.isEmpty(etContent.getText())) {
                    showToast("请输入备注内容!");
                    return;
                }
                if (mOnRemarkEditListener != null) {
                    mOnRemarkEditListener.onAddClicked(etContent.getText().toString());
                }
                // The text is cleared only after the listener has received the string, so the
                // listener gets what the user typed.
                etContent.getText().clear();
                break;
        }
    }

    public void setOnRemarkEditListener(OnRemarkEditListener listener) {
        mOnRemarkEditListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_foot_add_remark;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            tvAdd.setEnabled(false);
        } else {
            tvAdd.setEnabled(true);
        }
        // The count is the character length: typing "abc" makes s.length() 3, and "3" is placed
        // into the text_remark_length format.
        tvTextNum.setText(UIUtils.getString(R.string.text_remark_length, String.valueOf(s.length())));
    }

    public interface OnRemarkEditListener {
        void onAddClicked(String remark);
    }
}
