/*
 * Manages the product categories: lists them in a RecyclerView, lets the user add, rename, delete
 * and drag to reorder them, and passes every change to CategorySettingPresenter. No edit button
 * acts at once. Each one calls inspectPermissionByLogin with an operation code and a row position.
 * The presenter answers through onInspectPermission with the same pair, which opens the add form,
 * the delete confirmation or the rename dialog. Finished writes come back through onCategory. That
 * method resets the form or sort mode and then reloads through listCategory, whose result lands in
 * onListCategory.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.presenter.CategorySettingPresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.CategorySettingAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CategoryEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.UIUtils;

import java.util.List;

/**
 * 分类设置
 */
@CreatePresenter(value = CategorySettingPresenter.class)
public class CategorySettingActivity extends BaseXjlActivity<CategorySettingPresenter>
        implements CategorySettingPresenter.ICategorySettingView, OnItemChildClickListener {
    @BindView(R.id.tv_add_category)
    TextView tvAddCategory;
    @BindView(R.id.tv_save_category)
    TextView tvSaveCategory;
    @BindView(R.id.et_add_category)
    EditText etAddCategory;
    @BindView(R.id.rl_save_category)
    RelativeLayout rlSaveCategory;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.tv_category_order)
    TextView tvCategoryOrder;

    /**
     * Intent extra key, shared by jumpTo(Context, String) and the read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Holds the rows shown on screen. The permission callbacks look items up in it by the position
     * recorded when an icon was tapped.
     */
    private CategorySettingAdapter mAdapter;

    public CategorySettingActivity() { }

    /**
     * Starts the screen with a string extra that ends up in mParam1. The overload below sends no
     * extra, so mParam1 stays null.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, CategorySettingActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, CategorySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the screen was opened through jumpTo(Context).
        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.setHasFixedSize(true);
        // Separates rows with a 2dp divider in c_f9f9f9.
        RvItemDecoration rvItemDecoration = new RvItemDecoration.Builder(this)
                .bgColor(R.color.c_f9f9f9)
                .widthDp(2).setOrientation(1).createLinear();
        rvCommon.addItemDecoration(rvItemDecoration);

        // The drag callbacks only log. The adapter's draggable module does the actual reordering,
        // and the new order reaches the presenter only when tv_category_order is tapped in sort
        // mode.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.i("drag start");
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                LogUtils.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("drag end");
            }
        };
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(20);
        paint.setColor(Color.BLACK);
        // The swipe callbacks log too. While a row is being swiped, onItemSwipeMoving fills the
        // canvas behind it with color_light_blue.
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.d("View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean
                    isCurrentlyActive) {
                canvas.drawColor(ContextCompat.getColor(CategorySettingActivity.this, R.color.color_light_blue));
            }
        };
        // The adapter starts from the presenter's data list, and onListCategory later replaces its
        // content.
        mAdapter = new CategorySettingAdapter(mPresenter.getDataList());
        // The delete and edit icons pass their row position along, so onInspectPermission can find
        // the same CategoryInfo after the check.
        mAdapter.setOnItemClickListener(new CategorySettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    mPresenter.inspectPermissionByLogin(11111111, position);
                } else if (view.getId() == R.id.iv_edit) {
                    mPresenter.inspectPermissionByLogin(111111111, position);
                }
            }
        });

        // Rows can be swiped toward either the start or the end edge. Dragging is switched on only
        // when sort mode is entered.
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mAdapter.getDraggableModule().setOnItemSwipeListener(onItemSwipeListener);
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        rvCommon.setAdapter(mAdapter);
        // First load; the list arrives in onListCategory.
        mPresenter.listCategory();
    }

    /**
     * Handles taps on the add, sort and save views. The binding class routes all three here, and
     * the view id tells them apart.
     */
    @OnClick({R.id.tv_add_category, R.id.tv_category_order, R.id.tv_save_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_category:
                // Adding concerns no row, so -1 is passed; the add branch of onInspectPermission
                // never reads the position.
                mPresenter.inspectPermissionByLogin(1111111, -1);
                break;
            case R.id.tv_category_order:
                // The button's own label stores the mode. When it shows text_order_category, a tap
                // switches the label to text_save_category and enables dragging. When it shows
                // text_save_category, a tap asks the presenter to save the order. The label goes
                // back only when onCategory receives op 3.
                if (tvCategoryOrder.getText().toString().equals(UIUtils.getString(R.string.text_order_category))) {
                    tvCategoryOrder.setText(R.string.text_save_category);
                    mAdapter.getDraggableModule().setDragEnabled(true);
                    // Rebinds every row after the drag flag changes.
                    mAdapter.notifyDataSetChanged();
                } else if (tvCategoryOrder.getText().toString().equals(UIUtils.getString(R.string.text_save_category))) {
                    mPresenter.sortCategory();
                }
                break;
            case R.id.tv_save_category:
                // Leading and trailing spaces are trimmed off. An empty name is still passed to
                // the presenter.
                mPresenter.createCategory(etAddCategory.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onListCategory(List<CategoryInfo> list) {
        mAdapter.setList(list);
    }

    /**
     * Called after a write. Op 0, for a created category, swaps the inline form back to the add
     * button and clears the input. Op 3, for a saved order, leaves sort mode. Every op, handled or
     * not, reloads the list.
     */
    @Override
    public void onCategory(int op) {
        // 新建
        if (op == 0) {
            tvAddCategory.setVisibility(View.VISIBLE);
            rlSaveCategory.setVisibility(View.GONE);
            etAddCategory.getEditableText().clear();
        } else if (op == 3) {
            tvCategoryOrder.setText(R.string.text_order_category);
            mAdapter.getDraggableModule().setDragEnabled(false);
        }
        mPresenter.listCategory();
    }

    /**
     * Runs the action requested earlier, once the presenter allows it. Code 1111111 shows the
     * inline add form. Code 11111111 asks for confirmation and then deletes. Code 111111111 opens
     * a rename dialog prefilled with the current name. Any other code does nothing.
     */
    @Override
    public void onInspectPermission(int op, int position) {
        if (op == 1111111) {
            tvAddCategory.setVisibility(View.GONE);
            rlSaveCategory.setVisibility(View.VISIBLE);
        } else if (op == 11111111) {
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
                @Override
                public String getTitle() {
                    return "确定删除分类";
                }

                @Override
                public String getContent() {
                    return "删除后，该分类下的商品也将删除";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }

                @Override
                public void onConfirmClick(View view) {
                    // The item is read when the user confirms, using the position captured when
                    // the delete icon was tapped.
                    CategoryInfo categoryInfo = mAdapter.getItem(position);
                    mPresenter.delCategory(String.valueOf(categoryInfo.categoryId));
                }
            }).show(getSupportFragmentManager());
        } else if (op == 111111111) {
            // Read before the dialog opens, so both the prefilled name and the id sent on confirm
            // come from the same item.
            CategoryInfo categoryInfo = mAdapter.getItem(position);
            CategoryEditDgFrag.newInstance(categoryInfo.categoryName, new BaseDialogFragment.OnDialogClickListener<EditText>() {

                @Override
                public void onConfirmClick(EditText view) {
                    // The new name is passed untrimmed, unlike the text from the create path.
                    mPresenter.updateCategory(String.valueOf(categoryInfo.categoryId), view.getText().toString());
                }
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * Uses the same code-to-action routing as the adapter's item click listener in onCreate.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            mPresenter.inspectPermissionByLogin(11111111, position);
        } else if (view.getId() == R.id.iv_edit) {
            mPresenter.inspectPermissionByLogin(111111111, position);
        }
    }
}
