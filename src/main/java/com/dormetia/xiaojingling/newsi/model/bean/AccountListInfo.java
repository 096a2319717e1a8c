/*
 * Response bean whose accountList holds AccountListBean entries, each a serializable set of
 * holder, bank and transaction fields.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

public class AccountListInfo  extends BaseInfo {

    public List<AccountListBean> accountList ;

    public static class AccountListBean implements Serializable {

        public String balanceAccount ;
        public String transactionId ;
        public String accountHolder ;
        public String bankName ;
        public int bankType ;


    }
}
