/*
 * Shows search history records in a RecyclerView, each row with its text and a remove button, and
 * reports taps by row position through a two-method listener. The adapter keeps the list passed to
 * its constructor, so setNewData and removeItem change that same list object. updateItem shows or
 * hides the remove buttons on every row at once by setting a flag that onBindViewHolder reads.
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
import com.dormetia.xiaojingling.newsi.model.greendao.entity.HistoryRecord;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder> {
    private List<HistoryRecord> mlist;
    private Context mcontext;
    private onItemClickListener mlistener;
    /**
     * Edit-mode flag; while it is false the remove button is INVISIBLE, so the button still takes
     * up its layout space.
     */
    boolean isShowUpdate;

    public SearchHistoryAdapter(Context context, List<HistoryRecord> list, onItemClickListener listener) {
        mcontext = context;
        mlistener = listener;
        mlist = list;
    }

    public class SearchHistoryHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout ll_spec_remove;


        public SearchHistoryHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.search_h_d);
            ll_spec_remove = (LinearLayout) itemView.findViewById(R.id.ll_spec_remove);
        }
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new SearchHistoryHolder(LayoutInflater.from(mcontext)
                .inflate(R.layout.search_history_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryHolder holder, final int position) {
        if (mlist != null && mlist.size() > 0) {
            holder.textView.setText(mlist.get(position).getContent());
        }
        // Both listeners capture the position from this bind, so rows after a removal must be
        // bound again for their callbacks to report current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlistener.onClick(position);
            }
        });
        holder.ll_spec_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlistener.removeItemClick(position);
            }
        });
        if (isShowUpdate) {
            holder.ll_spec_remove.setVisibility(View.VISIBLE);
        } else {
            holder.ll_spec_remove.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every row is bound again because the flag affects each row's remove button.
     */
    public void updateItem(boolean isShowUpdate) {
        this.isShowUpdate = isShowUpdate;
        notifyDataSetChanged();
    }


    public void setNewData(List<HistoryRecord> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removing a row moves later rows up by one, and the range-changed call binds them again so
     * their listeners capture their new positions; after row 2 of 5 is removed, the old row 3 is
     * bound again as row 2.
     */
    public void removeItem(int position) {
        mlist.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * onClick reports taps on the whole row and removeItemClick reports taps on its remove button,
     * each with the position captured at the last bind.
     */
    public interface onItemClickListener {
        void onClick(int position);

        void removeItemClick(int position);
    }
}
