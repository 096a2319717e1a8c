// Stand-in for the merchant backend: IGoodsApi and IRegionTableApi paths (goods, categories, regions, tables).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.str;

final class GoodsApiHandler {
    private GoodsApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("api/goods/list", f -> {
            List<String> cats = ids(s(f, "categoryIds").isEmpty() ? s(f, "categoryId") : s(f, "categoryIds"));
            JsonArray out = new JsonArray();
            for (JsonObject g : sorted(st, f, "goods", "goodsSort"))
                if (cats.isEmpty() || cats.contains(str(g, "categoryId"))) out.add(g);
            return page(out, f, null);
        });
        r.on("api/goods/get", f -> {
            JsonObject g = st.find("goods", "goodsId", s(f, "goodsId"));
            if (g == null) return err("商品不存在");
            JsonArray a = new JsonArray();
            a.add(g);
            JsonObject o = ok();
            o.add("result", a);
            return o;
        });
        r.on("api/goods/create", f -> {
            if (s(f, "goodsName").isEmpty()) return err("商品名称不能为空");
            if (st.find("categories", "categoryId", s(f, "categoryId")) == null) return err("分类不存在");
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", st.nextId());
            g.addProperty("merchantCode", str(st.operator(f), "merchantCode"));
            g.addProperty("goodsSort", st.table("goods").size() + 1);
            setGoods(g, f);
            st.table("goods").add(g);
            JsonObject o = ok();
            o.add("result", g);
            return o;
        });
        r.on("api/goods/update", f -> {
            JsonObject g = st.find("goods", "goodsId", s(f, "goodsId"));
            if (g == null) return err("商品不存在");
            setGoods(g, f);
            JsonObject o = ok();
            o.add("result", g);
            return o;
        });
        r.on("api/goods/del", f -> remove(st, "goods", "goodsId", s(f, "goodsId"), "商品不存在"));
        r.on("api/goods/sort", f -> sort(st, "goods", "goodsId", "goodsSort", s(f, "goodsIds")));
        r.on("api/goods/batchOnShelf", f -> shelf(st, s(f, "goodsIds"), 0));
        r.on("api/goods/batchOffShelf", f -> shelf(st, s(f, "goodsIds"), 1));
        r.on("api/category/list", f -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : sorted(st, f, "categories", "categorySort")) out.add(c);
            return page(out, f, null);
        });
        r.on("api/category/create", f -> {
            if (s(f, "categoryName").isEmpty()) return err("分类名称不能为空");
            String mc = str(st.operator(f), "merchantCode");
            for (JsonElement e : st.table("categories"))
                if (mc.equals(str(e.getAsJsonObject(), "merchantCode")) && s(f, "categoryName").equals(str(e.getAsJsonObject(), "categoryName")))
                    return err("分类已存在");
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", st.nextId());
            c.addProperty("merchantCode", mc);
            c.addProperty("categoryName", s(f, "categoryName"));
            c.addProperty("categoryDesc", s(f, "categoryDesc"));
            c.addProperty("categorySort", st.table("categories").size() + 1);
            c.addProperty("categoryStatus", 0);
            st.table("categories").add(c);
            JsonArray a = new JsonArray();
            a.add(c);
            return page(a, f, null);
        });
        r.on("api/category/update", f -> {
            JsonObject c = st.find("categories", "categoryId", s(f, "categoryId"));
            if (c == null) return err("分类不存在");
            if (!s(f, "categoryName").isEmpty()) c.addProperty("categoryName", s(f, "categoryName"));
            return ok();
        });
        r.on("api/category/del", f -> {
            for (JsonElement e : st.table("goods"))
                if (s(f, "categoryId").equals(str(e.getAsJsonObject(), "categoryId"))) return err("分类下还有商品");
            return remove(st, "categories", "categoryId", s(f, "categoryId"), "分类不存在");
        });
        r.on("api/category/get", f -> {
            JsonObject c = st.find("categories", "categoryId", s(f, "categoryId"));
            if (c == null) return err("分类不存在");
            JsonObject o = ok();
            o.add("result", c);
            return o;
        });
        for (String t : new String[]{"region", "table"}) {
            String table = t + "s";
            r.on("api/" + t + "/get", f -> {
                JsonObject x = st.find(table, "id", s(f, "id"));
                return x == null ? err("记录不存在") : ok(x);
            });
        }
        r.on("api/region/del", f -> {
            for (JsonElement e : st.table("tables"))
                if (s(f, "id").equals(str(e.getAsJsonObject(), "regionId"))) return err("区域下还有桌台");
            return remove(st, "regions", "id", s(f, "id"), "区域不存在");
        });
        r.on("api/table/del", f -> remove(st, "tables", "id", s(f, "id"), "桌台不存在"));
        r.on("api/category/sort", f -> sort(st, "categories", "categoryId", "categorySort", s(f, "categoryIds")));
        r.on("api/material/list", f -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : sorted(st, f, "materials", "id")) out.add(x);
            JsonObject o = ok();
            o.add("result", out);
            return o;
        });
        r.on("api/region/list", f -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : sorted(st, f, "regions", "id")) out.add(x);
            return page(out, f, null);
        });
        r.on("api/region/save", f -> {
            if (s(f, "regionName").isEmpty()) return err("区域名称不能为空");
            JsonObject x = s(f, "id").isEmpty() ? null : st.find("regions", "id", s(f, "id"));
            if (x == null) {
                x = new JsonObject();
                x.addProperty("id", String.valueOf(st.nextId()));
                x.addProperty("merchantCode", str(st.operator(f), "merchantCode"));
                x.addProperty("appId", s(f, "appId"));
                x.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
                st.table("regions").add(x);
            }
            x.addProperty("regionName", s(f, "regionName"));
            x.addProperty("regionStatus", i(f, "regionStatus", 0));
            x.addProperty("updateTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            return ok();
        });
        r.on("api/table/list", f -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : sorted(st, f, "tables", "id"))
                if (s(f, "regionId").isEmpty() || s(f, "regionId").equals(str(x, "regionId"))) out.add(x);
            return page(out, f, null);
        });
        r.on("api/table/save", f -> {
            if (s(f, "tableName").isEmpty()) return err("桌台名称不能为空");
            if (st.find("regions", "id", s(f, "regionId")) == null) return err("区域不存在");
            JsonObject x = s(f, "id").isEmpty() ? null : st.find("tables", "id", s(f, "id"));
            if (x == null) {
                x = new JsonObject();
                x.addProperty("id", String.valueOf(st.nextId()));
                x.addProperty("merchantCode", str(st.operator(f), "merchantCode"));
                x.addProperty("appId", s(f, "appId"));
                x.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
                st.table("tables").add(x);
            }
            x.addProperty("regionId", s(f, "regionId"));
            x.addProperty("tableName", s(f, "tableName"));
            x.addProperty("tableNum", i(f, "tableNum", 0));
            x.addProperty("tableStatus", i(f, "tableStatus", 0));
            x.addProperty("updateTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            return ok();
        });
    }

    private static List<String> ids(String v) {
        List<String> out = new ArrayList<>();
        for (String x : v.replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    /** Records of the caller's merchant, ordered by the sort key. */
    private static List<JsonObject> sorted(Store st, Map<String, String> f, String table, String key) {
        String mc = str(st.operator(f), "merchantCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.table(table))
            if (mc.isEmpty() || mc.equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Double.compare(num(a, key), num(b, key)));
        return out;
    }

    private static void setGoods(JsonObject g, Map<String, String> f) {
        for (String k : new String[]{"goodsName", "goodsDesc"}) if (f.containsKey(k)) g.addProperty(k, s(f, k));
        for (String k : new String[]{"categoryId", "goodsStatus", "buyMinNum", "goodsRequired"})
            if (f.containsKey(k)) g.addProperty(k, i(f, k, 0));
        for (String[] k : new String[][]{{"goodsImgs", "goodsImgs"}, {"goodsSpec", "goodsSpec"}, {"attributes", "attributes"}, {"goodsMaterial", "goodsMaterials"}}) {
            if (!f.containsKey(k[0])) continue;
            try {
                g.add(k[1], JsonParser.parseString(s(f, k[0])).getAsJsonArray());
            } catch (RuntimeException e) {
                JsonArray a = new JsonArray();
                for (String x : ids(s(f, k[0]))) a.add(x);
                g.add(k[1], a);
            }
        }
    }

    private static JsonObject remove(Store st, String table, String key, String id, String missing) {
        JsonObject x = st.find(table, key, id);
        if (x == null) return err(missing);
        st.table(table).remove(x);
        return ok();
    }

    /** Gives the listed ids sort positions 1, 2, ... in the order given. */
    private static JsonObject sort(Store st, String table, String key, String sortKey, String idList) {
        List<String> ids = ids(idList);
        for (int k = 0; k < ids.size(); k++) {
            JsonObject x = st.find(table, key, ids.get(k));
            if (x == null) return err("记录不存在: " + ids.get(k));
            x.addProperty(sortKey, k + 1);
        }
        return ok();
    }

    private static JsonObject shelf(Store st, String idList, int status) {
        for (String id : ids(idList)) {
            JsonObject g = st.find("goods", "goodsId", id);
            if (g == null) return err("商品不存在: " + id);
            g.addProperty("goodsStatus", status);
        }
        return ok();
    }
}
