/*
 * Fetches today's and yesterday's coupon-consumption counts from the marketing API and passes both
 * to the view as strings. The scope depends on the operator's role: employees are filtered by
 * their own operator id, and headquarters accounts add a merchant code only when one is selected.
 * The reply is taken as a raw body and parsed by hand with Gson instead of being mapped to a bean.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ConsumeCountPresenter extends XjlShhtPresenter<ConsumeCountPresenter.IConsumeCountView> {
    public interface IConsumeCountView extends IView {
        void onConsumeCount(String todayCount,String yesterdayCount);
    }

    /**
     * 公用接口_查询 - 优惠券消费统计
     */
    public void couponConsumeCount() {
        HashMap<String, String> parameters = initParameters();

        OperatorInfo operatorInfo = queryLatestOperator();
        // The employee branch wins. The merchant filter is added only for a non-employee at
        // headquarters with a non-empty mMerchantCode; other roles send neither field.
        if (isEmployee()) {//如果是员工
            parameters.put("operatorId", operatorInfo.operatorId);
        } else {
            if (isHeadquarters() && !UIUtils.isEmpty(mMerchantCode)) {
                parameters.put("merchantCode", mMerchantCode);
            }
        }
        putSign(parameters);
        ApiFactory.getInstance().getMarketingApi()
                .couponConsumeCountResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody s) {
                        super.onNext(s);
                        // Any failure is caught and printed, and then the view receives no
                        // callback. That includes a body that is not a JSON object, a missing or
                        // non-primitive todayCount or yesterdayCount key, or an error while
                        // reading the body.
                        try {
                            JsonParser parser = new JsonParser();
                            // OkHttp's ResponseBody.string() reads the whole stream, which can be
                            // consumed only once, so the body is read a single time here.
                            JsonObject obj = parser.parse(s.string()).getAsJsonObject();
                            String todayCount = obj.getAsJsonPrimitive("todayCount").getAsString();
                            String yesterdayCount = obj.getAsJsonPrimitive("yesterdayCount").getAsString();
                            if (isViewAttached()) {
                                getView().onConsumeCount(todayCount,yesterdayCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
