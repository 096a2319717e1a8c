/*
 * Shows the goods lines of an order, one row per OrderGoodsInfo, with name, quantity, price and a
 * detail line. The view holder's fields are bound through ButterKnife when the holder is built,
 * and convert fills them for each item. The constructor argument chooses whether the quantity
 * column shows the ordered count or the refunded count. The detail line shows either a package's
 * contents or the spec, attributes and extras.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderGoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PackageGoodsInfo;
import com.evtevex.utils.NumUtils;
import com.evtevex.utils.UIUtils;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<OrderGoodsInfo, GoodsAdapter.GoodsVH> {

    public static final int TYPE_GOODS_ADAPTER = 0;
    public static final int TYPE_REFUND_ADAPTER = 1;
    private int mAdapterType = TYPE_GOODS_ADAPTER;//适配器类型 0:商品适配器 1:退款适配器

    public GoodsAdapter() {
        super(R.layout.item_goods);
    }

    public GoodsAdapter(int adapterType) {
        this();
        mAdapterType = adapterType;
    }

    @Override
    protected void convert(GoodsVH helper, OrderGoodsInfo item) {
        helper.tvGoodsName.setText(item.goodsName);
        // A type other than the two constants sets no quantity, so a recycled row keeps its
        // earlier text.
        if (mAdapterType == TYPE_GOODS_ADAPTER) {
            helper.tvGoodsQuantity.setText(String.valueOf(item.goodsQuantity));
        } else if (mAdapterType == TYPE_REFUND_ADAPTER) {
            helper.tvGoodsQuantity.setText(String.valueOf(item.refundQuantity));
        }
        helper.tvGoodsPrice.setText("\u00A5".concat(NumUtils.formatByTwo(item.goodsPrice)));

        List<AttributesInfo> attr = item.attributes;
        StringBuilder attributes = new StringBuilder();
        attributes.setLength(0);
        // The detail text starts with the trimmed spec, and a comma is added only when a spec
        // comes before the attribute values. For example, spec "Large" with values "hot" and
        // "iced" gives "Large,hot,iced", and no spec gives "hot,iced".
        attributes.append(UIUtils.isEmpty(item.spec) ? "" : item.spec.trim());
        if (attr != null && !attr.isEmpty()) {
            if (attributes.length() > 0) {
                attributes.append(",");
            }
            for (int i = 0; i < attr.size(); i++) {
                attributes.append(attr.get(i).value.trim());
                if (i < attr.size() - 1) {
                    attributes.append(",");
                }
            }
        }

        StringBuilder materialBuilders = new StringBuilder();
        List<MaterialInfo> materials = item.materials;

        // Each extra reads name*count, then the currency sign, then the price, joined by commas
        // with none after the last. For example, two extras give "egg*2￥1.5,rice*1￥2.0".
        if (materials != null && materials.size() > 0) {
            for (int i = 0; i < materials.size(); i++) {
                if (i == materials.size() - 1) {
                    materialBuilders.append(materials.get(i).materialName + "*" + materials.get(i).materialCount + "\uFFE5" + materials.get(i).materialPrice);
                } else {
                    materialBuilders.append(materials.get(i).materialName + "*" + materials.get(i).materialCount + "\uFFE5" + materials.get(i).materialPrice + ",");
                }
            }
        }

        // A package's contents come first: when packageGoodsList has entries, the spec, attribute
        // and extra text built above is not shown.
        if (item.packageGoodsList != null && !item.packageGoodsList .isEmpty()){
            StringBuilder packageGoodsSb = new StringBuilder();
            packageGoodsSb.append("[");
            for (PackageGoodsInfo packageGoods : item.packageGoodsList) {
                packageGoodsSb.append(packageGoods.goodsName);
                packageGoodsSb.append("*");
                packageGoodsSb.append(packageGoods.goodsQuantity);
                packageGoodsSb.append(",");
            }
            // Drops the comma left after the last entry. The list is non-empty here, so that comma
            // is always present; the result looks like "[burger*1,cola*2]".
            packageGoodsSb.delete(packageGoodsSb.length() - 1, packageGoodsSb.length());
            packageGoodsSb.append("]");

            helper.tvCategoryName.setText(packageGoodsSb.toString());
        }else {
            // The extras are appended directly after the attribute text, with no separator between
            // them.
            helper.tvCategoryName.setText(attributes.toString() + materialBuilders.toString());
        }
    }

    static class GoodsVH extends BaseViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_quantity)
        TextView tvGoodsQuantity;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        GoodsVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
