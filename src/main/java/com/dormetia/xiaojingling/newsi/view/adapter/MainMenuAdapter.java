/*
 * Builds a fixed menu with a "收银" header followed by three entries and a "管理" header followed by
 * five. The entry at mCheckedPosition is drawn in its checked state. The list is assembled once in
 * the constructor; convert renders the entries and convertHeader renders the section titles.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.MenuEntity;
import com.dormetia.xiaojingling.newsi.model.entity.MenuSectionEntity;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;

public class MainMenuAdapter extends BaseSectionQuickAdapter<MenuSectionEntity, BaseViewHolder> {

    private String[] names = {
            "结账",
            "订单",
            "交班",
    };

    private String[] manageTabs = {
            "商品管理",
            "商户后台",
            "卷烟订货平台",
            "卷烟订单",
            "设置",
    };

    /**
     * The icon arrays are indexed in step with the name arrays. unCheckedIconIds and
     * checkedIconIds need as many entries as names, and manageIconIds as many as manageTabs; a
     * shorter array throws in the constructor.
     */
    private int[] unCheckedIconIds = {
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
    };

    private int[] checkedIconIds = {
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
    };

    private int[] manageIconIds = {
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
            R.drawable.ic_home_money,
    };

    /**
     * This is an adapter position that counts headers too. 0 is the "收银" header, 1 to 3 the
     * cashier entries, 4 the "管理" header and 5 to 9 the management entries, so the default of 1
     * highlights "结账".
     */
    private int mCheckedPosition = 1;

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    /**
     * Only stores the value; nothing here notifies the list, so rows show the new highlight only
     * when they are next bound.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.mCheckedPosition = checkedPosition;
    }

    public MainMenuAdapter() {
        super(R.layout.item_rv_quick_main_menu, R.layout.menu_section_head, new ArrayList<>());
        getData().add(new MenuSectionEntity(true, "收银"));
        for (int i = 0; i < names.length; i++) {
            MenuEntity menuEntity = new MenuEntity(names[i], checkedIconIds[i], unCheckedIconIds[i]);
            MenuSectionEntity entity = new MenuSectionEntity(menuEntity);
            getData().add(entity);
        }
        getData().add(new MenuSectionEntity(true, "管理"));
        for (int i = 0; i < manageTabs.length; i++) {
            MenuEntity menuEntity = new MenuEntity(manageTabs[i], manageIconIds[i], manageIconIds[i]);
            // Management entries are marked with menuTye 1 and use the same drawable for both
            // states.
            menuEntity.menuTye = 1;
            MenuSectionEntity entity = new MenuSectionEntity(menuEntity);
            getData().add(entity);
        }
        setNewInstance(getData());
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuSectionEntity item) {
        TextView tv_item_menu = helper.getView(R.id.tv_item_menu);
        RelativeLayout rl_menu = helper.getView(R.id.rl_menu);
        MenuEntity object = (MenuEntity) item.getObject();
        tv_item_menu.setText(object.name);
        // A row counts as checked when its adapter position equals mCheckedPosition. It then gets
        // checkIconId and c_ffffff text; otherwise it gets unCheckIconId and c_333333 text.
        TVUtil.drawableTop(tv_item_menu, mCheckedPosition == helper.getAdapterPosition() ? object.checkIconId : object.unCheckIconId);
        tv_item_menu.setTextColor(UIUtils.getColor(mCheckedPosition == helper.getAdapterPosition() ? R.color.c_ffffff : R.color.c_333333));
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MenuSectionEntity item) {
        // Header entries carry their title string as the object, so toString yields the title.
        helper.setText(R.id.tv_menu_header, item.getObject().toString());
    }

    void onConvert(MenuEntity object, int position, BaseViewHolder helper) {

    }
}
