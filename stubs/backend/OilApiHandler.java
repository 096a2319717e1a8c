// Stand-in for the merchant backend: IOilApi paths (oil products, physical member cards).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.str;

final class OilApiHandler {
    private OilApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/clubOilsList", f -> {
            OilTimedPriceApiHandler.applyDue(st);
            String[] codes = st.merchantCodes(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("oils"))
                if (st.inMerchants(e.getAsJsonObject(), codes) && match(f, "oilsType", e.getAsJsonObject())) out.add(e);
            return page(out, f, "items");
        });
        r.on("open/clubAllOilsList", f -> {
            OilTimedPriceApiHandler.applyDue(st);
            String[] codes = st.merchantCodes(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("oils"))
                if (st.inMerchants(e.getAsJsonObject(), codes)) out.add(e);
            return page(out, f, "oilsInfos");
        });
        r.on("open/clubOilsDetail", f -> {
            JsonObject o = st.find("oils", "id", s(f, "id"));
            if (o == null) return err("油品不存在");
            JsonObject w = ok();
            w.add("detail", o);
            return w;
        });
        r.on("open/saveClubOils", f -> {
            if (s(f, "oilsInfo").isEmpty() || d(f, "price") <= 0) return err("油品信息不完整");
            String codes = s(f, "merchantCodes").isEmpty() ? str(st.operator(f), "merchantCode") : s(f, "merchantCodes");
            for (String mc : codes.split(",")) {
                for (JsonElement e : st.table("oils")) {
                    JsonObject x = e.getAsJsonObject();
                    if (mc.equals(str(x, "merchantCode")) && s(f, "oilsInfo").equals(str(x, "oilsInfoCode"))) return err("油品已存在");
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", st.nextId());
                o.addProperty("merchantCode", mc);
                JsonObject m = st.find("merchants", "merchantCode", mc);
                o.addProperty("superMerchantCode", str(m, "superMerchantCode"));
                set(o, f);
                // the app sends the catalogue code (e.g. LT00010) as oilsInfo: keep it as the code, with the catalogue's name (-10号柴油)
                JsonObject c = st.find("oilCatalogue", "oilsInfoCode", s(f, "oilsInfo"));
                o.addProperty("oilsInfoCode", s(f, "oilsInfo"));
                o.addProperty("oilsInfo", c == null ? s(f, "oilsInfo") : str(c, "oilsInfo"));
                st.table("oils").add(o);
            }
            return ok();
        });
        r.on("open/updateClubOils", f -> {
            JsonObject o = st.find("oils", "id", s(f, "id"));
            if (o == null) return err("油品不存在");
            if (f.containsKey("price") && d(f, "price") <= 0) return err("价格错误");
            set(o, f);
            return ok();
        });
        r.on("open/deleteClubOil", f -> {
            JsonObject o = st.find("oils", "id", s(f, "id"));
            if (o == null) return err("油品不存在");
            st.table("oils").remove(o);
            return ok();
        });
        r.on("open/getMemberPhysicalCardDetail", f -> {
            JsonObject c = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
            if (c == null) c = st.find("physicalCards", "physicalCardUid", s(f, "cardUid"));
            if (c == null) return err("卡片未绑定会员");
            JsonObject m = st.find("members", "memberId", str(c, "memberId"));
            JsonObject o = ok(c);
            o.addProperty("cardId", str(c, "physicalCardUid"));
            o.addProperty("memberName", str(m, "memberName"));
            o.addProperty("memberMobile", str(m, "mobile"));
            o.addProperty("accumulationConsume", num(m, "accumulationConsume"));
            o.addProperty("surplusBalance", String.format("%.2f", num(c, "availableBalance") - num(c, "usedBalance")));
            return o;
        });
        r.on("open/bindPhysicalCard", f -> {
            if (s(f, "physicalCardUid").isEmpty()) return err("卡号不能为空");
            if (st.find("members", "memberId", s(f, "memberId")) == null) return err("会员不存在");
            if (st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid")) != null) return err("该卡已绑定");
            JsonObject c = new JsonObject();
            c.addProperty("physicalCardUid", s(f, "physicalCardUid"));
            c.addProperty("memberId", s(f, "memberId"));
            c.addProperty("cardNo", "PC" + st.nextId());
            c.addProperty("cardType", "1");
            c.addProperty("usedBalance", "0.00");
            c.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            setCard(c, f);
            st.table("physicalCards").add(c);
            return ok();
        });
        r.on("open/unbindPhysicalCard", f -> {
            JsonObject c = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
            if (c == null || !s(f, "memberId").isEmpty() && !s(f, "memberId").equals(str(c, "memberId"))) return err("该卡未绑定此会员");
            st.table("physicalCards").remove(c);
            return ok();
        });
        r.on("open/updateMemberPhysicalCard", f -> {
            JsonObject c = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
            if (c == null) return err("卡片不存在");
            setCard(c, f);
            c.addProperty("modifyTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            return ok();
        });
        r.on("open/resetPhysicalCardLimit", f -> {
            JsonObject c = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
            if (c == null) return err("卡片不存在");
            c.addProperty("usedBalance", "0.00");
            return ok();
        });
    }

    private static void setCard(JsonObject c, Map<String, String> f) {
        for (String k : new String[]{"memberTypeCardNo", "userPassword", "userMobile", "userName", "plateNumber", "balanceLimit", "availableBalance", "singleLimit", "singleLimitAmount", "oilsType"})
            if (f.containsKey(k)) c.addProperty(k, s(f, k));
        if (f.containsKey("userSex")) c.addProperty("userSex", i(f, "userSex", 0));
    }

    private static boolean match(Map<String, String> f, String k, JsonObject o) {
        return s(f, k).isEmpty() || s(f, k).equals(str(o, k));
    }

    private static void set(JsonObject o, Map<String, String> f) {
        for (String k : new String[]{"oilsType", "oilsInfo", "oilsInfoCode", "oilsUnit", "price", "originalPrice", "employeeIds", "oilGuns"})
            if (f.containsKey(k)) o.addProperty(k, s(f, k));
    }
}
