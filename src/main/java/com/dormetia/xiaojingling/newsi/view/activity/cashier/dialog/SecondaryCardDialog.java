/*
 * Shows the caller's physical cards in a bottom sheet and reports the one the user taps. The
 * constructor copies the list into cardData. onActivityCreated builds a SecondaryCardManageAdapter
 * over that copy. A tap passes cardData.get(position) to OnCardItemClickListener and then closes
 * the sheet. The cancel text closes it without any callback.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.SecondaryCardManageAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondaryCardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.secondary_card_list)
    RecyclerView secondary_card_list;
    private SecondaryCardManageAdapter cardAdapter;
    private OnCardItemClickListener clickListener;
    /**
     * The adapter is given this list, so a clicked position indexes straight into it.
     */
    List<SecondaryCardManageInfo.PhysicalCardListBean> cardData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_secondary_card;
    }

    public SecondaryCardDialog() {
    }


    /**
     * A null list leaves cardData empty; the entries are added to a list of this dialog's own, so
     * later adds or removes on the caller's list do not change the sheet.
     */
    public SecondaryCardDialog(List<SecondaryCardManageInfo.PhysicalCardListBean> cardData, OnCardItemClickListener clickListener) {
        this.cardData.clear();
        this.clickListener = clickListener;
        if (cardData != null) {
            this.cardData.addAll(cardData);
        }
    }

    @Override
    public void onStart() {
        // Only the width and gravity change here, so the window keeps its existing height.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);

        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cardAdapter = new SecondaryCardManageAdapter();
        secondary_card_list.setLayoutManager(new LinearLayoutManager(getContext()));
        secondary_card_list.setAdapter(cardAdapter);
        if (cardData != null) {
            // With an empty cardData the adapter simply shows no rows.
            cardAdapter.setNewInstance(cardData);
            cardAdapter.notifyDataSetChanged();
        }

        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The callback gets the card at the tapped position first, and the sheet is
                // dismissed afterwards.
                clickListener.cardItemCLickListener(cardData.get(position));
                dismiss();
            }
        });
    }


    public interface OnCardItemClickListener {
        void cardItemCLickListener(SecondaryCardManageInfo.PhysicalCardListBean item);
    }

}
