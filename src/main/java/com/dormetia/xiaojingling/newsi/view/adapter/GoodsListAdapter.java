/*
 * Lists goods for management, with each row showing an image, name, lowest spec price, a stock
 * line, and delete and update buttons. The draggable module switches rows between edit mode and
 * drag mode: while drag is enabled, the buttons and stock line hide and a drag handle shows.
 * Delete and update taps both go to one OnItemClickListener, together with the tapped view and its
 * current position. The stock line lists each spec in sorted order and colors low stock red.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;
import com.evtevex.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> implements DraggableModule {
    /**
     * This adapter's own listener type, kept apart from the base adapter's item click listener.
     */
    private OnItemClickListener onItemClickListener;

    public GoodsListAdapter(List<GoodsInfo> datas) {
        super(R.layout.item_goods_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.setText(R.id.tv_goods_name, item.goodsName);
        ImageView img = helper.getView(R.id.iv_goods_imgs);
        if (item.goodsImgs != null && !item.goodsImgs.isEmpty()) {
            // Only the first image is loaded, with 5-pixel rounded corners and the empty-goods
            // picture on a load error. Rows without images load that picture directly, which also
            // replaces an earlier row's image.
            Glide.with(XjlApp.app).load(item.goodsImgs.get(0))
                    .apply(new RequestOptions().transform(new RoundedCorners(5)).error(R.drawable.ic_goods_empty))
                    .into(img);
        } else {
            Glide.with(XjlApp.app).load(R.drawable.ic_goods_empty).into(img);
        }
        // With no spec list, tv_goods_price and tv_goods_desc are cleared.
        if (item.goodsSpec != null) {
            helper.setText(R.id.tv_goods_price, "\u00A5" + getMinPrice(item.goodsSpec));
        } else {
            helper.setText(R.id.tv_goods_price, "");
            helper.setText(R.id.tv_goods_desc, "");
        }
        // Both buttons read the adapter position at tap time, so the callback gets the row's
        // current place after moves. The listener tells the buttons apart by the view it receives.
        helper.getView(R.id.tv_goods_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.tv_goods_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });


        // Visibility is set on every bind, so rows drawn before drag mode changes keep their old
        // state until they are rebound.
        helper.setVisible(R.id.tv_goods_del, !getDraggableModule().isDragEnabled());
        helper.setVisible(R.id.tv_goods_update, !getDraggableModule().isDragEnabled());
        helper.setVisible(R.id.tv_goods_desc, !getDraggableModule().isDragEnabled());
        helper.setVisible(R.id.iv_drag, getDraggableModule().isDragEnabled());

        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        if (item.goodsSpec != null) {
            // Works on a sorted copy, so the order in item.goodsSpec is left as it was.
            List<GoodsSpecInfo> list = sortGoodsSpec(item.goodsSpec);
            builder.append("库存 ");
            // A single spec below 2 in stock shows the whole text "库存 不足2件" in red. Otherwise its
            // name and count follow; for example, name "L" with 8 in stock gives "库存 L8件".
            if (list.size() == 1) {
                GoodsSpecInfo goodsSpecInfo = list.get(0);
                if (goodsSpecInfo.stock < 2) {
                    builder.append("不足2件");
                    SpannableString spannableString = new SpannableString(builder.toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.c_e51c23));
                    spannableString.setSpan(foregroundColorSpan, 0, 0 + builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_goods_desc, spannableString);
                } else {
                    helper.setText(R.id.tv_goods_desc, builder.append(goodsSpecInfo.name).append(goodsSpecInfo.stock).append("件").toString());
                }
            } else {
                // length tracks where the current spec's text starts in the joined string, so each
                // color span lines up with its own part.
                int length = 0;
                for (int i = 0; i < list.size(); i++) {
                    GoodsSpecInfo goodsSpecInfo = list.get(i);
                    builder.append(goodsSpecInfo.name);
                    builder.append(goodsSpecInfo.stock);
                    builder.append("件");
                }

                SpannableString spannableString = new SpannableString(builder.toString());
                ForegroundColorSpan foregroundColorSpan;
                for (int i = 0; i < list.size(); i++) {
                    GoodsSpecInfo goodsSpecInfo = list.get(i);
                    StringBuilder inBuilder = new StringBuilder();
                    // The first part also covers the "库存 " prefix, which keeps the offsets equal
                    // to the joined text. For example, specs "A" with 1 and "B" with 5 give "库存
                    // A1件B5件", red over 0–6 and grey over 6–9.
                    if (i == 0) {
                        inBuilder.append("库存 ");
                    }
                    inBuilder.append(goodsSpecInfo.name)
                            .append(goodsSpecInfo.stock)
                            .append("件");
                    // Here a stock of 1 or less counts as low.
                    if (goodsSpecInfo.stock <= 1) {
                        foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.c_e51c23));
                        spannableString.setSpan(foregroundColorSpan, length, length + inBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.c_797777));
                        spannableString.setSpan(foregroundColorSpan, length, length + inBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    length += inBuilder.length();
                }
                helper.setText(R.id.tv_goods_desc, spannableString);
            }
        }

        helper.setVisible(R.id.tv_batch, item.goodsStatus == 1);
    }

    /**
     * 获取最小价格
     */
    private String getMinPrice(List<GoodsSpecInfo> goodsSpecInfos) {
        // Takes the first price as the start and keeps the lowest. An empty list returns "0.00",
        // and prices 12.5 and 9.9 give "9.90".
        double minPrice = 0d;
        for (int i = 0; i < goodsSpecInfos.size(); i++) {
            if (i == 0) {
                minPrice = goodsSpecInfos.get(i).price;
            } else {
                if (minPrice > goodsSpecInfos.get(i).price) {
                    minPrice = goodsSpecInfos.get(i).price;
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.format(minPrice);
        return decimalFormat.format(minPrice);
    }

    /**
     * 按自然顺序排序的副本
     */
    public List<GoodsSpecInfo> sortGoodsSpec(List<GoodsSpecInfo> goodsSpecInfos) {
        List<GoodsSpecInfo> list = new ArrayList<>();
        // A null list makes addAll throw; convert calls this only after checking goodsSpec.
        list.addAll(goodsSpecInfos);
        Collections.sort(list);
        return list;
    }

    public interface OnItemClickListener {
        /**
         * view is the tapped button, tv_goods_del or tv_goods_update, and position is its adapter
         * position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
