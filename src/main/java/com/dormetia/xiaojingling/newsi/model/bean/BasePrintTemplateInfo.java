package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * The print templates of the merchant.
 */
public class BasePrintTemplateInfo extends BaseInfo {
    public List<PrintTemplateInfo> receipts;

    public List<PrintTemplateInfo> getReceipts() {
        return receipts;
    }

    /**
     * One template: its type and the PrintTemplateEntity JSON.
     */
    public static class PrintTemplateInfo {
        public int type;
        public String formatJson;

        public int getType() {
            return type;
        }
    }
}
