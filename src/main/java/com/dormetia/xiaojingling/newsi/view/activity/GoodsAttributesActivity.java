/*
 * Lets the user edit a list of goods attributes passed in as a JSON string and returns the edited
 * list as JSON. onCreate parses the intent extra into mAttributesInfoList. setNewInstance then
 * hands the adapter that same list, so footer adds and row deletes change the list that
 * sendAttributes later checks and serializes. Detail values are added through an edit dialog,
 * deletion asks for confirmation, and touches outside a focused EditText hide the keyboard.
 * Confirming posts the array on CommonEventBus with every object's "value" key removed, then
 * finishes.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsAttributesAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsItemAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.AttributesEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.holder.GoodsAttributesFooter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the row child-click listener so the delete and edit buttons inside each attribute row
 * are handled here.
 */
public class GoodsAttributesActivity extends BaseXjlActivity implements OnItemChildClickListener {


    /**
     * Assigned by GoodsAttributesActivity_ViewBinding, so it must stay non-private.
     */
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private GoodsAttributesAdapter mAdapter;
    /**
     * 属性
     */
    private String mAttributes;
    /**
     * Intent extra key shared by jumpTo, which writes the JSON, and onCreate, which reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Becomes the adapter's data, and sendAttributes validates and serializes whatever it holds at
     * confirm time.
     */
    ArrayList<AttributesInfo> mAttributesInfoList = new ArrayList<>();

    /**
     * param1 should be a JSON array of AttributesInfo objects; a null or empty string opens the
     * screen with no rows.
     */
    public static void jumpTo(Context activity, String param1) {
        Intent intent = new Intent(activity, GoodsAttributesActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAttributes = getIntent().getStringExtra(ARG_PARAM1);
        if (!UIUtils.isEmpty(mAttributes)) {
            // A TypeToken keeps the List element type, which erasure would lose, so Gson builds
            // AttributesInfo objects and not maps.
            Type type = new TypeToken<List<AttributesInfo>>() {
            }.getType();
            List<AttributesInfo> attributesInfoList = ApiFactory.getInstance().getGson().fromJson(mAttributes, type);
            // fromJson returns null for JSON "null", so both null and an empty array leave the
            // list empty.
            if (attributesInfoList != null && !attributesInfoList.isEmpty()) {
                mAttributesInfoList.addAll(attributesInfoList);
            }
        }

        // Runs after parsing so setNewInstance receives the filled list.
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f8f8f8)
                .widthDp(10)
                .setOrientation(1)
                .createLinear());
        this.mAdapter = new GoodsAttributesAdapter();
        rvCommon.setAdapter(mAdapter);
        // Each row's add action opens a text dialog; a confirmed entry is appended to that row's
        // AttributesInfo and the row's nested adapter is refilled.
        mAdapter.setOnItemDetailAddListener(new GoodsAttributesAdapter.OnItemDetailListener() {
            @Override
            public void onItemDetailAdd(final AttributesInfo item, final GoodsItemAdapter adapter) {
                AttributesEditDgFrag.newInstance(new BaseDialogFragment.OnDialogClickListener<EditText>() {
                    @Override
                    public void onConfirmClick(EditText view) {

                        String inputContent = view.getText().toString();

                        if (UIUtils.isEmpty(inputContent)){
                            return;
                        }
                        // length() counts UTF-16 chars, so six Chinese characters or "abcdef"
                        // pass, while "abcdefg" (7) only shows the toast.
                        if (inputContent.length() > 6){
                            //提示文案不超过6个汉字
                            GoodsAttributesActivity.this.showToast("文案不超过6个汉字");
                            return;
                        }

                        item.addItemContent(inputContent);

                        // The nested list is replaced wholesale from item.createItems() so it
                        // reflects the newly added content.
                        adapter.setList(item.createItems());

                    }
                }).show(getSupportFragmentManager());
            }
        });

        View footer = new GoodsAttributesFooter(this).getView();
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addData appends to the shared list, so the blank entry must get a name before
                // sendAttributes will accept it.
                mAdapter.addData(new AttributesInfo());
            }
        });
        mAdapter.addFooterView(footer);
        mAdapter.setNewInstance(mAttributesInfoList);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_attributes;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_ok) {
            //返回结果
            sendAttributes();

        }
    }

    private void sendAttributes() {

        // One nameless entry aborts the whole send with a toast; nothing is posted and the screen
        // stays open.
        for (AttributesInfo attributesInfo : mAttributesInfoList) {
            if (UIUtils.isEmpty(attributesInfo.name)) {
                showToast("请输入名称");
                return;
            }
        }

        //封装成json数组,并去除值部分.
        Gson gson = ApiFactory.getInstance().getGson();
        // Uses the same shared Gson as onCreate so field names round-trip consistently.
        String content = gson.toJson(mAttributesInfoList);
        LogUtils.i(content);

        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(content).getAsJsonArray();

        // Drops the "value" key from each object, e.g. {"name":"Size","value":...} becomes
        // {"name":"Size"}; objects without the key are left unchanged.
        for (int i = 0, len = jsonArray.size(); i < len; i++) {
            JsonElement element = jsonArray.get(i);
            JsonObject jsonObjectElement = element.getAsJsonObject();
            jsonObjectElement.remove("value");
        }

        String result = jsonArray.toString();

        LogUtils.i("result" + result);

        // Subscribers pick the result up by the "event_goods_attributes" key.
        CommonEventBus.post(new CommonEvent<>("event_goods_attributes", result));

        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the touch's raw screen coordinates with the focused EditText's on-screen rect;
        // a touch outside clears focus and hides the keyboard.
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText) {
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);
            if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {

                v.clearFocus();
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The event is still dispatched, so the touched view receives the tap as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.tv_del){
            //删除
            CommonDgFrag commonDgFrag = CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public void onConfirmClick(View view) {
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public String getContent() {
                    return "确认删除该属性选项吗?";
                }

                @Override
                public String getTitle() {
                    return "温馨提示";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }
            });
            commonDgFrag.show(getSupportFragmentManager());

        } else if (view.getId() == R.id.tv_update){
            // The name field is found through the button's parent, i.e. the same row; focus and
            // the cursor move to the end of its text before the keyboard is shown.
            View parent = (View) view.getParent();
            EditText editText = parent.findViewById(R.id.et_name);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);


        }
    }
}
