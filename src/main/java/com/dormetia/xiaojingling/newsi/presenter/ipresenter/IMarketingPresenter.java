/*
 * Groups three single-method presenter contracts for per-use membership cards: consuming uses,
 * fetching one card's details, and listing cards by trade code.
 */
package com.dormetia.xiaojingling.newsi.presenter.ipresenter;

public interface IMarketingPresenter  {

    /**
     * ============按次会员卡消费相关请求==========
     * 会员卡消费
     */
    interface IUserTimesCardConsume {
        void userTimesCardConsume(String times, String date);
    }

    /**
     * 会员卡查询
     */
    interface IUserTimesCardDetail {
        void userTimesCardDetail(String cardNumber);
    }

    /**
     * 次卡列表查询
     */
    interface ITimesCardList {
        void timesCardList(String tradeCode);
    }

}
