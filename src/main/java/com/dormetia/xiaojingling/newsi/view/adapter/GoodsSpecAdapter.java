/*
 * Edits goods specifications in place: each row's inputs write straight back into its
 * GoodsSpecInfo. The delete icon is reported as a child click. On every bind, convert first
 * removes the watchers stored in each EditText's tag. It then loads the item's values into the
 * fields and attaches fresh watchers, keeping them in the tags for the next bind. This order keeps
 * setText from firing the previous item's watchers, and stops a recycled row from writing into the
 * wrong GoodsSpecInfo. The checkbox flips skuStockStatus between 1 and 0.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;
import com.evtevex.utils.EditFilter;
import com.evtevex.utils.SimpleTextWatcher;
import com.evtevex.utils.UIUtils;

public class GoodsSpecAdapter extends BaseQuickAdapter<GoodsSpecInfo, GoodsSpecAdapter.GoodsSpecVH> {
    public GoodsSpecAdapter() {
        super(R.layout.item_goods_spec);
        // Taps on iv_delete reach the adapter's child click listener; removing the spec is left to
        // whoever listens.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(GoodsSpecVH helper, GoodsSpecInfo item) {
        // Each tag holds the watcher added on the previous bind. Removing it before setText stops
        // that watcher from copying this item's values into the previously bound item.
        if (helper.etGoodsName.getTag() instanceof SimpleTextWatcher) {
            helper.etGoodsName.removeTextChangedListener((SimpleTextWatcher) helper.etGoodsName.getTag());
        }
        if (helper.etGoodsPrice.getTag() instanceof SimpleTextWatcher) {
            helper.etGoodsPrice.removeTextChangedListener((SimpleTextWatcher) helper.etGoodsPrice.getTag());
        }
        if (helper.etMemberPrice.getTag() instanceof SimpleTextWatcher) {
            helper.etMemberPrice.removeTextChangedListener((SimpleTextWatcher) helper.etMemberPrice.getTag());
        }
        if (helper.etSkuPackFee.getTag() instanceof SimpleTextWatcher) {
            helper.etSkuPackFee.removeTextChangedListener((SimpleTextWatcher) helper.etSkuPackFee.getTag());
        }
        if (helper.etStock.getTag() instanceof SimpleTextWatcher) {
            helper.etStock.removeTextChangedListener((SimpleTextWatcher) helper.etStock.getTag());
        }
        if (helper.etInitStock.getTag() instanceof SimpleTextWatcher) {
            helper.etInitStock.removeTextChangedListener((SimpleTextWatcher) helper.etInitStock.getTag());
        }
        helper.etGoodsName.setText(UIUtils.isEmpty(item.name) ? "" : item.name);
        // Zero prices and fees show as an empty field. For example, price 0 shows "" while 12.5
        // shows "12.5".
        helper.etGoodsPrice.setText(item.price == 0 ? "" : String.valueOf(item.price));
        helper.etMemberPrice.setText(item.memberPrice == 0 ? "" : String.valueOf(item.memberPrice));
        helper.etSkuPackFee.setText(item.skuPackFee == 0 ? "" : String.valueOf(item.skuPackFee));
        // etInitStock shows item.stock, with -1 shown as empty, and etStock shows item.initStock,
        // with 0 shown as empty. The watchers below keep that same pairing.
        helper.etInitStock.setText(item.stock == -1 ? "" : String.valueOf(item.stock));
        helper.etStock.setText(item.initStock == 0 ? "" : String.valueOf(item.initStock));

        SimpleTextWatcher nameWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.name = s.toString();
                EditFilter.selection(helper.etGoodsName, s.length());
            }
        };
        SimpleTextWatcher priceWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // If the text cannot be parsed, such as an empty field or a lone ".", the
                // exception is caught and item.price keeps its previous value.
                try {
                    item.price = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleTextWatcher memberPriceWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    item.memberPrice = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleTextWatcher skuPackFeeWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    item.skuPackFee = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleTextWatcher initStockWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EditFilter.onAfterTextChanged(helper.etStock, s);
                try {
                    // This watcher is attached to etStock, so etStock writes into initStock,
                    // matching how it was filled above. Unparseable text leaves initStock
                    // unchanged.
                    item.initStock = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleTextWatcher stockWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                EditFilter.onAfterTextChanged(helper.etInitStock, s);
                try {
                    // Attached to etInitStock, which writes into item.stock; unparseable text
                    // leaves stock unchanged.
                    item.stock = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Watchers are added only after all setText calls, so loading the values does not echo
        // back into the item.
        helper.etGoodsName.addTextChangedListener(nameWatcher);
        helper.etGoodsPrice.addTextChangedListener(priceWatcher);
        helper.etMemberPrice.addTextChangedListener(memberPriceWatcher);
        helper.etSkuPackFee.addTextChangedListener(skuPackFeeWatcher);
        helper.etStock.addTextChangedListener(initStockWatcher);
        helper.etInitStock.addTextChangedListener(stockWatcher);
        // Storing each watcher in its field's tag is how the next convert on this holder finds it
        // to remove.
        helper.etGoodsName.setTag(nameWatcher);
        helper.etGoodsPrice.setTag(priceWatcher);
        helper.etMemberPrice.setTag(memberPriceWatcher);
        helper.etSkuPackFee.setTag(skuPackFeeWatcher);
        helper.etStock.setTag(initStockWatcher);
        helper.etInitStock.setTag(stockWatcher);

        EditFilter.filter(helper.etGoodsPrice);
        EditFilter.filter(helper.etMemberPrice);
        EditFilter.filter(helper.etSkuPackFee);
        EditFilter.integerNum(helper.etStock);
        helper.cbSkuStockStatus.setChecked(item.skuStockStatus == 1);
        helper.cbSkuStockStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box. This line forces it to the opposite of
                // the stored status, then flips the status: 1 becomes unchecked and 0, and
                // anything else becomes checked and 1.
                helper.cbSkuStockStatus.setChecked(item.skuStockStatus != 1);
                item.skuStockStatus = item.skuStockStatus == 1 ? 0 : 1;
            }
        });
    }

    static class GoodsSpecVH extends BaseViewHolder {
        @BindView(R.id.et_goodsName)
        EditText etGoodsName;
        @BindView(R.id.et_goods_price)
        EditText etGoodsPrice;
        @BindView(R.id.et_member_price)
        EditText etMemberPrice;
        @BindView(R.id.et_sku_pack_fee)
        EditText etSkuPackFee;
        @BindView(R.id.et_stock)
        EditText etStock;
        @BindView(R.id.et_init_stock)
        EditText etInitStock;
        @BindView(R.id.cb_sku_stock_status)
        CheckBox cbSkuStockStatus;

        /**
         * Views are found here by id, so the fields are filled as soon as the holder is created.
         */
        GoodsSpecVH(View view) {
            super(view);
            etGoodsName = view.findViewById(R.id.et_goodsName);
            etGoodsPrice = view.findViewById(R.id.et_goods_price);
            etMemberPrice = view.findViewById(R.id.et_member_price);
            etSkuPackFee = view.findViewById(R.id.et_sku_pack_fee);
            etStock = view.findViewById(R.id.et_stock);
            etInitStock = view.findViewById(R.id.et_init_stock);
            cbSkuStockStatus = view.findViewById(R.id.cb_sku_stock_status);
        }
    }
}
