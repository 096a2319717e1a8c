// Stand-in for the merchant backend: IMarketingApi paths (coupons, times cards, prizes) and IMerchantApi.merchantCouponList.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.str;

/** Member coupons carry status 1 (usable) or 2 (used); times cards count down suplusTimes. */
final class MarketingApiHandler {
    private MarketingApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/merchant/couponList", f -> {
            JsonObject op = st.operator(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("couponTemplates"))
                if (str(op, "merchantCode").equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
            return page(out, f, "items");
        });
        r.on("open/coupon/couponList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (match(f, "memberId", c) && match(f, "couponNo", c) && match(f, "status", c)) out.add(c);
            }
            return page(out, f, "items");
        });
        r.on("open/coupon/consume", f -> {
            JsonObject c = st.find("coupons", "couponNo", s(f, "couponNo"));
            if (c == null) return err("优惠券不存在");
            if (num(c, "status") != 1) return err("优惠券已使用");
            if (str(c, "endDate").compareTo(Store.now("yyyy-MM-dd")) < 0) return err("优惠券已过期");
            c.addProperty("status", 2);
            c.addProperty("couponStatus", 2);
            c.addProperty("isUsed", true);
            c.addProperty("consumeTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("consumeOrderNo", s(f, "orderNo"));
            c.addProperty("consumeOperatorId", s(f, "operatorId"));
            c.addProperty("consumeMerchantCode", str(st.operator(f), "merchantCode"));
            c.addProperty("discountAmt", d(f, "discountAmt"));
            return ok(c);
        });
        r.on("open/coupon/checkConsume", f -> {
            JsonObject c = st.find("coupons", "couponNo", s(f, "couponNo"));
            return c == null ? err("优惠券不存在") : num(c, "status") != 1 ? err("优惠券已使用") : ok();
        });
        r.on("open/coupon/couponConsumeList", f -> consumed(st, f, "couponList"));
        r.on("open/coupon/couponConsumeRecordList", f -> consumed(st, f, "recordList"));
        r.on("open/market/sendPrize", f -> sendPrize(st, f));
        r.on("open/coupon/get", f -> {
            JsonArray out = new JsonArray();
            JsonObject c = st.find("coupons", "couponNo", s(f, "couponNo"));
            if (c == null) return err("优惠券不存在");
            out.add(c);
            return page(out, f, "couponList");
        });
        r.on("open/coupon/couponConsumeCountByDate", f -> {
            String mc = s(f, "merchantCode").isEmpty() ? str(st.operator(f), "merchantCode") : s(f, "merchantCode");
            String today = Store.now("yyyy-MM-dd");
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int t = 0, y = 0;
            for (JsonElement e : st.table("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "status") != 2 || !mc.equals(str(c, "consumeMerchantCode"))) continue;
                if (!s(f, "operatorId").isEmpty() && !s(f, "operatorId").equals(str(c, "consumeOperatorId"))) continue;
                if (!s(f, "couponId").isEmpty() && !s(f, "couponId").equals(str(c, "couponId"))) continue;
                if (str(c, "consumeTime").startsWith(today)) t++;
                if (str(c, "consumeTime").startsWith(yesterday)) y++;
            }
            JsonObject o = ok();
            o.addProperty("todayCount", String.valueOf(t));
            o.addProperty("yesterdayCount", String.valueOf(y));
            return o;
        });
        r.on("open/timescard/recordStatistics", f -> {
            // times-card uses of the period, newest first: {returnCode, returnMsg, result}
            String[] p = Store.period(f);
            JsonArray out = new JsonArray();
            for (int k = st.table("timesCardRecords").size() - 1; k >= 0; k--) {
                JsonObject x = st.table("timesCardRecords").get(k).getAsJsonObject();
                JsonObject c = st.find("memberTimesCards", "cardNo", str(x, "cardNo"));
                if (c == null || !(p[0] == null && p[1] == null || Store.inPeriod(str(x, "consumeTime"), p))) continue;
                if (!s(f, "cardName").isEmpty() && !s(f, "cardName").equals(str(c, "cardName"))) continue;
                if (!s(f, "merchantCode").isEmpty() && !s(f, "merchantCode").equals(str(x, "merchantCode"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("cardName", str(c, "cardName"));
                v.addProperty("cardNo", str(c, "cardNo"));
                v.addProperty("memberName", str(c, "memberName"));
                v.addProperty("createDate", str(x, "consumeTime"));
                v.addProperty("times", (int) num(x, "count"));
                out.add(v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", "SUCCESS");
            o.addProperty("returnMsg", "SUCCESS");
            o.add("result", out);
            return o;
        });
        r.on("open/market/alipayDiscountGoodsList", f -> {
            String mc = str(st.operator(f), "merchantCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("alipayDiscountGoods"))
                if (mc.equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
            return page(out, f, "discountGoodsVos");
        });
        r.on("open/timescard/timesCardList", f -> {
            String mc = s(f, "suitMerchantCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("timesCardTemplates"))
                if (mc.isEmpty() || ("," + str(e.getAsJsonObject(), "suitShops") + ",").contains("," + mc + ",")) out.add(e);
            return page(out, f, "items");
        });
        r.on("open/timescard/getMemberTimesCardInfo", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("memberTimesCards"))
                if (s(f, "memberId").equals(str(e.getAsJsonObject(), "memberId"))) out.add(e);
            return page(out, f, "memberTimesCardList");
        });
        r.on("open/timescard/userTimesCardDetail", f -> {
            JsonObject c = st.find("memberTimesCards", "cardNo", s(f, "cardNo"));
            return c == null ? err("次卡不存在") : ok(c);
        });
        r.on("open/timescard/userTimesCardConsume", f -> {
            JsonObject c = st.find("memberTimesCards", "cardNo", s(f, "cardNo"));
            if (c == null) return err("次卡不存在");
            int n = i(f, "count", 1), left = (int) num(c, "suplusTimes");
            if (n <= 0) return err("次数错误");
            if (n > left) return err("剩余次数不足，剩余" + left + "次");
            c.addProperty("suplusTimes", left - n);
            c.addProperty("currentTimes", String.valueOf((int) num(c, "totalTimes") - left + n));
            c.addProperty("modifyDate", Store.now("yyyy-MM-dd HH:mm:ss"));
            JsonObject rec = new JsonObject();
            rec.addProperty("cardNo", s(f, "cardNo"));
            rec.addProperty("count", n);
            rec.addProperty("consumeEmployeeId", s(f, "consumeEmployeeId"));
            rec.addProperty("merchantCode", s(f, "consumeMerchantCode"));
            rec.addProperty("consumeTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.table("timesCardRecords").add(rec);
            return ok();
        });
    }

    private static boolean match(Map<String, String> f, String k, JsonObject o) {
        return s(f, k).isEmpty() || s(f, k).equals(str(o, k));
    }

    /** Used coupons of the caller's merchant in the period asked. */
    private static JsonObject consumed(Store st, Map<String, String> f, String listName) {
        String mc = str(st.operator(f), "merchantCode");
        String[] p = Store.period(f);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "status") == 2 && (mc.isEmpty() || mc.equals(str(c, "consumeMerchantCode")))
                    && (p[0] == null && p[1] == null || Store.inPeriod(str(c, "consumeTime"), p))
                    && match(f, "couponNo", c)) out.add(c);
        }
        return page(out, f, listName);
    }

    /** Gives each listed member the coupons (giveCoupon) or times cards (giveTimescard) asked, [{cardId, count}]. */
    private static JsonObject sendPrize(Store st, Map<String, String> f) {
        JsonArray gifts;
        boolean times = !s(f, "giveTimescard").isEmpty();
        try {
            gifts = JsonParser.parseString(times ? s(f, "giveTimescard") : s(f, "giveCoupon")).getAsJsonArray();
        } catch (RuntimeException e) {
            return err("赠送内容错误");
        }
        if (gifts.size() == 0) return err("请选择赠送内容");
        JsonArray result = new JsonArray();
        for (String mid : s(f, "memberIds").split(",")) {
            JsonObject m = st.find("members", "memberId", mid.trim());
            if (m == null) return err("会员不存在: " + mid);
            JsonObject prize = new JsonObject();
            prize.addProperty("memberId", Integer.parseInt(mid.trim()));
            JsonArray nos = new JsonArray();
            for (JsonElement g : gifts) {
                String cardId = str(g.getAsJsonObject(), "cardId");
                JsonObject t = st.find(times ? "timesCardTemplates" : "couponTemplates", times ? "cardId" : "couponId", cardId);
                if (t == null) return err("卡券不存在: " + cardId);
                for (int k = 0; k < Math.max(1, (int) num(g.getAsJsonObject(), "count")); k++) {
                    String no = (times ? "TC" : "CP") + st.nextId();
                    nos.add(no);
                    st.table(times ? "memberTimesCards" : "coupons").add(times ? timesCard(st, t, m, no) : coupon(st, t, m, no));
                }
            }
            prize.add(times ? "timescards" : "copuonNos", nos);
            result.add(prize);
        }
        return page(result, f, null);
    }

    private static JsonObject coupon(Store st, JsonObject t, JsonObject m, String no) {
        JsonObject c = new JsonObject();
        c.addProperty("couponId", st.nextId());
        c.addProperty("memberId", (long) num(m, "memberId"));
        c.addProperty("couponNo", no);
        c.addProperty("couponName", str(t.getAsJsonObject("cardTemplate"), "title"));
        c.addProperty("status", 1);
        c.addProperty("couponStatus", 1);
        c.addProperty("getDate", Store.now("yyyy-MM-dd HH:mm:ss"));
        c.addProperty("createDate", Store.now("yyyy-MM-dd HH:mm:ss"));
        c.addProperty("endDate", str(t.getAsJsonObject("cardTemplate"), "endTime"));
        c.addProperty("merchantCode", str(t, "merchantCode"));
        c.add("cardTemplate", t.getAsJsonObject("cardTemplate").deepCopy());
        return c;
    }

    private static JsonObject timesCard(Store st, JsonObject t, JsonObject m, String no) {
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId());
        c.addProperty("cardId", (long) num(t, "cardId"));
        c.addProperty("cardNo", no);
        c.addProperty("cardName", str(t, "title"));
        c.addProperty("memberId", (long) num(m, "memberId"));
        c.addProperty("memberName", str(m, "memberName"));
        c.addProperty("memberMobile", str(m, "mobile"));
        c.addProperty("totalTimes", (int) num(t, "consumeTimes"));
        c.addProperty("suplusTimes", (int) num(t, "consumeTimes"));
        c.addProperty("currentTimes", "0");
        c.addProperty("status", 1);
        c.addProperty("startDate", Store.now("yyyy-MM-dd"));
        c.addProperty("endDate", str(t, "endTime"));
        c.addProperty("merchantCode", str(t, "buildMerchantCode"));
        c.addProperty("merchantName", str(t, "buildMerchantName"));
        c.addProperty("createDate", Store.now("yyyy-MM-dd HH:mm:ss"));
        return c;
    }
}
