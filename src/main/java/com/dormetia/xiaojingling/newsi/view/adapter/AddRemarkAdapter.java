/*
 * Shows order remarks as swipeable checkbox rows and tracks which ones are checked. Checking a box
 * records the remark in two places. checkMap, keyed by remark id, restores the check state
 * whenever a row is rebound. mCheckedList keeps the order of checking and feeds getCheckedRemark.
 * A delete click, through the button's own listener or through onItemChildClick, drops the remark
 * from mCheckedList and passes the position to OnDeleteItemListener; removing the item from the
 * data is left to that listener.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.RemarkEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRemarkAdapter extends BaseQuickAdapter<RemarkEntity, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * Keeps remarks in the order they were checked; getCheckedRemark joins them in this order.
     */
    private List<RemarkEntity> mCheckedList = new ArrayList<>();
    // key 为备注 id，value 为备注内容
    private Map<Integer, String> checkMap = new HashMap<>();
    private OnDeleteItemListener mOnDeleteItemListener;

    public AddRemarkAdapter() {
        super(R.layout.item_add_remark);
        // Registers the adapter itself, so child clicks reach onItemChildClick.
        setOnItemChildClickListener(this);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final RemarkEntity item) {
        final SwipeMenuLayout item_left = (SwipeMenuLayout) helper.findView(R.id.sml_remark);
        helper.setText(R.id.cb_remark, item.orderRemark);
        final CheckBox checkBox = helper.getView(R.id.cb_remark);
        // The tag carries the remark id, so the check state can be looked up in checkMap on every
        // bind. A holder reused for another remark is reset by the lines below.
        checkBox.setTag(item.getRemarkId());
        // A remark counts as checked only when checkMap holds non-empty text for its id. A checked
        // remark with empty text therefore shows unchecked after rebinding.
        if (checkBox.getTag() != null && !TextUtils.isEmpty(checkMap.get(Integer.parseInt(checkBox.getTag().toString())))) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkboxRemark = (CheckBox) view;
                if (checkboxRemark.isChecked()) {
                    // Both collections change together, so the displayed state and the returned
                    // selection agree. The contains checks keep mCheckedList free of duplicates.
                    checkMap.put(Integer.parseInt(item.getRemarkId().toString()), item.getOrderRemark());
                    if (!mCheckedList.contains(item)) {
                        mCheckedList.add(item);
                    }
                } else {
                    checkMap.remove(Integer.parseInt(item.getRemarkId().toString()));
                    if (mCheckedList.contains(item)) {
                        mCheckedList.remove(item);
                    }
                }
            }
        });
        ImageView imageViewRemark = (ImageView) helper.findView(R.id.btn_delete);
        //设置删除点击事件
        imageViewRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is resolved at click time rather than bind time, because earlier
                // deletions shift it.
                mCheckedList.remove(getData().get(getItemPosition(item)));
                if (null != mOnDeleteItemListener) {
                    mOnDeleteItemListener.onItemDeleteClick(getItemPosition(item));
                }
            }
        });

    }

    public String getCheckedRemark() {
        // An empty selection returns an empty string, so the trim below never runs on an empty
        // builder.
        if (mCheckedList.isEmpty()) return "";

        StringBuilder remark = new StringBuilder();
        for (RemarkEntity entity : mCheckedList) {
            remark.append(entity.orderRemark).append(",");
        }
        // Drops the trailing comma; for example, remarks "A" and "B" build "A,B," and return
        // "A,B".
        remark.delete(remark.length() - 1, remark.length());
        return remark.toString();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<RemarkEntity> getCheckedList() {
        return mCheckedList;
    }
    /**
     * Returns whether the entity was in the list. checkMap is not touched, so the remark's id
     * still shows as checked on rebind.
     */
    public boolean removeChecked(RemarkEntity entity){
       return mCheckedList.remove(entity);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_delete:
                mCheckedList.remove(getData().get(position));
                // 删除的时候
                ViewParent parent = view.getParent();
                // Closes the opened swipe menu when the button's direct parent is the
                // SwipeMenuLayout.
                if (parent instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) parent).smoothClose();
                }

                if (null != mOnDeleteItemListener) {
                    mOnDeleteItemListener.onItemDeleteClick(position);
                }
                break;
            default:
                break;
        }
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        mOnDeleteItemListener = onDeleteItemListener;
    }

    public interface OnDeleteItemListener {
        void onItemDeleteClick(int position);
    }
}
