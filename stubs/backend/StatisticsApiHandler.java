// Stand-in for the merchant backend: IStatisticsApi paths, sums over the stored orders and refunds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

final class StatisticsApiHandler {
    private StatisticsApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/statistics/trade", f -> trade(st, f));
        r.on("open/statistics/trade/ab", f -> trade(st, f));
        r.on("open/statistics/trade/merchant", f -> grouped(st, f, "merchantCode", "merchantName"));
        r.on("open/statistics/trade/terminal", f -> grouped(st, f, "terminalId", "terminalName"));
        r.on("open/statistics/trade/operator", f -> grouped(st, f, "operatorId", "operatorName"));
        r.on("open/statistics/trade/summaryMerchant", f -> summary(st, f));
        r.on("open/statistics/recharge", f -> recharge(st, f));
        r.on("open/statistics/newMemberCount", f -> {
            String[] codes = st.merchantCodes(f);
            String[] p = Store.period(f);
            int n = 0;
            for (JsonElement e : st.table("members"))
                if (st.inMerchants(e.getAsJsonObject(), codes) && Store.inPeriod(str(e.getAsJsonObject(), "createDate"), p)) n++;
            JsonObject o = ok();
            o.addProperty("count", n);
            return o;
        });
        r.on("open/statistics/merchantAppData", f -> appData(st, f));
        r.on("open/statistics/merchantBusinessNew", f -> business(st, f));
        r.on("open/merchant/repurchase/statistics", f -> {
            // share of members with more than one consumption
            int all = 0, again = 0;
            String[] codes = st.merchantCodes(f);
            for (JsonElement e : st.table("members")) {
                JsonObject m = e.getAsJsonObject();
                if (!st.inMerchants(m, codes) || num(m, "consumTimes") < 1) continue;
                all++;
                if (num(m, "consumTimes") > 1) again++;
            }
            JsonObject o = ok();
            o.addProperty("repurchaseRate", all == 0 ? "0.00" : String.format("%.2f", 100.0 * again / all));
            return o;
        });
    }

    static List<JsonObject> refunds(Store st, Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        String[] codes = st.merchantCodes(f);
        String[] p = Store.period(f);
        for (JsonElement e : st.table("refunds")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject o = st.find("orders", "outTradeNo", str(x, "outTradeNo"));
            if (st.inMerchants(x, codes) && (p[0] == null && p[1] == null || Store.inPeriod(str(x, "time"), p))
                    && (s(f, "operatorId").isEmpty() || s(f, "operatorId").equals(str(o, "operatorId")))) out.add(x);
        }
        return out;
    }

    /** Paid orders: SUCCESS or (part) refunded. */
    static boolean paid(JsonObject o) {
        String s = str(o, "orderStatus");
        return s.equals("SUCCESS") || s.equals("REFUND");
    }

    private static String prefix(String payType) {
        switch (payType) {
            case "WXPAY": return "wechat";
            case "ALIPAY": return "alipay";
            case "MPAY": case "MIXPAY": return "member";
            case "CASH": return "cash";
            case "BANK": return "pos";
            case "UNIONPAY": return "qp";
            case "BESTPAY": return "yzf";
            default: return null;
        }
    }

    private static void add(JsonObject b, String k, double v) {
        if (k.endsWith("Cnt")) b.addProperty(k, (int) (num(b, k) + v));
        else b.addProperty(k, round(num(b, k) + v));
    }

    /** StatisticsBean figures of consumption orders (orderType 0) and their refunds. */
    static JsonObject figures(List<JsonObject> orders, List<JsonObject> refunds) {
        JsonObject b = new JsonObject();
        for (String p : new String[]{"wechat", "alipay", "member", "cash", "pos", "qp", "yzf", "total"})
            for (String k : new String[]{"TradeAmt", "TradeCnt", "OrderAmt", "OrderCnt", "RefundAmt", "RefundCnt"}) add(b, p + k, 0);
        Map<String, JsonObject> custom = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            if (o.get("orderType").getAsInt() != 0 || !paid(o)) continue;
            double amt = num(o, "receiptAmount");
            String p = prefix(str(o, "payType"));
            if (p == null) {
                JsonObject c = custom.computeIfAbsent(str(o, "customPayName"), n -> new JsonObject());
                c.addProperty("payName", str(o, "customPayName"));
                add(c, "tradeAmt", amt);
                add(c, "tradeCnt", 1);
            } else {
                add(b, p + "TradeAmt", amt);
                add(b, p + "TradeCnt", 1);
            }
            add(b, "totalTradeAmt", amt);
            add(b, "totalTradeCnt", 1);
            // the app reads totalDiscountableAmt as the discount the orders got
            add(b, "totalDiscountableAmt", num(o, "discountAmount"));
            add(b, "memberActualAmt", num(o, "memberPayRealAmount"));
            add(b, "memberGiveAmt", num(o, "memberPayGiveAmount"));
            if (num(o, "memberAmount") > 0) {
                add(b, "memberActualCnt", 1);
                add(b, "memberGiveCnt", num(o, "memberPayGiveAmount") > 0 ? 1 : 0);
            }
        }
        for (JsonObject x : refunds) {
            if (num(x, "orderType") != 0) continue;
            String p = prefix(str(x, "payType"));
            if (p != null) {
                add(b, p + "RefundAmt", num(x, "refundAmount"));
                add(b, p + "RefundCnt", 1);
            }
            add(b, "totalRefundAmt", num(x, "refundAmount"));
            add(b, "totalRefundCnt", 1);
            add(b, "memberRefundActualAmt", num(x, "memberRefundActualAmt"));
            add(b, "memberRefundGiveAmt", num(x, "memberRefundGiveAmt"));
        }
        for (String p : new String[]{"wechat", "alipay", "member", "cash", "pos", "qp", "yzf", "total"}) {
            b.addProperty(p + "OrderAmt", round(num(b, p + "TradeAmt") - num(b, p + "RefundAmt")));
            b.addProperty(p + "OrderCnt", (int) num(b, p + "TradeCnt"));
        }
        b.addProperty("totalSettleAmt", num(b, "totalOrderAmt"));
        JsonArray c = new JsonArray();
        custom.values().forEach(c::add);
        b.add("customPayStatisticsList", c);
        return b;
    }

    private static JsonObject trade(Store st, Map<String, String> f) {
        JsonObject b = figures(Ledger.orders(st, f), refunds(st, f));
        String[] p = Store.period(f);
        b.addProperty("startTime", p[0] == null ? "" : p[0]);
        b.addProperty("endTime", p[1] == null ? "" : p[1]);
        JsonObject o = ok();
        o.add("statistics", b);
        o.add("customPayStatisticsList", b.get("customPayStatisticsList"));
        JsonObject op = st.operator(f);
        o.addProperty("operatorName", str(op, "operatorName"));
        o.addProperty("merchantName", str(op, "merchantName"));
        o.addProperty("beginTime", p[0] == null ? "" : p[0]);
        o.addProperty("endTime", p[1] == null ? "" : p[1]);
        return o;
    }

    /** One StatisticsBean per value of key among the period's orders. */
    private static JsonObject grouped(Store st, Map<String, String> f, String key, String nameKey) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject o : Ledger.orders(st, f)) by.computeIfAbsent(str(o, key), k -> new ArrayList<>()).add(o);
        List<JsonObject> rs = refunds(st, f);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject x : rs) {
                JsonObject o = st.find("orders", "outTradeNo", str(x, "outTradeNo"));
                if (e.getKey().equals(str(o, key))) mine.add(x);
            }
            JsonObject b = figures(e.getValue(), mine);
            b.addProperty(key, e.getKey());
            b.addProperty(nameKey, str(e.getValue().get(0), nameKey));
            b.addProperty("merchantCode", str(e.getValue().get(0), "merchantCode"));
            b.addProperty("merchantName", str(e.getValue().get(0), "merchantName"));
            out.add(b);
        }
        return page(out, f, "statisticsList");
    }

    /** Today's and yesterday's figures per merchant. */
    private static JsonObject summary(Store st, Map<String, String> f) {
        String today = Store.now("yyyyMMdd");
        String yesterday = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        JsonArray out = new JsonArray();
        String[] codes = st.merchantCodes(f);
        JsonObject op = st.operator(f);
        if (op != null && "0".equals(str(op, "role")) && s(f, "merchantCode").isEmpty()) codes = null;
        for (JsonElement e : st.table("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (!st.inMerchants(m, codes)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("merchantCode", str(m, "merchantCode"));
            t.addProperty("merchantName", str(m, "merchantName"));
            for (String[] day : new String[][]{{"today", today}, {"yesterday", yesterday}}) {
                Map<String, String> q = new java.util.HashMap<>();
                q.put("merchantCode", str(m, "merchantCode"));
                q.put("beginDate", day[1]);
                q.put("endDate", day[1]);
                JsonObject b = figures(Ledger.orders(st, q), refunds(st, q));
                t.addProperty(day[0] + "TradeAmt", num(b, "totalTradeAmt"));
                t.addProperty(day[0] + "OrderAmt", num(b, "totalOrderAmt"));
                t.addProperty(day[0] + "OrderCnt", (int) num(b, "totalTradeCnt"));
            }
            out.add(t);
        }
        return page(out, f, "statisticsList");
    }

    private static JsonObject recharge(Store st, Map<String, String> f) {
        JsonObject b = new JsonObject();
        for (JsonObject o : Ledger.orders(st, f)) {
            if (o.get("orderType").getAsInt() != 1 || !paid(o)) continue;
            String p = prefix(str(o, "payType"));
            double amt = num(o, "rechargeAmount"), gift = num(o, "giftAmount");
            for (String k : p == null || p.equals("cash") ? new String[]{"total"} : new String[]{"total", p}) {
                add(b, k + "TradeAmt", amt);
                add(b, k + "TradeCnt", 1);
                add(b, k + "OrderAmt", amt);
                add(b, k + "OrderCnt", 1);
                add(b, k + "GiveAmt", gift);
                add(b, k + "GiveCnt", gift > 0 ? 1 : 0);
            }
        }
        for (JsonObject x : refunds(st, f)) {
            if (num(x, "orderType") != 1) continue;
            add(b, "totalRefundAmt", num(x, "refundAmount"));
            add(b, "totalRefundCnt", 1);
            add(b, "totalOrderAmt", -num(x, "refundAmount"));
        }
        JsonObject o = ok();
        o.add("rechargeStatistics", b);
        o.add("customRechargeStatisticsList", new JsonArray());
        return o;
    }

    /** Home figures of the period: received, orders, new members, recharges. */
    private static JsonObject appData(Store st, Map<String, String> f) {
        List<JsonObject> orders = Ledger.orders(st, f);
        JsonObject b = figures(orders, refunds(st, f));
        int recharges = 0;
        double rechargeAmt = 0;
        java.util.Set<String> members = new java.util.HashSet<>();
        for (JsonObject o : orders) {
            if (!paid(o)) continue;
            if (o.get("orderType").getAsInt() == 1) {
                recharges++;
                rechargeAmt += num(o, "rechargeAmount");
            } else if (!str(o, "memberId").isEmpty()) members.add(str(o, "memberId"));
        }
        JsonObject o = ok();
        o.addProperty("receivableAmount", String.format("%.2f", num(b, "totalTradeAmt")));
        o.addProperty("receiptAmount", String.format("%.2f", num(b, "totalOrderAmt")));
        o.addProperty("totalAmount", String.format("%.2f", num(b, "totalTradeAmt")));
        o.addProperty("validOrderCount", (int) num(b, "totalTradeCnt"));
        o.addProperty("consumeMemberCount", members.size());
        o.addProperty("rechargeOrderCount", recharges);
        o.addProperty("rechargeAmount", String.format("%.2f", rechargeAmt));
        String[] p = Store.period(f);
        String[] codes = st.merchantCodes(f);
        int n = 0;
        for (JsonElement e : st.table("members"))
            if (st.inMerchants(e.getAsJsonObject(), codes) && Store.inPeriod(str(e.getAsJsonObject(), "createDate"), p)) n++;
        o.addProperty("newMemberCount", n);
        return o;
    }

    /** Business overview of the period: totals by pay way, member share, recharges, members. */
    private static JsonObject business(Store st, Map<String, String> f) {
        JsonObject v = new JsonObject();
        String[] codes = st.merchantCodes(f);
        java.util.Set<String> buyers = new java.util.HashSet<>(), todayBuyers = new java.util.HashSet<>();
        String today = Store.now("yyyyMMdd");
        // member orders by hour of day: 0-6, 6-9, 9-12, 12-15, 15-18, 18-24 (the report's time slots)
        int[] slots = new int[6];
        for (JsonObject o : Ledger.orders(st, f)) {
            if (!paid(o)) continue;
            double amt = num(o, "receiptAmount");
            if (o.get("orderType").getAsInt() == 1) {
                add(v, "increaseRechargeAmt", num(o, "rechargeAmount"));
                add(v, "increaseRechargeCnt", 1);
                continue;
            }
            if (o.get("orderType").getAsInt() != 0) continue;
            add(v, "totalAmt", amt);
            add(v, "totalCnt", 1);
            String p = prefix(str(o, "payType"));
            String k = p == null ? null : p.equals("member") ? "memberPay" : p;
            if (k != null && !k.equals("yzf")) {
                add(v, k + "Amt", amt);
                add(v, k + "Cnt", 1);
            }
            boolean member = !str(o, "memberId").isEmpty();
            add(v, member ? "memberTradeAmt" : "nonmemberTradeAmt", amt);
            add(v, member ? "memberTradeCnt" : "nonmemberTradeCnt", 1);
            if (member) {
                buyers.add(str(o, "memberId"));
                String t = Store.ts(str(o, "payTime"), "00000000000000");
                if (t.startsWith(today)) todayBuyers.add(str(o, "memberId"));
                int h = Integer.parseInt(t.substring(8, 10));
                slots[h < 6 ? 0 : h < 9 ? 1 : h < 12 ? 2 : h < 15 ? 3 : h < 18 ? 4 : 5]++;
            }
            add(v, "marketDiscount", num(o, "discountAmount"));
            add(v, "marketCost", num(o, "discountAmount"));
            if (num(o, "discountAmount") > 0) {
                add(v, "marketTradeCnt", 1);
                add(v, "marketTradeAmt", amt);
            }
        }
        // the period before, of the same length, for the report's "较上期" figures
        String[] p = Store.period(f);
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
        java.time.LocalDate b = java.time.LocalDate.parse(p[0].substring(0, 8), day), e = java.time.LocalDate.parse(p[1].substring(0, 8), day);
        Map<String, String> before = new java.util.HashMap<>(f);
        before.put("beginDate", b.minusDays(e.toEpochDay() - b.toEpochDay() + 1).format(day));
        before.put("endDate", b.minusDays(1).format(day));
        double lastAmt = 0;
        int lastCnt = 0;
        for (JsonObject o : Ledger.orders(st, before)) {
            if (!paid(o) || o.get("orderType").getAsInt() != 0) continue;
            lastAmt += num(o, "receiptAmount");
            lastCnt++;
        }
        double total = num(v, "totalAmt"), cnt = num(v, "totalCnt");
        v.addProperty("lastDayAmt", round(lastAmt));
        v.addProperty("lastDayCnt", lastCnt);
        v.addProperty("increaseAmtRatio", lastAmt == 0 ? (total > 0 ? 1 : 0) : round((total - lastAmt) / lastAmt));
        v.addProperty("increaseCnt", (int) cnt - lastCnt);
        v.addProperty("todayTradeMemberCnt", todayBuyers.size());
        v.addProperty("totalTradeMemberCnt", buyers.size());
        v.addProperty("salesUnitPrice", cnt == 0 ? 0 : round(total / cnt));
        // ratios are fractions; the report shows them as percentages
        v.addProperty("memberTradeRatio", cnt == 0 ? 0 : round(num(v, "memberTradeCnt") / cnt));
        v.addProperty("memberTradeAmtRatio", total == 0 ? 0 : round(num(v, "memberTradeAmt") / total));
        v.addProperty("nonmemberTradeAmtRatio", total == 0 ? 0 : round(num(v, "nonmemberTradeAmt") / total));
        for (String k : new String[]{"cash", "qp", "wechat", "alipay", "pos", "memberPay"})
            v.addProperty(k + "CntRatio", cnt == 0 ? 0 : round(num(v, k + "Cnt") / cnt));
        JsonObject time = new JsonObject();
        for (int k = 0; k < slots.length; k++) time.addProperty(String.valueOf(k), slots[k]);
        v.addProperty("memberConsumTime", time.toString());
        int all = 0, fresh = 0;
        for (JsonElement el : st.table("members")) {
            JsonObject m = el.getAsJsonObject();
            if (!st.inMerchants(m, codes)) continue;
            all++;
            if (Store.inPeriod(str(m, "createDate"), p)) fresh++;
        }
        v.addProperty("totalMemberCnt", all);
        v.addProperty("increaseMemberCnt", fresh);
        v.addProperty("memberSalesRatio", all == 0 ? 0 : round((double) buyers.size() / all));
        double recharged = 0;
        Map<String, String> ever = new java.util.HashMap<>(f);
        ever.remove("beginDate");
        ever.remove("endDate");
        for (JsonObject o : Ledger.orders(st, ever))
            if (paid(o) && o.get("orderType").getAsInt() == 1) recharged += num(o, "rechargeAmount");
        v.addProperty("totalRechargeAmt", round(recharged));
        int received = 0, consumed = 0, lastReceived = 0, lastConsumed = 0;
        String[] lastP = Store.period(before);
        for (JsonElement el : st.table("coupons")) {
            JsonObject c = el.getAsJsonObject();
            if (!st.inMerchants(c, codes)) continue;
            if (Store.inPeriod(str(c, "getDate"), p)) received++;
            if (num(c, "status") == 2 && Store.inPeriod(str(c, "consumeTime"), p)) consumed++;
            if (Store.inPeriod(str(c, "getDate"), lastP)) lastReceived++;
            if (num(c, "status") == 2 && Store.inPeriod(str(c, "consumeTime"), lastP)) lastConsumed++;
        }
        v.addProperty("couponReceive", received);
        v.addProperty("couponConsume", consumed);
        v.addProperty("lastDayCouponReceive", lastReceived);
        v.addProperty("lastDayCouponConsume", lastConsumed);
        v.addProperty("couponConsumeRatio", received == 0 ? 0 : round((double) consumed / received));
        JsonObject op = st.operator(f);
        v.addProperty("merchantName", codes != null && codes.length == 1 ? st.merchantName(codes[0]) : str(op, "merchantName"));
        JsonObject o = ok();
        o.add("businessVo", v);
        return o;
    }
}
