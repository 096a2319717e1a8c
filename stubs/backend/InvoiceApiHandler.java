// Stand-in for the merchant backend: InvoiceApi paths (order invoices, oil-card recharge invoices).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

/** Invoices are records in "invoices": type 1 order invoice, 2 recharge invoice; status 1 issued. */
final class InvoiceApiHandler {
    private InvoiceApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/orderInvoiceUrl", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (o == null || !StatisticsApiHandler.paid(o)) return err("订单不存在或未支付");
            JsonObject inv = st.find("invoices", "orderNo", str(o, "outTradeNo"));
            JsonObject x = ok();
            x.addProperty("orderNo", str(o, "outTradeNo"));
            x.addProperty("invoiceAmt", round(num(o, "receiptAmount") - num(o, "refundAmount")));
            x.addProperty("status", inv == null ? 0 : 1);
            x.addProperty("invoiceTime", str(inv, "invoiceTime"));
            x.addProperty("taxDay", 30);
            x.addProperty("invoiceUrl", st.base + "invoice/" + str(o, "outTradeNo"));
            x.addProperty("shortInvoiceUrl", st.base + "i/" + str(o, "outTradeNo"));
            return x;
        });
        r.on("open/orderInvoice", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (o == null || !StatisticsApiHandler.paid(o)) return err("订单不存在或未支付");
            if (st.find("invoices", "orderNo", str(o, "outTradeNo")) != null) return err("该订单已开票");
            double amt = round(num(o, "receiptAmount") - num(o, "refundAmount"));
            if (amt <= 0) return err("可开票金额为0");
            JsonObject inv = invoice(st, f, str(o, "outTradeNo"), amt, 1);
            o.addProperty("invoiceStatus", 1);
            JsonObject x = ok(inv);
            x.addProperty("invoiceUrl", st.base + "invoice/" + str(o, "outTradeNo"));
            x.addProperty("shortInvoiceUrl", st.base + "i/" + str(o, "outTradeNo"));
            return x;
        });
        r.on("open/orderInvoiceDetail", f -> {
            JsonObject inv = st.find("invoices", "orderNo", s(f, "orderNo"));
            if (inv == null) inv = st.find("invoices", "invoiceNo", s(f, "invoiceNo"));
            if (inv == null) return err("发票不存在");
            JsonObject x = ok();
            x.add("invoiceDetail", inv);
            return x;
        });
        r.on("open/getCanInvoiceAmount", f -> {
            JsonObject x = ok();
            x.addProperty("surplusAmount", invoicable(st, f));
            return x;
        });
        r.on("open/getRechargeGoodsList", f -> {
            JsonObject x = ok();
            x.add("shopTaxRateList", st.table("rechargeGoods"));
            return x;
        });
        r.on("open/rechargeOrderInvoiceNew", f -> {
            double amt = round(d(f, "invoiceAmt")), left = invoicable(st, f);
            if (amt <= 0) return err("开票金额必须大于0");
            if (amt > left + 1e-9) return err("开票金额超过可开票金额" + left);
            JsonObject goods = st.find("rechargeGoods", "rechargeGoodsNo", s(f, "rechargeGoodsNo"));
            if (goods == null) return err("开票商品不存在");
            JsonObject inv = invoice(st, f, "RI" + st.nextId(), amt, 2);
            inv.addProperty("memberId", s(f, "memberId"));
            inv.addProperty("cardId", s(f, "cardId"));
            inv.addProperty("invoiceType", s(f, "type"));
            return ok(inv);
        });
        r.on("open/rechargeOrderInvoiceList", f -> list(st, f, 2));
        r.on("open/consumeOrderInvoiceList", f -> list(st, f, 1));
    }

    private static JsonObject invoice(Store st, Map<String, String> f, String orderNo, double amt, int type) {
        JsonObject inv = new JsonObject();
        inv.addProperty("invoiceNo", "INV" + st.nextId());
        inv.addProperty("orderNo", orderNo);
        inv.addProperty("invoiceAmt", String.format("%.2f", amt));
        inv.addProperty("invoiceStatus", "1");
        inv.addProperty("status", 1);
        inv.addProperty("type", type);
        inv.addProperty("invoiceTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        inv.addProperty("invoiceQrCode", st.base + "invoice/" + orderNo);
        inv.addProperty("operatorName", s(f, "operatorName").isEmpty() ? Ledger.operatorName(st, s(f, "operatorId"), st.operator(f)) : s(f, "operatorName"));
        st.table("invoices").add(inv);
        return inv;
    }

    /** Recharges of the member's typed card (cardId) not yet invoiced. */
    private static double invoicable(Store st, Map<String, String> f) {
        JsonObject card = st.find("typeCards", "cardId", s(f, "cardId"));
        double sum = 0;
        for (JsonElement e : st.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderType").getAsInt() == 1 && StatisticsApiHandler.paid(o) && s(f, "memberId").equals(str(o, "memberId"))
                    && (card == null || str(card, "cardNo").equals(str(o, "memberTypeCardNo"))))
                sum += num(o, "rechargeAmount") - num(o, "refundAmount");
        }
        for (JsonElement e : st.table("invoices")) {
            JsonObject inv = e.getAsJsonObject();
            if (num(inv, "type") == 2 && s(f, "memberId").equals(str(inv, "memberId")) && s(f, "cardId").equals(str(inv, "cardId")))
                sum -= num(inv, "invoiceAmt");
        }
        return round(Math.max(0, sum));
    }

    private static JsonObject list(Store st, Map<String, String> f, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("invoices")) {
            JsonObject inv = e.getAsJsonObject();
            if (num(inv, "type") != type) continue;
            if (type == 2 && (!s(f, "memberId").equals(str(inv, "memberId")) || !s(f, "cardId").isEmpty() && !s(f, "cardId").equals(str(inv, "cardId")))) continue;
            if (type == 1) {
                JsonObject o = st.find("orders", "outTradeNo", str(inv, "orderNo"));
                if (!s(f, "memberId").isEmpty() && !s(f, "memberId").equals(str(o, "memberId"))) continue;
            }
            out.add(inv);
        }
        return page(out, f, "orderInvoiceList");
    }
}
