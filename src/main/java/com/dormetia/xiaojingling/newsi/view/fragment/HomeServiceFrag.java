/*
 * Shows a service-center menu and routes taps on it to the matching screen. When the activity is
 * created, onActivityCreated styles the system bars, sizes a spacer view to the status bar height
 * and builds a vertical list with thin dividers. onItemClick then picks the destination screen
 * from the string resource id stored on the tapped entry. onTabSelect applies the same system-bar
 * styling again when a tab selection is reported to this fragment.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.entity.ServiceCenteEntity;
import com.dormetia.xiaojingling.newsi.view.activity.ContactServiceActivity;
import com.dormetia.xiaojingling.newsi.view.activity.HelpCenterActivity;
import com.dormetia.xiaojingling.newsi.view.activity.NoticeCenterActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.ServiceCenterAdapter;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SystemUtils;

public class HomeServiceFrag extends BaseFragment implements OnItemClickListener, OnTabSelectListener
{
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.v_status_bar)
    View vStatusBar;


    private ServiceCenterAdapter mAdapter;

    public static HomeServiceFrag newInstance()
    {
        return new HomeServiceFrag();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_service_center;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The status bar uses light font, the navigation bar uses light icons, and titleCommon is
        // given to ImmersionBar as the title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .titleBar(titleCommon)
                .init();
        int statusBarHeight = SystemUtils.getStatusBarHeight(getActivity());
        // The spacer's height is only set when its parent is a LinearLayout. With any other parent
        // type, the view keeps the height given in its layout file.
        if (vStatusBar.getLayoutParams() instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) vStatusBar.getLayoutParams()).height = statusBarHeight;
            // Passing the same params object back through setLayoutParams makes the view request a
            // new layout. Without this call, the changed height might not be applied.
            vStatusBar.setLayoutParams(vStatusBar.getLayoutParams());
        }

        rvService.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells RecyclerView that changes to the adapter's content never change the
        // list's own size.
        rvService.setHasFixedSize(true);
        // A 0.5dp vertical divider in a light grey colour is drawn between rows.
        rvService.addItemDecoration(new RvItemDecoration.Builder(getContext())
                .bgColor(R.color.c_ffd7d7d9)
                .widthDp(0.5f)
                .setOrientation(LinearLayout.VERTICAL)
                .createLinear()
        );
        mAdapter = new ServiceCenterAdapter();
        rvService.setAdapter(mAdapter);
        // The list shows whatever data ServiceCenterAdapter holds. This fragment only listens for
        // taps.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The position indexes straight into the adapter's data list.
        ServiceCenteEntity entity = mAdapter.getData().get(position);
        // Entries are identified by their title string resource id. An entry whose id matches none
        // of the three cases falls to default and does nothing.
        switch (entity.nameId)
        {
            case R.string.text_notice_center:
                // The notice center is opened with the host activity, while the other two screens
                // are opened with the tapped view's context.
                NoticeCenterActivity.jumpTo(getActivity());
                break;
            case R.string.text_help:
                HelpCenterActivity.jumpTo(view.getContext());
                break;
            case R.string.text_custom_service_center:
                ContactServiceActivity.jumpTo(view.getContext());
                break;
            default: break;
        }
    }

    @Override
    public void onTabSelect(int position)
    {
        // Same styling as in onActivityCreated, applied again each time a tab is selected.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .titleBar(titleCommon)
                .init();
    }

    /**
     * Selecting this tab again has no effect.
     */
    @Override
    public void onTabReselect(int position)
    {
    }


}
