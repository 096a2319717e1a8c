/*
 * Lets the user type a spec or remark note, keeps a history of past notes in the local database,
 * and returns the chosen text to the caller in the "specContent" extra with result code 355.
 * onCreate runs initView, initData and then initClickListener. initView loads the history and
 * builds the flexbox manager, and initData needs both, so the order matters. The keyboard's
 * confirm action or a tap on a history item ends the screen with a result. The save button only
 * records the text, and the edit/save toggle switches the adapter between two modes.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.HistoryRecord;
import com.dormetia.xiaojingling.newsi.view.adapter.SearchHistoryAdapter;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格备注管理
 */
public class SpecManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_common)
    TitleView title_common;//返回标题
    @BindView(R.id.rc_search_history)
    RecyclerView searchHistory;//搜索历史
    @BindView(R.id.tv_save)
    TextView tv_save;//保存
    @BindView(R.id.iv_clean_content)
    ImageView iv_clean_content;//编辑框清空
    @BindView(R.id.id_tv_edit)
    EditText id_tv_edit;//搜索框
    @BindView(R.id.rl_save_spec)//规格：更新
    RelativeLayout rl_save_spec;
    @BindView(R.id.tv_spec_update)
    TextView tv_spec_update;//规格：保存
    @BindView(R.id.iv_spec_update)
    ImageView iv_spec_update;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;//有历史记录时展示

    private FlexboxLayoutManager manager;
    SearchHistoryAdapter searchHistoryAdapter;
    String specContent;
    /**
     * dataList is reloaded from the database on every insert; historyRecordList is the list the
     * adapter was created with, and clicks index into it.
     */
    List<HistoryRecord> dataList;//数据库查询数据
    List<HistoryRecord> historyRecordList = new ArrayList<>();//历史搜索记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initClickListener();
    }

    private void initClickListener() {
        tv_save.setOnClickListener(this);
        rl_save_spec.setOnClickListener(this);
        iv_clean_content.setOnClickListener(this);

        // Focus and the soft keyboard are requested one second after setup, through a Handler on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                id_tv_edit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(id_tv_edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
        //设置监听
        id_tv_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // IME_ACTION_UNSPECIFIED equals IME_NULL, which a hardware Enter key reports, so Enter
            // submits as well; any other action returns false and keeps the default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是完成、发送等确认动作
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NONE) {
                    String inputContent = v.getText().toString();
                    //隐藏软键盘
                    hideSoftKeyboard(id_tv_edit);
                    // The text is read before addSpec, because addSpec clears the field when it
                    // stores a new entry and a later read would give an empty string; for example
                    // "  less ice " is returned as "less ice".
                    String specContent = id_tv_edit.getText().toString().trim();
                    addSpec();
                    Intent intent = getIntent();
                    intent.putExtra("specContent", specContent);
                    // The extra goes onto the activity's own launching intent, which is then sent
                    // back as the result data.
                    setResult(355, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing for a null field; otherwise hides the keyboard tied to that field's window.
     */
    public static void hideSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void initData() {
        // Copies the history loaded in initView once; later inserts in addSpec update dataList and
        // the adapter but not historyRecordList.
        if (dataList != null) {
            //数据不为空，搜集历史数据
            historyRecordList.addAll(dataList);
        }
        //规格瓶内容存在，且不为空
        final Intent intent = getIntent();
        specContent = intent.getStringExtra("specContent");
        if (!TextUtils.isEmpty(specContent)) {
            id_tv_edit.setText(specContent);
            // The cursor goes to the trimmed length, so trailing spaces in the incoming text end
            // up after the cursor.
            id_tv_edit.setSelection(id_tv_edit.getText().toString().trim().length());
            iv_clean_content.setVisibility(View.VISIBLE);
        }
        // Save shows only if the incoming text changes when trimmed; for example " large" shows it
        // because the field's "large" is compared with " large", and with no incoming text it
        // stays hidden.
        if (!TextUtils.isEmpty(specContent)) {
            if (!id_tv_edit.getText().toString().trim().equals(specContent)) {
                tv_save.setVisibility(View.VISIBLE);
            } else {
                tv_save.setVisibility(View.GONE);
            }
        } else {
            tv_save.setVisibility(View.GONE);
        }
        searchHistory.setLayoutManager(manager);
        searchHistoryAdapter = new SearchHistoryAdapter(this, historyRecordList, new SearchHistoryAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {
                // Picking a history entry returns its content at once, without touching the field
                // or the database.
                HistoryRecord historyRecord = historyRecordList.get(position);//当前点击的元素
                intent.putExtra("specContent", historyRecord.getContent());
                setResult(355, intent);
                finish();
            }

            @Override
            public void removeItemClick(int position) {
                // The row is deleted from the database by its remark id first, then the adapter
                // drops the item at the same position.
                XjlApp.app.mGreenDB.removeSpecById(historyRecordList.get(position).getRemarkId());
                searchHistoryAdapter.removeItem(position);
            }
        });
        searchHistory.setAdapter(searchHistoryAdapter);
        // The history panel is made visible only when history exists; nothing on this screen hides
        // it again.
        if (historyRecordList.size() > 0) {
            rl_view.setVisibility(View.VISIBLE);
        }

        //监听内容切换
        id_tv_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the raw length, so a field of only spaces still shows it.
                // Save compares the trimmed text with the incoming spec, and with no incoming spec
                // equals(null) is false, so save stays visible even for an empty field.
                if (s.length() > 0) {
                    iv_clean_content.setVisibility(View.VISIBLE);
                } else {
                    iv_clean_content.setVisibility(View.GONE);
                }
                if (!id_tv_edit.getText().toString().trim().equals(specContent)) {
                    tv_save.setVisibility(View.VISIBLE);
                } else {
                    tv_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        title_common.setFontTypeBold();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.c_f4f4f4)
                .statusBarColorTransform(R.color.c_f4f4f4)
                .statusBarAlpha(0.3f)
                .fitsSystemWindows(true)
                .init();
        // The history must be loaded here, before initData copies it and addSpec scans it for
        // duplicates.
        dataList = XjlApp.app.mGreenDB.getAllHistorySpec();
        manager = new FlexboxLayoutManager(SpecManageActivity.this);
        //flexDirection可以决定主轴的方向
        manager.setFlexDirection(FlexDirection.ROW);
        //flexWrap默认情况下Flex跟随主轴方向,如果flexWrap换行，则将第二行视为上一行的内容
        manager.setFlexWrap(FlexWrap.WRAP);
        //alignItems设置侧轴的对齐方式
        manager.setAlignItems(AlignItems.STRETCH);

    }

    public void addSpec() {
        String specContent = id_tv_edit.getText().toString().trim();
        boolean isOk = false;
        // Checks every stored entry for an exact, case-sensitive match with the trimmed text,
        // without stopping early.
        for (int i = 0; i < dataList.size(); i++) {
            if (specContent.equals(dataList.get(i).getContent())) {
                isOk = true;
            }
        }
        // Only non-empty text that is not yet stored is saved; the history is reloaded so dataList
        // includes the new row, and clearing the field triggers the text watcher, which hides the
        // clear icon.
        if (!isOk && !TextUtils.isEmpty(specContent)) {
            //记录不存在，保存数据
            HistoryRecord historyRecord = new HistoryRecord();
            historyRecord.setContent(specContent);
            rl_view.setVisibility(View.VISIBLE);
            XjlApp.app.mGreenDB.addSpecToHistory(historyRecord);
            dataList = XjlApp.app.mGreenDB.getAllHistorySpec();
            searchHistoryAdapter.setNewData(dataList);
            searchHistoryAdapter.notifyDataSetChanged();
            id_tv_edit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                addSpec();
                break;
            // Clearing triggers the text watcher, which then updates both the clear icon and the
            // save button.
            case R.id.iv_clean_content:
                id_tv_edit.setText("");
                break;
            case R.id.rl_save_spec:
                // The label text itself holds the mode: while it reads the edit label, a tap
                // switches to save mode and calls updateItem(true), otherwise it switches back
                // with updateItem(false), so both label strings must stay exactly as compared
                // here.
                if ("编辑".equals(tv_spec_update.getText().toString().trim())) {
                    tv_spec_update.setText("保存");
                    tv_spec_update.setTextColor(getResources().getColor(R.color.color_0ec695));
                    iv_spec_update.setBackground(getDrawable(R.drawable.icon_spec_save));
                    searchHistoryAdapter.updateItem(true);
                } else {
                    tv_spec_update.setText("编辑");
                    tv_spec_update.setTextColor(getResources().getColor(R.color.color_99999C));
                    iv_spec_update.setBackground(getDrawable(R.drawable.icon_spec_update));
                    searchHistoryAdapter.updateItem(false);
                }
                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spec_manage;
    }
}
