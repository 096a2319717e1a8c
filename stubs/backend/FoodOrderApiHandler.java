// Stand-in for the merchant backend: IOrderFood paths (scan-to-order and mall orders, delivery, refunds).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

/** orderStatus 0 open, 1 done, 2 refunded, 3 cancelled, 4 to accept, 5 to deliver, 6 delivering; refundStatus 0 none, 1 full, 2 part, 3 refused, 4 asked. */
final class FoodOrderApiHandler {
    private FoodOrderApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("api/order/list", f -> {
            String[] codes = st.merchantCodes(f);
            String[] p = Store.period(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("foodOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!st.inMerchants(o, codes) || !(p[0] == null && p[1] == null || Store.inPeriod(str(o, "createTime"), p))) continue;
                if (!in(f, "orderType", o) || !in(f, "orderStatus", o) || !in(f, "refundStatus", o) || !in(f, "deliveryStatus", o)
                        || !in(f, "payType", o) || !in(f, "orderSource", o) || !in(f, "orderNo", o)) continue;
                out.add(o);
            }
            // one reply for every reader of this path: rows under result, list and orderList, with the page counters
            JsonObject o = page(out, f, "list");
            o.add("orderList", o.get("list"));
            if (f.containsKey("orderNo")) {
                // a look-up of one order by its number answers the page as an object under result
                JsonObject pg = new JsonObject();
                pg.add("list", o.get("list"));
                pg.addProperty("totalCount", out.size());
                o.add("result", pg);
            }
            return o;
        });
        r.on("api/order/get", f -> one(st, f));
        r.on("api/order/details", f -> one(st, f));
        r.on("api/order/getStatusCountByType", f -> {
            String[] codes = st.merchantCodes(f);
            int wait = 0, refunding = 0, fail = 0;
            for (JsonElement e : st.table("foodOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!st.inMerchants(o, codes) || !in(f, "orderType", o)) continue;
                if (num(o, "orderStatus") == 4) wait++;
                if (num(o, "refundStatus") == 4) refunding++;
                if (num(o, "orderStatus") == 4 && num(o, "deliveryStatus") == -1) fail++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("orderStatusWaitingCount", wait);
            c.addProperty("refundingCount", refunding);
            c.addProperty("deliveryFailCount", fail);
            return result(c);
        });
        r.on("api/order/delivery/order/receiving", f -> accept(st, f, 4));
        r.on("api/order/delivery/reOrder/receiving", f -> accept(st, f, 3));
        r.on("api/order/delivery/bindDelivery", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("deliveries"))
                if (s(f, "merchantCode").isEmpty() || s(f, "merchantCode").equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
            return result(out);
        });
        r.on("api/order/delivery/updateStatus", f -> {
            JsonObject o = find(st, f);
            if (o == null) return err("订单不存在");
            if (num(o, "orderStatus") != 5 && num(o, "orderStatus") != 6) return err("订单不在配送中");
            o.addProperty("deliveryStatus", i(f, "deliveryStatus", 0));
            // 4: delivered or picked up by the customer, which completes the order
            if (i(f, "deliveryStatus", 0) == 4) o.addProperty("orderStatus", 1);
            return result(o);
        });
        r.on("api/order/delivery/cancelOrder", f -> {
            JsonObject o = find(st, f);
            if (o == null) return err("订单不存在");
            if (num(o, "orderStatus") != 6 && num(o, "orderStatus") != 5) return err("订单不在配送中");
            // back to the orders to accept, offered to be sent again
            o.addProperty("deliveryStatus", 5);
            o.addProperty("orderStatus", 4);
            return result(o);
        });
        r.on("api/order/delivery/manual/receiving", f -> {
            JsonObject o = find(st, f);
            if (o == null) return err("订单不存在");
            if (num(o, "orderStatus") != 4) return err("订单状态不允许呼叫配送");
            o.addProperty("orderStatus", 5);
            o.addProperty("deliveryStatus", 1);
            return result(ok());
        });
        r.on("api/order/delivery/updateStatusForApp", f -> {
            JsonObject o = st.find("foodOrders", "fetchCode", s(f, "fetchCode"));
            if (o == null) o = st.find("foodOrders", "pickupCode", s(f, "fetchCode"));
            if (o == null) return err("取餐码不存在");
            if (num(o, "orderStatus") == 1) return err("订单已核销");
            if (num(o, "orderStatus") == 2 || num(o, "orderStatus") == 3) return err("订单已退款或取消");
            o.addProperty("orderStatus", 1);
            o.addProperty("cashierName", s(f, "operatorName"));
            o.addProperty("tradeTime", s(f, "operatorTime"));
            return result(o);
        });
        r.on("api/order/refund", f -> refund(st, f));
    }

    private static JsonObject line(JsonArray lines, String goodsOrderId) {
        for (JsonElement l : lines) if (str(l.getAsJsonObject(), "goodsOrderId").equals(goodsOrderId)) return l.getAsJsonObject();
        return null;
    }

    private static boolean in(Map<String, String> f, String k, JsonObject o) {
        return s(f, k).isEmpty() || "-1".equals(s(f, k)) || Arrays.asList(s(f, k).split(",")).contains(str(o, k));
    }

    private static JsonObject result(JsonElement v) {
        JsonObject o = ok();
        o.add("result", v);
        return o;
    }

    private static JsonObject find(Store st, Map<String, String> f) {
        return st.find("foodOrders", "orderNo", s(f, "orderNo"));
    }

    private static JsonObject one(Store st, Map<String, String> f) {
        JsonObject o = find(st, f);
        return o == null ? err("订单不存在") : result(o);
    }

    private static JsonObject accept(Store st, Map<String, String> f, int from) {
        JsonObject o = find(st, f);
        if (o == null) return err("订单不存在");
        if (num(o, "orderStatus") != from && num(o, "orderStatus") != 4) return err("订单状态不允许接单");
        o.addProperty("orderStatus", 5);
        if (f.containsKey("deliverType")) o.addProperty("deliveryType", i(f, "deliverType", 0));
        // a platform delivery waits for a rider to take it
        o.addProperty("deliveryStatus", num(o, "deliveryType") == 2 ? 1 : 0);
        if (f.containsKey("deliverTypeDetail")) o.addProperty("deliveryTypeDetail", s(f, "deliverTypeDetail"));
        return result(o);
    }

    /** Approves (verifyStatus 1 or an item refund) up to what is left, or refuses (verifyStatus 2) an asked refund. */
    private static JsonObject refund(Store st, Map<String, String> f) {
        JsonObject o = find(st, f);
        if (o == null) return err("订单不存在");
        if ("2".equals(s(f, "verifyStatus"))) {
            if (num(o, "refundStatus") != 4) return err("没有待处理的退款申请");
            o.addProperty("refundStatus", 3);
            o.addProperty("refundRefuseReason", s(f, "refundRefuseReason"));
            return ok();
        }
        double amt = round(d(f, "refundAmount")), left = round(num(o, "receiptAmount") - num(o, "refundAmount"));
        if (amt <= 0) return err("退款金额必须大于0");
        if (amt > left + 1e-9) return err("退款金额超过可退金额" + left);
        JsonArray items = s(f, "refundGoodsInfo").isEmpty() ? new JsonArray() : JsonParser.parseString(s(f, "refundGoodsInfo")).getAsJsonArray();
        JsonArray lines = o.has("orderMallGoodsList") ? o.getAsJsonArray("orderMallGoodsList") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject line = line(lines, str(e.getAsJsonObject(), "goodsOrderId"));
            if (line == null) return err("退款商品不在订单中");
            if (num(e.getAsJsonObject(), "refundQuantity") > num(line, "surplusQuantity")) return err(str(line, "goodsName") + "可退数量不足");
        }
        for (JsonElement e : items) {
            JsonObject line = line(lines, str(e.getAsJsonObject(), "goodsOrderId"));
            int q = (int) num(e.getAsJsonObject(), "refundQuantity");
            line.addProperty("surplusQuantity", (int) num(line, "surplusQuantity") - q);
            line.addProperty("refundQuantity", (int) num(line, "refundQuantity") + q);
        }
        o.addProperty("refundAmount", round(num(o, "refundAmount") + amt));
        boolean full = num(o, "refundAmount") + 1e-9 >= num(o, "receiptAmount");
        o.addProperty("refundStatus", full ? 1 : 2);
        if (full) o.addProperty("orderStatus", 2);
        o.addProperty("refundTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        JsonObject reply = ok();
        reply.addProperty("refundNo", s(f, "refundNo"));
        reply.addProperty("outTradeNo", str(o, "orderNo"));
        reply.addProperty("refundsStatus", "SUCCESS");
        reply.addProperty("time", Store.now("yyyyMMddHHmmss"));
        reply.addProperty("refundAmount", amt);
        reply.addProperty("refundFee", amt);
        reply.addProperty("merchantName", str(o, "merchantName"));
        reply.addProperty("tableName", str(o, "tableName"));
        reply.addProperty("tableNum", str(o, "tableNum"));
        reply.addProperty("refundReason", s(f, "refundReason"));
        return reply;
    }
}
