/*
 * Binds MemberBeanInfo items to member rows of a BaseQuickAdapter list: avatar, name, mobile,
 * balance and points, a trailing arrow or check icon, and a birthday badge. convert runs for each
 * bound row and reads the type set at construction to decide how the arrow icon behaves.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.evtevex.time.DateUtils;
import com.evtevex.utils.UIUtils;

public class MemberManageAdapter extends BaseQuickAdapter<MemberBeanInfo, MemberManageAdapter.MemberManageVH> {

  //0 没有勾选功能 1 勾选功能
  private int type;



  public MemberManageAdapter() {
    super(R.layout.item_member_manage);
  }
  /**
   * Any nonzero mode takes the check-mark branch in convert; the no-argument constructor leaves
   * type at 0.
   */
  public MemberManageAdapter(int mode) {
    super(R.layout.item_member_manage);
    type = mode;
  }


  @Override
  protected void convert(MemberManageVH holder, MemberBeanInfo item) {
    // Glide shows the shop header drawable both while loading and on error, and circleCrop trims
    // the avatar to a circle.
    Glide.with(getContext()).load(item.headImgUrl).apply(
        new RequestOptions().error(R.drawable.img_header_shop).placeholder(R.drawable.img_header_shop).circleCrop())
        .into(holder.ivHeadImgUrl);
    holder.tvMemberName.setText(item.memberName);
    holder.tvMobile.setText(item.mobile);
    // A yuan sign is put before the balance before formatting; e.g. totalBalance 12.5 and point 30
    // pass "¥12.5" and 30 to the string resource.
    holder.tvTotalBalancePoint.setText(UIUtils.getString(R.string.text_balance_vs_point, "¥"+ item.totalBalance, item.point));
    if (type == 0) {
      holder.ivArrow.setVisibility(View.VISIBLE);
    } else {
      if(item.checked == 0){
        holder.ivArrow.setVisibility(View.GONE);
      }else{
        holder.ivArrow.setVisibility(View.VISIBLE);
        holder.ivArrow.setImageResource(R.drawable.ic_checke_role);
      }
    }
    // "--" stands for no birthday and is never parsed. Any other value goes to
    // DateUtils.isSameMonthDay with the full date-time pattern, and the badge shows only when that
    // returns true.
    boolean isBirthDay = "--".equals(item.birthday) ? false : DateUtils.isSameMonthDay(item.birthday, "yyyy-MM-dd HH:mm:ss");
    holder.ivBirthday.setVisibility(isBirthDay ? View.VISIBLE : View.GONE);
  }

  static class MemberManageVH extends BaseViewHolder {

    @BindView(R.id.iv_head_img_url)
    ImageView ivHeadImgUrl;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_total_balance_point)
    TextView tvTotalBalancePoint;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    MemberManageVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
