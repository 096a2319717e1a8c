/*
 * Lists the goods of one category, loaded by the presenter for the category id passed in the
 * arguments, with edit and delete actions on each row and a drag-to-reorder mode. Edit and delete
 * taps first go to the presenter's permission check with a code and the row position. The
 * presenter calls back onInspectPermission or onStorePermissionPass, which open the edit screen or
 * a delete confirmation for that row. The sort button's text doubles as the mode flag: the first
 * tap enables dragging, the next saves the new order, and onSortGoods then returns to normal mode.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.presenter.GoodsListPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsCreateActivity;
import com.dormetia.xiaojingling.newsi.view.activity.GoodsListActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.GoodsListAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc : 商品列表
 */
@CreatePresenter(GoodsListPresenter.class)
public class GoodsListFrag extends BaseFragment<GoodsListPresenter> implements GoodsListPresenter.IGoodsListView, OnItemChildClickListener {
    /**
     * Bundle key for the category id; arguments survive fragment recreation, unlike plain fields.
     */
    private static final String ARG_PARAM1 = "categoryId";

    @BindView(R.id.tv_category_goods)
    TextView tvCategoryGoods;
    @BindView(R.id.tv_goods_sort)
    TextView tvGoodsSort;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    private long mCategoryId;
    private ItemTouchHelper mItemTouchHelper;
    private GoodsListAdapter mAdapter;
    /**
     * Row of the last permission check. It is kept because onStorePermissionPass receives only the
     * permission code and reads the item from here.
     */
    private int mPosition;
    /**
     * Kept so that onLoadPageData can rebuild the header text after each load.
     */
    private String mCategoryName;
    private RefundConfirmFragDg mRefundConfirmFragDg;

    public static GoodsListFrag newInstance(long categoryId) {

        GoodsListFrag frag = new GoodsListFrag();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PARAM1, categoryId);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * May be called before the view exists. The name is always stored, but the header is updated
     * only once tvCategoryGoods is bound, using the presenter's current count.
     */
    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
        if (tvCategoryGoods != null) {
            tvCategoryGoods.setText(UIUtils.getString(R.string.text_category_goods_number, categoryName, mPresenter.getDataList().size()));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCategoryId stays 0, and that is the id listGoods requests.
        if (getArguments() != null) {
            mCategoryId = getArguments().getLong(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommon.setHasFixedSize(true);
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_edf4f8).widthDp(1.0F).setOrientation(1).createLinear());
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                LogUtils.i("drag start");
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                LogUtils.d("move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                LogUtils.d("drag end");
            }
        };

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(20f);
        p.setColor(0xFF000000);
        // The adapter starts from the presenter's data list; later loads replace its rows through
        // setList.
        mAdapter = new GoodsListAdapter(mPresenter.getDataList());
        mAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);
        // Swipe is off, and dragging is switched on only by the sort button.
        mAdapter.getDraggableModule().setSwipeEnabled(false);
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        rvCommon.setAdapter(mAdapter);
        // Both row buttons start a permission check, 111111111 for edit and 11111111 for delete,
        // and the row position is carried through to the callback.
        mAdapter.setOnItemClickListener(new GoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.tv_goods_update) {
                    mPresenter.inspectPermissionByLogin(111111111, position);
                } else if (view.getId() == R.id.tv_goods_del) {
                    mPresenter.inspectPermissionByLogin(11111111, position);
                }
            }
        });
        // First load once the list is ready; the results arrive in onLoadPageData.
        listGoods();
    }

    public void listGoods() {
        mPresenter.listGoods(mCategoryId);
    }

    @OnClick(R.id.tv_goods_sort)
    public void onViewClicked() {
        // The button text holds the mode. The order label means normal mode, so a tap enables
        // dragging and shows the save label. The save label means drag mode, so a tap asks the
        // presenter to save the order. Text matching neither string does nothing.
        if (tvGoodsSort.getText().toString().equals(UIUtils.getString(R.string.text_order_category))) {
            // 排序
            tvGoodsSort.setText(R.string.text_save_category);
            mAdapter.getDraggableModule().setDragEnabled(true);
            mAdapter.notifyDataSetChanged();
        } else if (tvGoodsSort.getText().toString().equals(UIUtils.getString(R.string.text_save_category))) {
            // 保存
            mPresenter.sortGoods();
        }
    }

    @Override
    public void onLoadPageData(boolean isRefresh, List<GoodsInfo> goodsList) {

        // Replaces the rows, then the header shows the category name with the new count; for
        // example, 3 goods put 3 into text_category_goods_number.
        mAdapter.setList(goodsList);
        tvCategoryGoods.setText(UIUtils.getString(R.string.text_category_goods_number, mCategoryName, goodsList.size()));
        // An empty list hides the sort button, since there is nothing to reorder.
        if (goodsList.isEmpty()) {
            tvGoodsSort.setVisibility(View.GONE);
        } else {
            tvGoodsSort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Maps the same two view ids to the same permission checks as the adapter listener set in
        // onActivityCreated.
        if (view.getId() == R.id.tv_goods_update) {
            mPresenter.inspectPermissionByLogin(111111111, position);
        } else if (view.getId() == R.id.tv_goods_del) {
            mPresenter.inspectPermissionByLogin(11111111, position);
        }
    }

    @Override
    public void onSortGoods() {
        // Called by the presenter after sorting. It restores the order label and locks the rows,
        // so the next tap starts a new sort.
        tvGoodsSort.setText(R.string.text_order_category);
        mAdapter.getDraggableModule().setDragEnabled(false);
    }

    @Override
    public void onInspectPermission(int permission, int position) {
        // Stored first so that both branches, and any later onStorePermissionPass, use the same
        // row.
        this.mPosition = position;
        if (permission == 11111111) {
            // The item is captured now, so the dialog deletes this goodsId even if the list
            // reloads before the user confirms.
            GoodsInfo goodsInfo = mAdapter.getData().get(mPosition);
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {

                @Override
                public String getContent() {
                    return "确定要删除" + goodsInfo.goodsName + "吗？";
                }

                @Override
                public void onConfirmClick(View view) {
                    // Deletion runs only on confirm; dismissing the dialog leaves the goods
                    // untouched.
                    mPresenter.delGoods(goodsInfo.goodsId);
                }

                @Override
                public String getTitle() {
                    return "确定删除";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }
            }).show(getChildFragmentManager());
        } else if (permission == 111111111) {
            // Editing needs the host to be GoodsListActivity, which supplies its index; under any
            // other host nothing happens.
            if (getActivity() instanceof GoodsListActivity) {
                GoodsListActivity activity = (GoodsListActivity) getActivity();
                GoodsInfo goodsInfo = mAdapter.getData().get(mPosition);
                // The goods reach the edit screen as a JSON string built by the presenter.
                String json = mPresenter.getGoodsInfoJson(goodsInfo);
                GoodsCreateActivity.jumpTo(getContext(), activity.getIndex(), json);
            }
        }
    }

    @Override
    public void onStorePermissionPass(int permission) {
        // A held dialog is dismissed before acting on the granted permission.
        if (mRefundConfirmFragDg != null) {
            mRefundConfirmFragDg.dismiss();
        }
        // Works on mPosition from the last onInspectPermission call, with the same delete and edit
        // branches as that method.
        if (permission == 11111111) {
            GoodsInfo goodsInfo = mAdapter.getData().get(mPosition);
            CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {

                @Override
                public String getContent() {
                    return "确定要删除" + goodsInfo.goodsName + "吗？";
                }

                @Override
                public void onConfirmClick(View view) {
                    mPresenter.delGoods(goodsInfo.goodsId);
                }

                @Override
                public String getTitle() {
                    return "确定删除";
                }

                @Override
                public boolean isSingleButton() {
                    return false;
                }
            }).show(getChildFragmentManager());
        } else if (permission == 111111111) {
            if (getActivity() instanceof GoodsListActivity) {
                GoodsListActivity activity = (GoodsListActivity) getActivity();
                GoodsInfo goodsInfo = mAdapter.getData().get(mPosition);
                String json = mPresenter.getGoodsInfoJson(goodsInfo);
                GoodsCreateActivity.jumpTo(getContext(), activity.getIndex(), json);
            }
        }
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Each CommonEvent received is logged with its what field before the branches below.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_goods_create")) {
            // 新增商品
            listGoods();
        } else if (event.equals("event_goods_update")) {
            listGoods();
        } else if (event.equals("event_goods_del")) {
            listGoods();
        } else if (event.equals("event_goods_batch_off_shelf")) {
            listGoods();
        } else {
            event.equals("event_goods_index");
        }
    }

}
