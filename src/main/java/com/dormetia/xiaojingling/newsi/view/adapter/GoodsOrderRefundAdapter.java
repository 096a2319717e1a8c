/*
 * Shows the goods of an order as refund rows. Each row has a checkbox, an image, a name, a
 * description built from spec and attributes, the refund amount, and a quantity stepper bounded by
 * the remaining quantity. Quantity and checked state are read from the OrderGoodsInfo objects, and
 * stepper changes are written back into them. Those changes go to an optional
 * OnItemCreaseChangeListener, and row taps go to an optional OnItemClickListener. After a stepper
 * change, notifyItemChanged reruns convert, so the row redraws from the stored refundCount.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.evtevex.crease.CreaseView;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.util.List;

public class GoodsOrderRefundAdapter extends BaseQuickAdapter<OrderGoodsInfo, GoodsOrderRefundAdapter.GoodsOrderRefundVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int adapterPosition);
    }

    /**
     * onItemCreasedChanged fires after the new count is stored in refundCount. onCreasedNumClick
     * fires when the number itself is tapped and hands over the stepper view so the receiver can
     * change it directly.
     */
    public interface OnItemCreaseChangeListener {
        void onItemCreasedChanged(OrderGoodsInfo info);

        void onCreasedNumClick(OrderGoodsInfo info, CreaseView cvGoodsNum, int adapterPosition);
    }

    private OnItemCreaseChangeListener mOnCreaseChangeListener;
    private OnItemClickListener onItemClickListener;

    public GoodsOrderRefundAdapter() {
        super(R.layout.item_goods_refund);
    }

    @Override
    protected void convert(GoodsOrderRefundVH helper, OrderGoodsInfo info) {

        Glide.with(getContext()).load(info.goodsImgUrl).apply(new RequestOptions()
                .placeholder(R.drawable.ic_goods_empty)
                .error(R.drawable.ic_goods_empty).transform(new RoundedCorners(UIUtils.getDimensionPixelSize(R.dimen.base_dimen_5dp)))).into(helper.ivGoodsImgs);
        helper.tvGoodsName.setText(info.goodsName);
        // The text is the refund label, then "¥", then the amount from goodsRefundAmount().
        helper.tvGoodsPrice.setText("退款:".concat("¥").concat(info.goodsRefundAmount()));

        List<AttributesInfo> attributes = info.attributes;
        // Example: spec "Large" with attribute values "Hot" and "No ice" gives "Large,Hot,No
        // ice,", keeping the trailing comma. An empty spec with null attributes gives "".
        String desc = UIUtils.isEmpty(info.spec) ? "" : info.spec + ",";
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                desc += attributes.get(i).value + ",";
            }
        }
        helper.tvGoodsDesc.setText(desc);
        if (info.isCreaseEnabled) {
            // The callbacks read the position from the holder when they fire, not when the row is
            // bound. They are attached only to enabled rows.
            helper.cvGoodsNum.setOnCreaseChangeListener((view, creaseNum) -> {
                info.refundCount = creaseNum;
                notifyItemChanged(helper.getAdapterPosition());
                if (mOnCreaseChangeListener != null) {
                    mOnCreaseChangeListener.onItemCreasedChanged(info);
                }
            });
            helper.cvGoodsNum.setOnNumClickListener(v -> {
                if (mOnCreaseChangeListener != null) {
                    mOnCreaseChangeListener.onCreasedNumClick(info, helper.cvGoodsNum, helper.getAdapterPosition());
                }
            });
        }
        // The stepper range is 1 to surplusQuantity. For example, surplusQuantity 3 allows counts
        // 1, 2 and 3.
        helper.cvGoodsNum.setMinNum(1);
        helper.cvGoodsNum.setMaxNum(info.surplusQuantity);
        helper.cvGoodsNum.setNum(info.refundCount);
        helper.cvGoodsNum.setCreaseClickEnabled(info.isCreaseEnabled);

        helper.getView(R.id.rl_goods_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it stays correct after rows above are
                    // inserted or removed.
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });

        // Every row shows isChecked. Disabled rows (locked and preselected) also get the stop
        // drawable on the checkbox's left side; enabled rows get the layout's own drawable back.
        if (info.isCreaseEnabled) {
            Drawable[] drawables = helper.cbCheckedItem.getCompoundDrawables();
            // Only the left drawable is replaced; the top, right and bottom ones are passed
            // through unchanged. This undoes any stop icon left by a disabled row this holder
            // showed before.
            helper.cbCheckedItem.setCompoundDrawables(helper.defaultDrawableLeft, drawables[1], drawables[2], drawables[3]);
            helper.cbCheckedItem.setChecked(info.isChecked);
        } else {
            helper.cbCheckedItem.setChecked(info.isChecked);
            TVUtil.drawableLeft(helper.cbCheckedItem, R.drawable.ic_checke_stop);
        }
    }

    public void setOnItemCreaseChangeListener(OnItemCreaseChangeListener listener) {
        mOnCreaseChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    static class GoodsOrderRefundVH extends BaseViewHolder {
        @BindView(R.id.cb_checked_item)
        CheckBox cbCheckedItem;
        @BindView(R.id.iv_goods_imgs)
        ImageView ivGoodsImgs;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.cv_goods_num)
        CreaseView cvGoodsNum;
        Drawable defaultDrawableLeft;

        GoodsOrderRefundVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read after ButterKnife.bind, because cbCheckedItem is null until then. This left
            // drawable is the one enabled rows restore.
            defaultDrawableLeft = cbCheckedItem.getCompoundDrawables()[0];
        }
    }
}
