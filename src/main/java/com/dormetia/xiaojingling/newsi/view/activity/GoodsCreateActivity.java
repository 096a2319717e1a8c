/*
 * Hosts a form for creating or editing a goods item. onCreate reads the launch extras, configures
 * the image picker and four RecyclerViews, and wires each input so that every edit goes straight
 * into GoodsCreatePresenter, which holds the form state. The presenter answers through
 * IGoodsCreateView callbacks such as onLoadPageData, onGetGoods and onUploadImage, and this
 * activity only renders what the presenter exposes. Spec, attribute and material details are
 * edited on separate screens, and their results come back as EventBus CommonEvents whose data is
 * fed to the presenter as strings. Delete and shelf toggling first pass a login permission check,
 * and the integer code echoed back picks which confirmation dialog opens.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.presenter.GoodsCreatePresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsAttributesShowAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsCategoryAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsItemAdapter;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsSpecShowAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.decoration.GridSectionAverageGapItemDecoration;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.dormetia.xiaojingling.newsi.view.holder.GoodsSpecShowHeader;
import com.dormetia.xiaojingling.newsi.view.image.GlideImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.imagepicker.ImagePicker;
import com.evtevex.imagepicker.bean.ImageItem;
import com.evtevex.imagepicker.ui.ImageGridActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.UIUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter, used throughout, is never assigned in this class; the annotation names
 * GoodsCreatePresenter as its class, and every setter call below writes into that one instance.
 */
@CreatePresenter(value = GoodsCreatePresenter.class)
public class GoodsCreateActivity extends BaseXjlActivity<GoodsCreatePresenter> implements GoodsCreatePresenter.IGoodsCreateView, OnItemClickListener, GoodsCategoryAdapter.OnCategoryCheckListener {
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.sv_create)
    ScrollView svCreate;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.iv_goods_add)
    ImageView ivGoodsAdd;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.tv_attributes)
    TextView tvAttributes;
    @BindView(R.id.tv_goods_spec_state)
    TextView tvGoodsSpecState;
    @BindView(R.id.rv_goods_spec)
    RecyclerView rvGoodsSpec;
    @BindView(R.id.rv_goods_attributes)
    RecyclerView rvGoodsAttributes;
    @BindView(R.id.et_goods_num)
    EditText etGoodsNum;
    @BindView(R.id.rv_goods_material)
    RecyclerView rvGoodsMaterial;
    @BindView(R.id.et_goods_desc)
    EditText etGoodsDesc;
    @BindView(R.id.tv_desc_length)
    TextView tvDescLength;
    @BindView(R.id.rg_goods_required)
    RadioGroup rgGoodsRequired;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_material_state)
    TextView tvMaterialState;
    @BindView(R.id.tv_batch)
    TextView tvBatch;

    /**
     * Extra key for the category index, which onCreate reads into mIndex with a default of 0.
     */
    private static final String ARG_PARAM1 = "param1";

    private GoodsCategoryAdapter mAdapter;

    private GoodsSpecShowAdapter mGoodsSpecShowAdapter;
    private GoodsAttributesShowAdapter mGoodsAttributesShowAdapter;
    private GoodsItemAdapter mGoodsMaterialAdapter;

    /**
     * The category index from the launch intent. It is the adapter's initial highlighted position
     * and, once categories load, the value handed to setCategoryId.
     */
    private int mIndex;
    private static final String ARG_CATEGORY_ID = "arg_category_id";
    private static final String ARG_GOODS_INFO = "arg_goods_info";
    private static final String ARG_IS_EDIT = "arg_is_edit";
    private static final String ARG_GOODS_STATUS = "arg_goods_status";
    private static final String ARG_GOODS_NAME = "arg_goods_name";
    /**
     * True only when the three-argument jumpTo started the screen. It decides the title and
     * whether the bottom button bar is visible.
     */
    private boolean mIsEdit;
    private RefundConfirmFragDg mRefundConfirmFragDg;

    /**
     * 以创建的方式跳转至本页
     *
     * @param context
     * @param index
     */
    public static void jumpTo(Context context, int index) {
        // No goods string is added here, so onCreate hands the presenter a null goods string and
        // mIsEdit stays false.
        Intent intent = new Intent(context, GoodsCreateActivity.class);
        intent.putExtra(ARG_PARAM1, index);
        context.startActivity(intent);
    }

    /**
     * Edit mode: goodsInfo is the goods data as a string, later passed to setGoodsInfoJson.
     * ARG_IS_EDIT set to true makes the bottom bar visible.
     */
    public static void jumpTo(Context context, int index, String goodsInfo) {
        Intent intent = new Intent(context, GoodsCreateActivity.class);
        intent.putExtra(ARG_PARAM1, index);
        intent.putExtra(ARG_GOODS_INFO, goodsInfo);
        intent.putExtra(ARG_IS_EDIT, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, so create mode with no index highlights the
        // first category position.
        mIndex = getIntent().getIntExtra(ARG_PARAM1, 0);
        String stringExtra = getIntent().getStringExtra(ARG_GOODS_INFO);
        LogUtils.e(stringExtra);
        mIsEdit = getIntent().getBooleanExtra(ARG_IS_EDIT, false);

        //图片选择
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The picker comes from getInstance, so these loader, rectangle and crop settings must be
        // in place before selectImage opens ImageGridActivity.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSaveRectangle(true);
        imagePicker.setCrop(true);

        // The bottom bar appears only in edit mode; a new item has nothing to delete or shelve
        // yet.
        llBottomBtn.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
        if (mIsEdit) {
            titleCommon.setTitleText("编辑商品");
        } else {
            titleCommon.setTitleText("添加商品");
        }
        // Adds the Save action to the title bar. It must run after the title text is set on
        // titleCommon.
        onInitRightView();

        onInitGoodsCategory();

        // The name is never cached locally. Each change, including text set by onGetGoods, is
        // written into the presenter, so the presenter always holds the current input.
        etGoodsName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setGoodsName(s.toString());
            }
        });
        etGoodsDesc.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The length counter is refreshed on every change using a formatted string
                // resource, so it also updates when onGetGoods fills the field.
                tvDescLength.setText(UIUtils.getString(R.string.text_desc_length, s.length()));
                mPresenter.setGoodsDesc(s.toString());
            }
        });
        // Caps the description at 70 characters, which bounds the counter shown above.
        etGoodsDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});

        etGoodsNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Blank or non-numeric text throws and resets the limit to 1. For example,
                // clearing the field gives "" and a value of 1, and "99999999999" overflows int
                // and also gives 1. A typed "3" sets 3.
                try {
                    int parseInt = Integer.parseInt(s.toString());
                    mPresenter.setBuyLimitNum(parseInt);
                } catch (Exception e) {
                    e.printStackTrace();
                    mPresenter.setBuyLimitNum(1);
                }
            }
        });
        rgGoodsRequired.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mapping is deliberately crossed: rb_must_no stores 1 and rb_must_yes stores
                // 0. onGetGoods applies the same mapping in reverse, so changing one side requires
                // changing the other.
                if (checkedId == R.id.rb_must_no) {
                    mPresenter.setGoodsRequired(1);
                } else if (checkedId == R.id.rb_must_yes) {
                    mPresenter.setGoodsRequired(0);
                }
            }
        });
        // The spec, attribute and material lists are set up before the presenter receives the
        // goods data, because onGetGoods writes into these adapters.
        onInitGoodsSpec();
        onInitGoodsAttributes();
        onInitGoodsGoodsMaterial();

        // Receives the extra string, which is null in create mode.
        mPresenter.setGoodsInfoJson(stringExtra);
        String text = "";
        // A status of 0 labels the button as taking the item off the shelf; any other value labels
        // it as putting it on. The dialogs in onInspectPermission use the same test.
        if (mPresenter.getGoodsStatus() == 0) {
            text = "下架商品";
        } else {
            text = "上架商品";
        }
        tvBatch.setText(text);

        // A failure while requesting categories is only logged, so the rest of the form still
        // works. The category list itself arrives later through onLoadPageData.
        try {
            mPresenter.listCategory();
        } catch (Exception e) {
            Log.e("goodsCreate:", e.getMessage());
        }
    }

    private void onInitGoodsGoodsMaterial() {
        // Three-column grid with 10 dp white gaps. Nested scrolling is switched off here, as on
        // every list in this form.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvGoodsMaterial.setLayoutManager(gridLayoutManager);
        rvGoodsMaterial.setHasFixedSize(true);
        rvGoodsMaterial.setNestedScrollingEnabled(false);
        rvGoodsMaterial.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .spanCount(gridLayoutManager.getSpanCount())
                .createGrid());
        mGoodsMaterialAdapter = new GoodsItemAdapter();
        rvGoodsMaterial.setAdapter(mGoodsMaterialAdapter);
    }

    private void onInitGoodsAttributes() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvGoodsAttributes.setLayoutManager(gridLayoutManager);
        rvGoodsAttributes.setHasFixedSize(true);
        rvGoodsAttributes.setNestedScrollingEnabled(false);
        // The attribute grid uses a different decoration from the other grids, with the four
        // values passed as given.
        rvGoodsAttributes.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10, 10, 10));
        mGoodsAttributesShowAdapter = new GoodsAttributesShowAdapter();
        rvGoodsAttributes.setAdapter(mGoodsAttributesShowAdapter);
    }

    private void onInitGoodsSpec() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGoodsSpec.setLayoutManager(layoutManager);
        rvGoodsSpec.setHasFixedSize(true);
        rvGoodsSpec.setNestedScrollingEnabled(false);
        rvGoodsSpec.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .setOrientation(RecyclerView.VERTICAL)
                .createLinear());
        mGoodsSpecShowAdapter = new GoodsSpecShowAdapter();
        // The header view is added before the adapter is attached, so it sits above every spec row
        // set later through setList.
        mGoodsSpecShowAdapter.addHeaderView(new GoodsSpecShowHeader(this).getView());
        rvGoodsSpec.setAdapter(mGoodsSpecShowAdapter);
    }

    private void onInitGoodsCategory() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvCommon.setLayoutManager(gridLayoutManager);
        rvCommon.setHasFixedSize(true);
        rvCommon.setNestedScrollingEnabled(false);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_ffffff)
                .widthDp(10)
                .spanCount(gridLayoutManager.getSpanCount())
                .createGrid());
        mAdapter = new GoodsCategoryAdapter();
        rvCommon.setAdapter(mAdapter);
        // The listener must be set so that category picks and the add action reach onCategoryCheck
        // and onCategoryAdd.
        mAdapter.setOnCategoryCheckListener(this);
        // Highlights mIndex before any data exists. onLoadPageData replaces the list later without
        // moving the highlight.
        mAdapter.setClickPosition(mIndex);
    }

    private void onInitRightView() {
        // A plain TextView built in code serves as the Save button: white, 15 sp. One call,
        // createOrUpdateGoods, covers both create and edit mode, and the presenter reports back
        // through onCreateGoods, which closes the screen.
        TextView rightTv = new TextView(this);
        rightTv.setText("保存");
        rightTv.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.createOrUpdateGoods();
            }
        });
        titleCommon.addRightView(rightTv);
    }

    @Override
    public void onLoadPageData(boolean isSuccess, List<CategoryInfo> dataList) {
        mAdapter.setList(dataList);
        mPresenter.setCategoryId(mIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_create;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onCategoryCheck(int id) {
        mPresenter.setCategoryId(id);
    }

    @Override
    public void onCategoryAdd() {
        CategorySettingActivity.jumpTo(this);
    }

    private void selectImage() {
        // Storage and camera permissions are requested together. RxPermissions emits a single true
        // only when both are granted, and only then does the picker open with request code 7.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ImageGridActivity
                                    .jumpToForResult(GoodsCreateActivity.this,
                                            7);
                        } else {
                            showToast("请开启读取sd卡权限和相机权限.");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 pairs this branch with the launch in selectImage. Cancelling returns null data,
        // which ends here.
        if (requestCode == 7) {
            if (data == null) return;
            // Reads the picker's result list under its fixed extra key. Only the first picked
            // image is used, even when several are returned.
            final ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data
                    .getSerializableExtra("extra_result_items");
            if ((imageItems != null) && !imageItems.isEmpty()) {
                LogUtils.i(imageItems);
                final String path = imageItems.get(0).path;
                //上传图片
                mPresenter.uploadImage(path);

            }
        }
    }

    /**
     * The spec, attribute and material rows open sub-screens seeded with the presenter's current
     * data. Their edits return through EventBus, not onActivityResult.
     */
    @OnClick({R.id.iv_goods_add, R.id.rl_goods_spec, R.id.rl_goods_attributes
            , R.id.rl_goods_material, R.id.tv_del, R.id.tv_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_add:
                selectImage();
                break;
            case R.id.rl_goods_spec:
                GoodsSpecActivity.jumpTo(this, mPresenter.getGoodsSpec());
                break;
            case R.id.rl_goods_attributes:
                GoodsAttributesActivity.jumpTo(this, mPresenter.getAttributes());
                break;
            case R.id.rl_goods_material:
                GoodsMaterialActivity.jumpTo(this, mPresenter.getGoodsMaterial());
                break;
            case R.id.tv_del:
                //删除
                mPresenter.inspectPermissionByLogin(11111111);
                break;
            case R.id.tv_batch:
                mPresenter.inspectPermissionByLogin(1111111111);
                //上下架
                break;
        }
    }

    @Override
    public void onUploadImage(String cacheImagePath) {
        // Shows the uploaded image's cached path in the add button; Glide loads it asynchronously.
        Glide.with(this).load(cacheImagePath)
                .into(ivGoodsAdd);
    }

    @Override
    public void onCreateGoods() {
        // Creating or saving the goods closes the form.
        finish();
    }

    @Override
    public void onGetGoods() {
        // setText and check below fire the watchers and radio listener set up in onCreate, so the
        // same values are written straight back into the presenter.
        etGoodsName.setText(mPresenter.getGoodsName());
        // Each section is filled only when its list is non-empty; otherwise the list stays in its
        // initial state and its label keeps the layout's default.
        if (!mPresenter.getGoodsSpecInfoList().isEmpty()) {
            tvGoodsSpecState.setText("修改");
            rvGoodsSpec.setVisibility(View.VISIBLE);
            mGoodsSpecShowAdapter.setList(mPresenter.getGoodsSpecInfoList());
        }
        if (!mPresenter.getAttributesEntityList().isEmpty()) {
            tvAttributes.setText("修改");
            tvAttributes.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
            rvGoodsAttributes.setVisibility(View.VISIBLE);
            mGoodsAttributesShowAdapter.setList(mPresenter.getAttributesEntityList());
        }
        // A limit of 1 leaves the field blank. A blank field also maps back to 1 through the
        // watcher, so the two cases store the same value.
        if (mPresenter.getBuyLimitNum() > 1) {
            etGoodsNum.setText(String.valueOf(mPresenter.getBuyLimitNum()));
        }
        if (!mPresenter.getGoodsMaterialList().isEmpty()) {
            tvMaterialState.setText("修改");
            tvMaterialState.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
            rvGoodsMaterial.setVisibility(View.VISIBLE);
            mGoodsMaterialAdapter.setList(mPresenter.getGoodsMaterialList());
        }
        etGoodsDesc.setText(mPresenter.getGoodsDesc());
        // Re-highlights the launch index mIndex, not a category read from the goods data.
        mAdapter.setClickPosition(mIndex);
        if (mPresenter.getGoodsRequired() == 1) {
            rgGoodsRequired.check(R.id.rb_must_no);
        } else if (mPresenter.getGoodsRequired() == 0) {
            rgGoodsRequired.check(R.id.rb_must_yes);
        }
    }

    @Override
    public void onGetGoodsMaterial() {
        // An empty material list leaves the previous rows and label as they were.
        if (!mPresenter.getGoodsMaterialList().isEmpty()) {
            tvMaterialState.setText("修改");
            tvMaterialState.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
            rvGoodsMaterial.setVisibility(View.VISIBLE);
            mGoodsMaterialAdapter.setList(mPresenter.getGoodsMaterialList());
        }
    }

    @Override
    public void onDelGoods() {
        // Deleting the goods closes the form.
        finish();
    }

    @Override
    public void onBatchOffShelf() {
        // A completed shelf change closes the form.
        finish();
    }

    @Override
    public void onInspectPermission(int code) {
        if (code == 1111111111) {
            String title = "确定上架";
            String content = "";
            if (mPresenter.getGoodsStatus() == 0) {
                title = "确定下架";
                content = "确定要下架" + mPresenter.getGoodsName() + "吗？";
            } else {
                title = "确定上架";
                content = "确定要上架" + mPresenter.getGoodsName() + "吗？";
            }

            // Final copies are needed because the anonymous IDialogCreate captures them.
            final String finalTitle = title;
            final String finalContent = content;
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public String getTitle() {
                    return finalTitle;
                }

                @Override
                public String getContent() {
                    return finalContent;
                }

                @Override
                public void onConfirmClick(View v) {
                    // Nothing changes until the user confirms; the presenter then toggles the
                    // shelf state.
                    mPresenter.batchShelfChange();
                }

                @Override
                public boolean isSingleButton() {
                    // false gives the dialog both a cancel and a confirm button.
                    return false;
                }

            }).show(getSupportFragmentManager());
        } else if (code == 11111111) {
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public String getTitle() {
                    return "确定删除";
                }

                @Override
                public String getContent() {
                    return "确定要删除" + mPresenter.getGoodsName() + "吗？";
                }

                @Override
                public void onConfirmClick(View v) {
                    // Deletion happens only after confirmation. The presenter's onDelGoods then
                    // closes the screen.
                    mPresenter.delGoods();
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }

            }).show(getSupportFragmentManager());
        }
    }

    @Override
    public void onStorePermissionPass(int mainMenuCode) {
        if (mRefundConfirmFragDg != null) {
            mRefundConfirmFragDg.dismiss();
        }
        if (mainMenuCode == 1111111111) {
            String title = "确定上架";
            String content = "";
            if (mPresenter.getGoodsStatus() == 0) {
                title = "确定下架";
                content = "确定要下架" + mPresenter.getGoodsName() + "吗？";
            } else {
                title = "确定上架";
                content = "确定要上架" + mPresenter.getGoodsName() + "吗？";
            }

            final String finalTitle = title;
            final String finalContent = content;
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public String getTitle() {
                    return finalTitle;
                }

                @Override
                public String getContent() {
                    return finalContent;
                }

                @Override
                public void onConfirmClick(View v) {
                    mPresenter.batchShelfChange();
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }

            }).show(getSupportFragmentManager());
        } else if (mainMenuCode == 11111111) {
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public String getTitle() {
                    return "确定删除";
                }

                @Override
                public String getContent() {
                    return "确定要删除" + mPresenter.getGoodsName() + "吗？";
                }

                @Override
                public void onConfirmClick(View v) {
                    mPresenter.delGoods();
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }

            }).show(getSupportFragmentManager());
        }
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_goods_spec")) {
            // The spec list is always refreshed, even when empty. An empty result hides the list
            // and resets the label to "required".
            mPresenter.setGoodsSpec(event.data.toString());
            mGoodsSpecShowAdapter.setList(mPresenter.getGoodsSpecInfoList());
            if (!mPresenter.getGoodsSpecInfoList().isEmpty()) {
                rvGoodsSpec.setVisibility(View.VISIBLE);
                tvGoodsSpecState.setText("修改");
            } else {
                rvGoodsSpec.setVisibility(View.GONE);
                tvGoodsSpecState.setText("必填");
            }
        } else if (event.equals("event_goods_attributes")) {
            // Attributes are redrawn only when the new list is non-empty, so an emptied list
            // leaves the earlier rows showing.
            mPresenter.setAttributes(event.data.toString());
            if (!mPresenter.getAttributesEntityList().isEmpty()) {
                tvAttributes.setText("修改");
                tvAttributes.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
                rvGoodsAttributes.setVisibility(View.VISIBLE);
                mGoodsAttributesShowAdapter.setList(mPresenter.getAttributesEntityList());
            }
        } else if (event.equals("event_goods_material")) {
            // The material branch behaves like onGetGoodsMaterial and also skips an empty list.
            mPresenter.setGoodsMaterial(event.data.toString());
            if (!mPresenter.getGoodsMaterialList().isEmpty()) {
                tvMaterialState.setText("修改");
                tvMaterialState.setTextColor(UIUtils.getColor(R.color.c_01bb9c));
                rvGoodsMaterial.setVisibility(View.VISIBLE);
                mGoodsMaterialAdapter.setList(mPresenter.getGoodsMaterialList());
            }
        } else if (event.equals("event_category_create")) {
            //查询分类
            mPresenter.listCategory();
        } else if (event.equals("event_category_del")) {
            //查询分类
            mPresenter.listCategory();
        } else if (event.equals("event_category_update")) {
            //查询分类
            mPresenter.listCategory();
        }
    }
}
