/*
 * A bottom sheet that lists the CustomPopWindowInfo entries supplied by the caller, with an
 * optional title. In onActivityCreated a non-empty title replaces the layout's title, and the list
 * goes to an OilCardTypeCardItemAdapter. Tapping an entry dismisses the dialog and then calls both
 * listener methods for that entry in a fixed order. onStart makes the window full width at the
 * bottom, and the cancel view only dismisses.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.view.adapter.OilCardTypeCardItemAdapter;
import com.evtevex.presenter.view.BaseDialogFragment;

import java.util.List;

/**
 * 油卡类型选择
 */
public class OilCardTypeDialog extends BaseDialogFragment {
    /**
     * Used without a null check when an item is tapped.
     */
    private OnOilCardTypeSelectListener listener;

    /**
     * This constructor leaves myCardList and title null. The adapter then gets null, and the
     * layout keeps its own title.
     */
    public OilCardTypeDialog(OnOilCardTypeSelectListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_oil_card_type_list)
    RecyclerView rv_oil_card_type_list;
    List<CustomPopWindowInfo> myCardList;
    OilCardTypeCardItemAdapter adapter;
    /**
     * Null or empty leaves the title text from the layout in place.
     */
    String title;

    public OilCardTypeDialog(OnOilCardTypeSelectListener listener, List<CustomPopWindowInfo> myCardList) {
        this.listener = listener;
        this.myCardList = myCardList;
    }

    public OilCardTypeDialog(OnOilCardTypeSelectListener listener, List<CustomPopWindowInfo> myCardList, String title) {
        this.listener = listener;
        this.myCardList = myCardList;
        this.title = title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_oil_card_type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        rv_oil_card_type_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OilCardTypeCardItemAdapter();
        rv_oil_card_type_list.setAdapter(adapter);
        // Item taps index myCardList, which is the same list the adapter shows.
        adapter.setNewInstance(myCardList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dismiss();
                // The first callback receives only the entry's type and the second receives the
                // whole entry. Implementations get both calls, in this order, for each tap.
                listener.onOilCardTypeSelectListener(myCardList.get(position).getType());
                listener.onOilCardTypeSelect(myCardList.get(position));
            }
        });
    }

    @Override
    public void onStart() {
        // Set before super.onStart shows the dialog, so its first appearance is already full width
        // and at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @OnClick({R.id.oil_card_type_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_card_type_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Both methods must be implemented; a listener that needs only one of them can leave the other
     * empty.
     */
    public interface OnOilCardTypeSelectListener {
        void onOilCardTypeSelectListener(int oilCardType);
        void onOilCardTypeSelect(CustomPopWindowInfo oilCard);
    }
}
