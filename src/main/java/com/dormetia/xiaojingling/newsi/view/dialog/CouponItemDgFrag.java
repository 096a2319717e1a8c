/*
 * Shows a centred single-choice list built from a JSON array of goods items, each shown with its
 * name and price. Confirm needs a row to be ticked and then reports its position. Cancel reports
 * (false, -1). Both paths go through close, which dismisses before notifying the listener.
 */
package com.dormetia.xiaojingling.newsi.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.GoodItems;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.NumUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which goods item of a goods coupon is taken. On close the listener learns whether one was
 * chosen and its index (-1 for none).
 */
public class CouponItemDgFrag extends BaseDialogFragment {
    /**
     * The items JSON and the title travel in the fragment arguments. The listener does not; it is
     * set through setOnDgDismissListener.
     */
    private static final String ARG_ITEMS = "items";
    private static final String ARG_TITLE = "title";

    private OnDgDismissListener mListener;

    public static CouponItemDgFrag newInstance(String itemsJson, String title) {
        CouponItemDgFrag fragment = new CouponItemDgFrag();
        Bundle args = new Bundle();
        args.putString(ARG_ITEMS, itemsJson);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDgDismissListener(OnDgDismissListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_xjl_list;
    }

    @Override
    protected void onDialogCreated(WindowManager.LayoutParams lp, Dialog dialog) {
        CommonDgFrag.centre(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is parsed with the app's shared Gson. Its order is the row order, so the index
        // reported on confirm is the index into this JSON array.
        List<GoodItems> items = ApiFactory.getInstance().getGson().fromJson(getArguments().getString(ARG_ITEMS),
                new TypeToken<List<GoodItems>>() {
                }.getType());
        List<String> names = new ArrayList<>();
        for (GoodItems item : items) {
            // The row label is the name, two spaces, ￥ and the price formatted by
            // NumUtils.formatByTwo.
            names.add(item.getItemName() + "  ￥" + NumUtils.formatByTwo(item.getItemPrice()));
        }
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getArguments().getString(ARG_TITLE));
        ListView list = view.findViewById(R.id.lv_dialog_list);
        // Single choice mode lets getCheckedItemPosition report the ticked row. It returns
        // INVALID_POSITION when nothing is ticked.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, names));
        view.findViewById(R.id.tv_btn_left).setOnClickListener(v -> close(false, -1));
        view.findViewById(R.id.tv_btn_right).setOnClickListener(v -> {
            int index = list.getCheckedItemPosition();
            // With no row ticked the dialog stays open and shows a toast, so the listener never
            // gets a confirm with -1.
            if (index == ListView.INVALID_POSITION) {
                showToast("请选择商品");
                return;
            }
            close(true, index);
        });
    }

    /**
     * Dismisses before notifying. isCheck tells confirm from cancel, and index is -1 only on
     * cancel.
     */
    private void close(boolean isCheck, int index) {
        dismiss();
        if (mListener != null) mListener.onDgDismiss(isCheck, index);
    }

    public interface OnDgDismissListener {
        void onDgDismiss(boolean isCheck, int index);
    }
}
