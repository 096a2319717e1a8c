/*
 * Shows a member's points records through BaseQuickAdapter, one PointsInfo per row. For each row,
 * convert writes the record date, a signed points amount chosen by recordType, the increase-type
 * description, and an icon picked from increaseType. ButterKnife.bind fills the holder's fields
 * when the holder is created, so convert can use them directly.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.PointsInfo;
import com.evtevex.utils.UIUtils;

public class MemberOptionsAdapter extends BaseQuickAdapter<PointsInfo, MemberOptionsAdapter.MemberOptiosVH> {

  /**
   * Every row inflates item_member_points; the adapter has only one view type.
   */
  public MemberOptionsAdapter() {
    super(R.layout.item_member_points);
  }

  /**
   * The holder may be a recycled one that last showed another record. Every row sets all three
   * texts and the icon, including the null case, so nothing carries over from the earlier row.
   */
  @Override
  protected void convert(MemberOptiosVH holder, PointsInfo item) {
    // The holder's fields carry birthday names. Here tvBirthday shows the record date,
    // tvAddBirthday the points amount and tvTitleBirthday the type description.
    holder.tvBirthday.setText(item.recordDate);


    // recordType 0 formats the points with text_record_add; every other value, negative ones
    // included, uses text_record_minus. For example, recordType 1 with point 50 passes "50" to the
    // minus resource.
    String point = item.recordType == 0 ? UIUtils.getString(R.string.text_record_add, String.valueOf(item.point)) :
        UIUtils.getString(R.string.text_record_minus, String.valueOf(item.point));
    holder.tvAddBirthday.setText(point);
    holder.tvTitleBirthday.setText(item.getIncreaseTypeDesc());
    // Only the increaseType values listed below set an icon. For any other value, such as 2, 14,
    // 15, 22 to 25, anything above 26 or anything negative, the image view is cleared.
    // A new type needs both a branch here and an ic_increase_typeN drawable.
    if(item.increaseType == 0)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type0);
    else if(item.increaseType == 1)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type1);
    else if(item.increaseType == 3)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type3);
    else if(item.increaseType == 4)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type4);
    else if(item.increaseType == 5)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type5);
    else if(item.increaseType == 6)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type6);
    else if(item.increaseType == 7)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type7);
    else if(item.increaseType == 8)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type8);
    else if(item.increaseType == 9)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type9);
    else if(item.increaseType == 10)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type10);
    else if(item.increaseType == 11)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type11);
    else if(item.increaseType == 12)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type12);
    else if(item.increaseType == 13)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type13);
    else if(item.increaseType == 16)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type16);
    else if(item.increaseType == 17)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type17);
    else if(item.increaseType == 18)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type18);
    else if(item.increaseType == 19)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type19);
    else if(item.increaseType == 20)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type20);
    else if(item.increaseType == 21)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type21);
    else if(item.increaseType == 26)
      holder.ivGiftBirth.setImageResource(R.drawable.ic_increase_type26);
    else
      holder.ivGiftBirth.setImageDrawable(null);

  }

  /**
   * The constructor binds the annotated fields right after super, so they are set before any
   * convert call.
   */
  static class MemberOptiosVH extends BaseViewHolder {

    @BindView(R.id.iv_gift_birth)
    ImageView ivGiftBirth;
    @BindView(R.id.tv_title_birthday)
    TextView tvTitleBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_add_birthday)
    TextView tvAddBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;

    MemberOptiosVH(View itemView) {
      super(itemView);
      // ButterKnife.bind finds MemberOptionsAdapter$MemberOptiosVH_ViewBinding by class name, so
      // renaming this holder or its fields means changing that class to match.
      ButterKnife.bind(this, itemView);
    }
  }
}
