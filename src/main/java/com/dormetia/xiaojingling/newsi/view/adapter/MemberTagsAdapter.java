/*
 * Lists member crowd tags in a RecyclerView, one row per MemberCrowdBean, each showing the crowd
 * name and a remove control. Taps go out through onItemClickListener as the row's position. The
 * host can then call addItem or removeItem, which change the list and tell RecyclerView which rows
 * moved.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberTagsAdapter extends RecyclerView.Adapter<MemberTagsAdapter.MemberTagsHolder> {

  private Context mcontext;
  private onItemClickListener mlistener;
  /**
   * The constructor replaces this empty list with the caller's own list. addItem and removeItem
   * therefore change the caller's list too, and the caller must not change that list without
   * notifying this adapter.
   */
  private List<MemberTagsInfo.MemberCrowdBean> mlist = new ArrayList<>();

  /**
   * listener must be non-null, because both click handlers call it without a check.
   */
  public MemberTagsAdapter(Context mcontext, onItemClickListener listener, List<MemberTagsInfo.MemberCrowdBean> mlist) {
    this.mcontext = mcontext;
    this.mlistener = listener;
    this.mlist = mlist;
  }

  @Override
  public MemberTagsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MemberTagsHolder(LayoutInflater.from(mcontext).inflate(R.layout.search_history_view, parent, false));
  }

  @Override
  public void onBindViewHolder(MemberTagsHolder holder, int position) {
    holder.textView.setText(mlist.get(position).getCrowdName());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // position is captured when the row is bound, so it stays correct only until rows shift.
        // removeItem rebinds the rows after pos so their captured positions are right again.
        mlistener.onClick(position);
      }
    });

    holder.ll_spec_remove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mlistener.removeItemClick(position);
      }
    });
  }

  boolean isShowUpdate;

  public void updateItem(boolean isShowUpdate) {
    this.isShowUpdate = isShowUpdate;
    notifyDataSetChanged();
  }

  public void addItem(int pos, MemberTagsInfo.MemberCrowdBean album) {
    mlist.add(pos, album);
    notifyItemInserted(pos);
  }


  //删除功能
  public void removeItem(int pos) {
    mlist.remove(pos);
    notifyItemRemoved(pos);
    // For example, with five tags, removeItem(1) drops the list to four and rebinds rows from 1
    // onward, so their click positions match the list again.
    notifyItemRangeChanged(pos, getItemCount());
  }

  @Override
  public int getItemCount() {
    return mlist.size();
  }


  public class MemberTagsHolder extends RecyclerView.ViewHolder {
    TextView textView;
    LinearLayout ll_spec_remove;

    public MemberTagsHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.search_h_d);
      ll_spec_remove = itemView.findViewById(R.id.ll_spec_remove);
    }
  }


  public interface onItemClickListener {
    void onClick(int pos);

    void removeItemClick(int pos);
  }
}
