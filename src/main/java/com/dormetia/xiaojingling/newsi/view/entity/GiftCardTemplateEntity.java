/*
 * Data holder for gift card templates; the template items are Serializable, so one can be put
 * whole into an Intent extra or a Bundle.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Gift card templates.
 */
public class GiftCardTemplateEntity extends BaseInfo {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        public String id;
        public String title;
        /**
         * status and receiveCnt are ints whose values are not defined in this class.
         */
        public int status;
        public int receiveCnt;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only title and status have setters; id and receiveCnt have getters only.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReceiveCnt() {
            return receiveCnt;
        }
    }
}
