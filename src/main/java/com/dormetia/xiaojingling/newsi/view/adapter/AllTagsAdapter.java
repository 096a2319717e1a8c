/*
 * Shows member tag groups as a list of names, one per row, and reports row taps to the caller's
 * listener as positions. The list passed to the constructor is kept as is, not copied, so addItem
 * and removeItem change the caller's list as well as the rows on screen. The listener is the only
 * route for taps, so onBindViewHolder attaches a new click handler on every bind.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemberTagsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员标签class
 */
public class AllTagsAdapter extends RecyclerView.Adapter<AllTagsAdapter.MemberTagsHolder> {
    /**
     * Replaced by the constructor argument, so the empty list here is never used after
     * construction.
     */
    private List<MemberTagsInfo.MemberCrowdBean> mlist = new ArrayList<>();
    private Context mcontext;
    private onItemClickListener mlistener;
boolean isShowUpdate;
    public AllTagsAdapter(Context context,onItemClickListener listener,List<MemberTagsInfo.MemberCrowdBean> list){
        mcontext = context;
        mlistener = listener;
        mlist = list;
    }

    @NonNull
    @Override
    public MemberTagsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates all_tags_view; viewType is ignored because there is one row kind.
        return new MemberTagsHolder(LayoutInflater.from(mcontext).inflate(R.layout.all_tags_view,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberTagsHolder holder, final int position) {
        holder.textView.setText(mlist.get(position).getCrowdName());
        // The handler captures the position at bind time, so a tap reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MemberTagsHolder extends RecyclerView.ViewHolder{
        TextView textView;

        public MemberTagsHolder(@NonNull View itemView) {
            super(itemView);
            // search_h_d is the TextView inside all_tags_view that shows the crowd name.
            textView = itemView.findViewById(R.id.search_h_d);
        }
    }
    public void addItem(int position,MemberTagsInfo.MemberCrowdBean data){
        mlist.add(position,data);
        notifyItemInserted(position);
    }

    /**
     * Removes the entry and animates its row away.
     */
    public void removeItem(int position){
        mlist.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from position onward so their click handlers capture their new,
        // shifted indexes; for example, after removing 2 from 5 rows, the old row 3 is rebound and
        // reports 2.
        notifyItemRangeChanged(position,getItemCount());
    }
    public interface onItemClickListener{
         void onClick(int position);
    }
}
