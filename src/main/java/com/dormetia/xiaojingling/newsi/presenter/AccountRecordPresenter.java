/*
 * Fetches settlement records for a date range and exposes them to the view. The range lives in
 * mStartDate and mEndDate, which are set through setDate and defaulted on the first request.
 * accountRecord sends the range, signed, and on success rebuilds mRecordList. The view then reads
 * the results via getRecordList and getStartAndEndDate.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.RecordListInfo;
import com.dormetia.xiaojingling.newsi.presenter.ipresenter.ISettleAccountsPresenter;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountRecordPresenter extends XjlShhtPresenter<AccountRecordPresenter.IAccountRecordView>
        implements ISettleAccountsPresenter.IAccountRecord {

    /**
     * Reused across requests: it is cleared and refilled on each successful reply, so anyone
     * holding this reference sees the new contents.
     */
    private List<RecordListInfo.RecordListBean> mRecordList = new ArrayList<>();
    private String mStartDate;
    private String mEndDate;

    /**
     * The startDate and endDate arguments are not read. The range comes from the fields, so
     * callers set it with setDate beforehand.
     */
    @Override
    public void accountRecord(String startDate, String endDate) {

        HashMap<String, String> parameters = initParameters();

        // An empty end date defaults to today in yyyy-MM-dd. The default is written to the field,
        // so later calls reuse it.
        if (TextUtils.isEmpty(mEndDate)) {
            mEndDate = TimeUtils.currentTime("yyyy-MM-dd");
        }

        // An empty start date comes from TimeUtils.calculateTime with offset -6 and is likewise
        // kept in the field.
        if (TextUtils.isEmpty(mStartDate)) {
            mStartDate = TimeUtils.calculateTime(-6, "yyyy-MM-dd");
        }

        parameters.put("endSettlementDate", mEndDate);
        parameters.put("startSettlementDate", mStartDate);

        putSign(parameters);
        ApiFactory.getInstance().getSettleAccountsApi().accountRecordV2(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<RecordListInfo>(){
                    @Override
                    public void onNext(RecordListInfo info) {
                        if (info.succeed()) {
                            // The list is cleared only on success, so a failed reply leaves the
                            // previous records in place.
                            mRecordList.clear();
                            if (info.settlementInfos != null) {
                                for (RecordListInfo.RecordListBean bean : info.settlementInfos) {
                                    // Records with an empty amount are skipped.
                                    if (!TextUtils.isEmpty(bean.amount)) {
                                        // Inserting at index 0 reverses the server order: records
                                        // A, B, C arrive as C, B, A.
                                        mRecordList.add(0, bean);
                                    }
                                }
                            }

                            // The view may have detached while the request was running. The list
                            // is updated either way.
                            if (isViewAttached()) {
                                getView().onAccountRecord();
                            }

                        }
                    }
                });


    }

    public List<RecordListInfo.RecordListBean> getRecordList() {
        return mRecordList;
    }

    public void setDate(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    /**
     * Before any request or setDate both fields are null, which gives "null~null".
     */
    public String getStartAndEndDate() {
        return mStartDate + "~" + mEndDate;
    }

    public interface IAccountRecordView extends IView {
        void onAccountRecord();
    }
}
