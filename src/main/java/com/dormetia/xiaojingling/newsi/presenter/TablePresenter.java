/*
 * Manages the dining tables of one region. It saves new tables, binds a scanned ordering code to a
 * table, and reloads the table list. Each reload rebuilds mResult and ends it with an "add table"
 * entry. bindPayCode looks up the table by its position in that list, so the view's indexes must
 * follow the most recent tableList result.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.TableInfo;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TablePresenter extends XjlShhtPresenter<TablePresenter.ITableView> {
    /**
     * These are the tables shown by the view plus the trailing add entry; getResult returns this
     * same list.
     */
    private List<TableInfo> mResult = new ArrayList<>();

    public void tableSave(String regionId, String tableName, String tableNum, String regionNum) {
        HashMap<String, String> map = initParameters();
        //区域id
        map.put("regionId", regionId);
        //桌位名称
        map.put("tableName", tableName);
        //桌号
        map.put("tableNum", tableNum);
        //区域位置
        map.put("regionNum", regionNum);
        //状态，0：空闲，1:使用中
        map.put("tableStatus", "0");
        putSign(map);
        ApiFactory.getInstance().getRegionTableApi().tableSave(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                // The server message is shown whether the save worked or not.
                showToast(info.msg);
                if (info.isSucceed() && isViewAttached()) {
                    getView().onTableSave();
                    // After a save, the same region is reloaded so mResult includes the new table.
                    tableList(regionId);
                }
            }
        });
    }

    public void bindPayCode(String code, int index) {
        // index must be a valid position in mResult, because it is read before the code is
        // checked.
        String tableId = String.valueOf(mResult.get(index).id);
        if (UIUtils.isEmpty(code)) {
            showToast("点餐码不合法!");
            return;
        }
        // Only the text after the first "code=" and before any second one is kept: "x?code=AB12"
        // gives "AB12", while text without "code=" yields one part and is rejected.
        String[] codes = code.split("code=");
        if (codes.length < 2) {
            showToast("点餐码不合法!");
            return;
        }
        String resultPayCode = codes[1];
        String tableName = String.valueOf(mResult.get(index).tableName);
        HashMap<String, String> map = initParameters();
        //二维码内容
        map.put("payCode", codes[1]);
        map.put("type", "3");
        //桌号id
        map.put("tableId", tableId);
        putSign(map);
        ApiFactory.getInstance().getDeviceApi().bindPayCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BaseInfo>() {
            @Override
            public void onNext(BaseInfo info) {
                // On success, other subscribers hear about the binding through the event bus
                // before the view does; a failure shows subMsg, not msg.
                if (info.isSucceed()) {
                    showToast(info.msg);
                    CommonEventBus.post(new CommonEvent<>("event_table_code_bind"));
                    if(isViewAttached()){
                        // The table name was taken from mResult when the request was made.
                        getView().onTableCodeBindChange(resultPayCode,tableName);
                    }
                } else {
                    showToast(info.subMsg);
                }
            }
        });
    }

    public void tableList(String regionId) {
        HashMap<String, String> map = initParameters();
        //区域id
        map.put("regionId", regionId);
        putSign(map);
        ApiFactory.getInstance().getRegionTableApi().tableList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new XjlObserver<BasePageInfo<TableInfo>>() {
            @Override
            public void onNext(BasePageInfo<TableInfo> info) {
                if (info.isSucceed()) {
                    mResult.clear();
                    // On success the server's list replaces the old one completely.
                    mResult.addAll(info.result);
                    mResult.add(new TableInfo(TableInfo.TYPE_TABLE_ADD));
                } else if (mResult.isEmpty()) {
                    mResult.add(new TableInfo(TableInfo.TYPE_TABLE_ADD));
                }
                // One extra TableInfo(2) follows the tables, so the view always gets one more
                // item than the server sent.
                if (isViewAttached()) {
                    // The view is told to redraw whether the reload succeeded or not.
                    getView().onTableList();
                }
            }
        });
    }

    public List<TableInfo> getResult() {
        return mResult;
    }

    public interface ITableView extends IView {
        void onTableSave();

        void onTableCodeBindChange(String payCode,String tableName);

        void onTableList();
    }
}
