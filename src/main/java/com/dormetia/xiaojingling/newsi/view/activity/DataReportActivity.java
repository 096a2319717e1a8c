/*
 * Hosts a title fragment and one report page fragment, and switches the page between type 0 and
 * type 1 as the operator's role and merchant selection change. onCreate reuses a restored
 * TitleFrag or adds a new one, makes this activity its merchant-select listener, and puts the
 * first page in the page container. onMerchantSelect stores the code, then either replaces the
 * page with the other type or passes the code to the current page. A fragment lifecycle callback,
 * registered in onCreate and removed in onDestroy, gives the stored code to each fragment that
 * implements OnFragChangeListener.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.fragment.DataReportFarg;
import com.dormetia.xiaojingling.newsi.view.fragment.TitleFrag;
import com.evtevex.tablayout.listener.OnTabSelectListener;
import com.evtevex.utils.UIUtils;

public class DataReportActivity extends BaseXjlActivity implements OnTabSelectListener, TitleFrag.OnMerchantSelectListener {

    private TitleFrag mTitleFrag;
    private DataReportFarg mCurrentFarg;
    /**
     * Starts empty, so a fragment created before any selection gets "" from the lifecycle
     * callback.
     */
    private String mMerchantCode = "";
    private boolean isMerchantSelected = false;
    private DataReportFarg mDataReportFarg0;
    private DataReportFarg mDataReportFarg1;

    private int mPosition;

    private int mStatisticsPagePosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_report;
    }

    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, DataReportActivity.class));
    }


    public int getStatisticsPagePosition() {
        return mStatisticsPagePosition;
    }

    public void setStatisticsPagePosition(int statisticsPagePosition) {
        mStatisticsPagePosition = statisticsPagePosition;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the callback, which reads this activity's fields,
        // stops firing for this manager.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true flag makes it recursive, so fragments nested inside these fragments also
        // trigger it; it is registered before any fragment is added so the first page is seen too.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);
        Fragment restoredTitle = getSupportFragmentManager().findFragmentById(R.id.fl_container_title);
        // After recreation the manager brings back the title fragment itself; reusing it keeps a
        // second TitleFrag out of the same container, and the listener is set on both paths.
        mTitleFrag = restoredTitle instanceof TitleFrag ? (TitleFrag) restoredTitle : TitleFrag.newInstance();
        mTitleFrag.setOnMerchantSelectListener(this);
        // Identity check: only an instance made here, not the restored one, is added.
        if (mTitleFrag != restoredTitle) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container_title, mTitleFrag).commitAllowingStateLoss();
        }
        // Both branches use replace, so a page restored by the manager is swapped for a new one
        // and the container holds a single page.
        if (!queryLatestOperator().isHeadquartersEmployee()&&!queryLatestOperator().isHeadquarters()){//如果是门店员工或者门店老板才直接显示统计页面
            mCurrentFarg = DataReportFarg.newInstance(1);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_page, mCurrentFarg).commitAllowingStateLoss();
        }else {
            //商户 选择
            mCurrentFarg = DataReportFarg.newInstance(0);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_page, mCurrentFarg).commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 第一次选择商户或切换商户的时候
     *
     * @param merchantCode
     */
    @Override
    public void onMerchantSelect(String merchantCode) {
        // Stored before any replace so the new page fragment gets this code from the lifecycle
        // callback when its activity is created.
        mMerchantCode = merchantCode;
        isMerchantSelected = true;
        // Example: an empty code while page type 1 shows puts in a new type 0 page; a non-empty
        // code while type 0 shows puts in type 1; in every other case the current page receives
        // the code directly.
        if (UIUtils.isEmpty(merchantCode)) {
            if (mCurrentFarg != null && mCurrentFarg.getPageType() == 1) {
                mCurrentFarg = DataReportFarg.newInstance(0);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_page, mCurrentFarg).commitAllowingStateLoss();
            } else {
                if (mCurrentFarg == null) {
                    mCurrentFarg = DataReportFarg.newInstance(1);
                }
                mCurrentFarg.onMerchantSelect(merchantCode);
            }
        } else {
            if (mCurrentFarg != null && mCurrentFarg.getPageType() == 0) {
                mCurrentFarg = DataReportFarg.newInstance(1);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_page, mCurrentFarg).commitAllowingStateLoss();
            } else {
                if (mCurrentFarg == null) {
                    mCurrentFarg = DataReportFarg.newInstance(0);
                }
                mCurrentFarg.onMerchantSelect(merchantCode);
            }
        }
    }

    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
            super.onFragmentPreAttached(fm, f, context);
            Log.i(TAG, "onFragmentPreAttached: " + f.getClass().getSimpleName());
        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            Log.i(TAG, "onFragmentActivityCreated: " + f.getClass().getSimpleName());
            // The code is read when the callback fires, so a fragment attached after several
            // selections gets the latest one.
            if (f instanceof OnFragChangeListener) {
                ((OnFragChangeListener) f).onFragChangeMerchantSelect(mMerchantCode);
            }
        }
    };

    /**
     * Declared after the callback field but only read when callbacks fire, by which time
     * construction has set it.
     */
    private String TAG = "DataReportActivity:";

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Fragments implement this to get the selected merchant code when their activity is created.
     */
    public interface OnFragChangeListener {
        void onFragChangeMerchantSelect(String merchantCode);
    }
}
