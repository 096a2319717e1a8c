/*
 * Supplies FlowLayout tag views for a list of CrowdInfo entries. getView inflates one item_crowd
 * view per position without attaching it to the parent and shows the entry's crowdName.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CrowdInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CrowdAdapter extends TagAdapter<CrowdInfo> {

    public CrowdAdapter(List<CrowdInfo> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, CrowdInfo info) {
        // The cast requires the root of item_crowd to be a TextView. Any other root makes this
        // line throw ClassCastException.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crowd, parent, false);
        tv.setText(info.crowdName);
        return tv;
    }
}
