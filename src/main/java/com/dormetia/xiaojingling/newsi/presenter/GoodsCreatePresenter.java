/*
 * Holds the form state for creating or editing one goods item and sends it to the goods API. The
 * spec, attribute and material setters take JSON text, keep the raw string, and parse it into
 * lists the view reads; before upload, some keys are stripped from that same text.
 * setGoodsInfoJson fills the fields from an existing item, which makes createOrUpdateGoods choose
 * update over create, and then calls getGoods to pull spec and material from the server. Requests
 * run on the io scheduler and answer on the main thread, and results reach the view only while it
 * is attached. Delete and shelf calls reuse mGoodsId, and they and the permission checks read the
 * latest stored operator.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UrlInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.AttributesInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.CategoryInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.GoodsSpecInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.MaterialInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.ResultInfo;
import com.dormetia.xiaojingling.newsi.model.entity.AttributesEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.IPageDataView;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCreatePresenter extends XjlShhtPresenter<GoodsCreatePresenter.IGoodsCreateView> {
    /**
     * Categories from listCategory followed by one trailing add-category entry; setCategoryId
     * takes an index into this list and getClickPosition returns one.
     */
    private List<CategoryInfo> mDataList = new ArrayList<>();
    /**
     * Parsed form of mGoodsSpec; the same instance is cleared and refilled on each setGoodsSpec.
     */
    private List<GoodsSpecInfo> mGoodsSpecInfoList = new ArrayList<>();
    private List<CategoryInfo> mShowAttributesInfoList = new ArrayList<>();
    /**
     * Flat list for the attribute view: each attribute gives one header entry followed by one
     * entry per detail item.
     */
    private List<AttributesEntity> mAttributesEntities = new ArrayList<>();
    /**
     * One CategoryInfo per material, carrying only the material name; rebuilt by setGoodsMaterial
     * and by the getGoods response.
     */
    private List<CategoryInfo> mGoodsMaterialList = new ArrayList<>();
    /**
     * Kept as the decimal text of the numeric id; getClickPosition parses it back with
     * Long.parseLong.
     */
    private String mCategoryId;
    private String mGoodsName;
    private String mGoodsSpec;
    /**
     * JSON array text of image URLs, sent as goodsImgs; a successful uploadImage replaces it with
     * a one-element array.
     */
    private String mGoodsImgs;
    private String mAttributes;
    /**
     * Minimum purchase count sent as buyMinNum; values below 1 are raised to 1 just before create
     * or update.
     */
    private int mBuyLimitNum = 1;
    private String mGoodsMaterial;
    /**
     * Non-empty once an existing item has been loaded, and createOrUpdateGoods uses that to pick
     * update over create.
     */
    private String mGoodsInfoJson;
    private int mGoodsRequired = 1; //首选状态
    private String mGoodsDesc = "";
    /**
     * Sent as goodsStatus; batchShelfChange calls the off-shelf endpoint when it is 0 and the
     * on-shelf endpoint otherwise.
     */
    private int mGoodsStatus = 0;
    /**
     * Set only from loaded goods JSON; createGoods never sends it, while update, delete and the
     * shelf calls do.
     */
    private String mGoodsId;

    public int getGoodsStatus() {
        return mGoodsStatus;
    }

    /**
     * Reads the whole file into a buffer sized by available() and returns it Base64-encoded with
     * Base64.DEFAULT, which wraps lines. Returns null for an empty path or when opening or reading
     * throws IOException, so callers must check for null.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            //创建一个字符流大小的数组。
            byte[] bytes = new byte[fis.available()];
            //写入数组
            fis.read(bytes);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released even when the read fails; a
            // failure on close is only logged and the result is still returned.
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * 商品名称
     */
    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    /**
     * 首选状态
     */
    public int getGoodsRequired() {
        return mGoodsRequired;
    }

    public void setGoodsRequired(int goodsRequired) {
        mGoodsRequired = goodsRequired;
    }

    public String getAttributes() {
        return mAttributes;
    }

    @Deprecated
    public List<CategoryInfo> getAttributesInfoList() {
        return mShowAttributesInfoList;
    }


    public void setAttributes(String attributes) {
        // The raw text is kept for createGoods and updateGoods, which later strip each object's
        // value key from it.
        mAttributes = attributes;
        Type type = new TypeToken<List<AttributesInfo>>() {
        }.getType();
        List<AttributesInfo> list = ApiFactory.getInstance().getGson().fromJson(mAttributes, type);
        // Cleared before the empty check, so null, blank or "[]" input leaves the list empty.
        // Example: two attributes with 3 and 2 details give 2 headers plus 5 items, 7 entries in
        // that order.
        mAttributesEntities.clear();
        if (null == list || list.isEmpty()) {
            return;
        }

        for (AttributesInfo attributesInfo : list) {
            // The header entry, built with true, comes before its details so the view can group
            // them under it.
            mAttributesEntities.add(new AttributesEntity(true, attributesInfo.name));
            List<CategoryInfo> details = attributesInfo.createDetailsItems();
            for (CategoryInfo categoryInfo : details) {
                mAttributesEntities.add(new AttributesEntity(categoryInfo));
            }
        }
    }


    public List<AttributesEntity> getAttributesEntityList() {
        return mAttributesEntities;
    }


    public void setCategoryId(int position) {
        // position must be a valid index in mDataList; picking the trailing add entry stores
        // whatever categoryId that entry carries.
        CategoryInfo info = mDataList.get(position);
        mCategoryId = String.valueOf(info.categoryId);
    }

    public void listCategory() {
        // No extra parameters are added, so only the base parameters and the sign go out.
        HashMap<String, String> map = initParameters();
        putSign(map);
        ApiFactory.getInstance().getGoodsApi().listCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<CategoryInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<CategoryInfo> info) {
                        if (info.isSucceed() && isViewAttached()) {
                            // Clearing first keeps repeated calls from piling up entries; the
                            // synthetic add entry is appended after the server list so it is
                            // always last, then the whole list is handed to the view.
                            mDataList.clear();
                            mDataList.addAll(info.result);
                            CategoryInfo categoryInfo = new CategoryInfo(CategoryInfo.TYPE_CATEGORY_ADD);
                            categoryInfo.categoryName = "+ 添加分类";
                            mDataList.add(categoryInfo);
                            if (isViewAttached()) {
                                getView().onLoadPageData(true, mDataList);
                            }
                        }
                    }
                });
    }

    public void uploadImage(String imgPath) {
        HashMap<String, String> map = initParameters();
        // The file path itself is sent along with the image data.
        map.put("path", imgPath);
        putSign(map);
        // If the file cannot be read, the method returns here and no request is sent.
        String base64 = imageToBase64(imgPath);
        if (null == base64) {
            return;
        }
        // The data is always labelled JPEG in the data URI, whatever the file type.
        map.put("imgData", "data:image/jpeg;base64," + base64);
        ApiFactory.getInstance().getUploadApi().uploadImage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<UrlInfo>() {
                    @Override
                    public void onNext(UrlInfo info) {
                        if (info.isSucceed() && isViewAttached()) {
                            // Any earlier images are dropped: for an uploaded URL u, mGoodsImgs
                            // becomes the text ["u"].
                            JsonArray jsonElements = new JsonArray();
                            jsonElements.add(info.url);
                            mGoodsImgs = jsonElements.toString();
                            LogUtils.i(mGoodsImgs);
                            if (isViewAttached()) {
                                getView().onUploadImage(info.url);
                            }
                        }
                        // The server message is shown whether or not the upload succeeded.
                        showToast(info.msg);
                    }
                });
    }

    /**
     * 新建商品
     */
    private void createGoods() {
        // Checks run in order category, name, spec; the first one missing shows a toast and
        // returns without a request. Images, attributes, material and description are optional and
        // are left out of the map when empty.
        HashMap<String, String> map = initParameters();
        if (UIUtils.isEmpty(mCategoryId)) {
            showToast("请选择分类!");
            return;
        }
        map.put("categoryId", mCategoryId);

        if (UIUtils.isEmpty(mGoodsName)) {
            showToast("请输入商品名称");
            return;
        }
        map.put("goodsName", mGoodsName);

        map.put("goodsStatus", String.valueOf(mGoodsStatus));

        if (!UIUtils.isEmpty(mGoodsImgs)) {
            map.put("goodsImgs", mGoodsImgs);
        }

        if (UIUtils.isEmpty(mGoodsSpec)) {
            showToast("请选择商品规格");
            return;
        }
        map.put("goodsSpec", mGoodsSpec);

        if (!UIUtils.isEmpty(mAttributes)) {
            // Each attribute object loses its value key before sending; if the text is valid JSON
            // but not an array, attributes is left out of the request.
            JsonElement jsonElement = new JsonParser().parse(mAttributes);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JsonObject jsonObject = jsonArray.get(j).getAsJsonObject();
                    jsonObject.remove("value");
                }
                map.put("attributes", jsonArray.toString());
            }
        }

        // The field itself is clamped, so the getter returns the new value afterwards: 0 or -3
        // become 1, while 5 stays 5.
        mBuyLimitNum = mBuyLimitNum < 1 ? 1 : mBuyLimitNum;
        map.put("buyMinNum", String.valueOf(mBuyLimitNum));

        if (!UIUtils.isEmpty(mGoodsMaterial)) {
            LogUtils.i(mGoodsMaterial);
            // Each material object loses its price, status and checked keys before sending; text
            // that is not a JSON array leaves goodsMaterial out.
            JsonElement jsonElement = new JsonParser().parse(mGoodsMaterial);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JsonObject jsonObject = jsonArray.get(j).getAsJsonObject();
                    jsonObject.remove("materialPrice");
                    jsonObject.remove("materialStatus");
                    jsonObject.remove("isChecked");
                }
                map.put("goodsMaterial", jsonArray.toString());
            }
        }

        map.put("goodsRequired", String.valueOf(mGoodsRequired));


        if (!UIUtils.isEmpty(mGoodsDesc)) {
            map.put("goodsDesc", mGoodsDesc);
        }

        // goodsScene is the fixed "0" on both create and update.
        map.put("goodsScene", "0");

        putSign(map);
        ApiFactory.getInstance().getGoodsApi().createGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<GoodsInfo>>() {
                    @Override
                    public void onNext(ResultInfo<GoodsInfo> info) {
                        if (info.isSucceed() && isViewAttached()) {
                            // On success event_goods_create is posted on the shared bus before the
                            // view is told; the server message is shown either way.
                            CommonEventBus.post(new CommonEvent<>("event_goods_create"));
                            getView().onCreateGoods();
                        }
                        showToast(info.msg);
                    }
                });
    }

    public List<GoodsSpecInfo> getGoodsSpecInfoList() {
        return mGoodsSpecInfoList;
    }

    private void setGoodsSpecInfoList(List<GoodsSpecInfo> goodsSpecInfoList) {
        // The same list instance is cleared and refilled, so a reference handed out by
        // getGoodsSpecInfoList stays current; null or empty input leaves it empty.
        mGoodsSpecInfoList.clear();
        if (null != goodsSpecInfoList && !goodsSpecInfoList.isEmpty()) {
            mGoodsSpecInfoList.addAll(goodsSpecInfoList);
        }
    }

    public String getGoodsSpec() {
        return mGoodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        // Stores the raw spec text sent on create and update, then parses it as a GoodsSpecInfo
        // list for display.
        mGoodsSpec = goodsSpec;
        Type type = new TypeToken<List<GoodsSpecInfo>>() {
        }.getType();
        List<GoodsSpecInfo> list = ApiFactory.getInstance().getGson().fromJson(mGoodsSpec, type);
        setGoodsSpecInfoList(list);
    }

    public List<CategoryInfo> getGoodsMaterialList() {
        return mGoodsMaterialList;
    }

    public String getGoodsMaterial() {
        return mGoodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        // The raw text is stored first; if it parses to null or an empty list, the method returns
        // before clearing, so the old display list stays.
        mGoodsMaterial = goodsMaterial;
        Type type = new TypeToken<List<MaterialInfo>>() {
        }.getType();
        List<MaterialInfo> list = ApiFactory.getInstance().getGson().fromJson(mGoodsMaterial, type);
        if (null == list || list.isEmpty()) {
            return;
        }
        mGoodsMaterialList.clear();

        for (MaterialInfo materialInfo : list) {
            // Only the material name is copied into the display entry; price and status are not
            // carried over.
            CategoryInfo info = new CategoryInfo(CategoryInfo.TYPE_MATERIAL_INFO);
            info.categoryName = materialInfo.materialName;
            mGoodsMaterialList.add(info);
        }
    }

    public int getBuyLimitNum() {
        return mBuyLimitNum;
    }

    /**
     * 商品限购
     */
    public void setBuyLimitNum(int buyLimitNum) {
        mBuyLimitNum = buyLimitNum;
    }

    public void setGoodsInfoJson(String goodsInfoJson) {
        // The raw string is stored before the empty check, so an empty argument clears it and
        // createOrUpdateGoods goes back to creating.
        mGoodsInfoJson = goodsInfoJson;
        if (UIUtils.isEmpty(goodsInfoJson)) {
            return;
        }
        // Scalar fields come from the Gson bean, while the arrays are read from a separate JSON
        // tree so they can be written back as JSON text for the setters.
        GoodsInfo info = ApiFactory.getInstance().getGson().fromJson(goodsInfoJson, GoodsInfo.class);
        mBuyLimitNum = info.buyMinNum;
        mGoodsName = info.goodsName;
        mGoodsRequired = info.goodsRequired;
        mGoodsDesc = info.goodsDesc;
        mGoodsId = String.valueOf(info.goodsId);
        mCategoryId = String.valueOf(info.categoryId);
        mGoodsId = String.valueOf(info.goodsId);
        mGoodsStatus = info.goodsStatus;
        final JsonElement parse = new JsonParser().parse(goodsInfoJson);
        JsonObject asJsonObject = parse.getAsJsonObject();
        // Each array block sits in its own try, so a missing goodsImgs array, where getAsJsonArray
        // gives null and toString throws, does not stop the attributes or spec steps.
        try {
            mGoodsImgs = asJsonObject.getAsJsonArray("goodsImgs").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (null != info.attributes && !info.attributes.isEmpty()) {
                setAttributes(asJsonObject.getAsJsonArray("attributes").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Spec, attributes and materials share one try: if goodsSpec is missing, the throw
            // skips the material step too.
            setGoodsSpec(asJsonObject.getAsJsonArray("goodsSpec").toString());
            if (null != info.attributes && !info.attributes.isEmpty()) {
                setAttributes(asJsonObject.getAsJsonArray("attributes").toString());
            }
            JsonArray goodsMaterials = asJsonObject.getAsJsonArray("goodsMaterials");
            if (null != goodsMaterials) {
                String json = goodsMaterials.toString();
                if (!TextUtils.isEmpty(json)) {
                    setGoodsMaterial(json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The view is told after the fields are filled, then gets the first image URL through
        // onUploadImage, and only then does getGoods ask the server for the stored copy.
        if (isViewAttached()) {
            getView().onGetGoods();
        }

        if (null != info.goodsImgs && !info.goodsImgs.isEmpty()) {
            String url = info.goodsImgs.get(0);
            if (isViewAttached()) {
                getView().onUploadImage(url);
            }
        }
        getGoods();
    }

    public void getGoods() {
        HashMap<String, String> map = initParameters();
        // Without both a category and a name it returns quietly, which also covers
        // setGoodsInfoJson when the loaded item lacked either.
        if (UIUtils.isEmpty(mCategoryId) || UIUtils.isEmpty(mGoodsName)) {
            return;
        }
        map.put("categoryId", mCategoryId);
        map.put("goodsName", mGoodsName);
        map.put("goodsStatus", String.valueOf(mGoodsStatus));
        if (!UIUtils.isEmpty(mGoodsId)) {
            map.put("goodsId", mGoodsId);
        }
        putSign(map);
        ApiFactory.getInstance().getGoodsApi().getGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<List<GoodsInfo>>>() {
                    @Override
                    public void onNext(ResultInfo<List<GoodsInfo>> info) {
                        // Only the first item of the result is used.
                        if (info.isSucceed() && isViewAttached() && null != info.result && !info.result.isEmpty()) {
                            GoodsInfo goodsInfo = info.result.get(0);
                            List<MaterialInfo> materials = goodsInfo.goodsMaterials;
                            // Replaced even when the server list is null, in which case Gson
                            // writes the text null; that is not a JSON array, so create or update
                            // then leaves goodsMaterial out.
                            mGoodsMaterial = ApiFactory.getInstance().getGson().toJson(materials);
                            if (materials != null && !materials.isEmpty()) {
                                // The display list is rebuilt and the view told only when at least
                                // one material came back.
                                mGoodsMaterialList.clear();
                                for (MaterialInfo materialInfo : materials) {
                                    CategoryInfo categoryInfo = new CategoryInfo(CategoryInfo.TYPE_MATERIAL_INFO);
                                    categoryInfo.categoryName = materialInfo.materialName;
                                    mGoodsMaterialList.add(categoryInfo);
                                }
                                if (isViewAttached()) {
                                    getView().onGetGoodsMaterial();
                                }
                            }
                            List<GoodsSpecInfo> goodsSpec = goodsInfo.goodsSpec;
                            if (null != goodsSpec && !goodsSpec.isEmpty()) {
                                // Only the raw spec text is replaced, and only when the server
                                // returns a non-empty spec; mGoodsSpecInfoList keeps what
                                // setGoodsSpec last parsed.
                                mGoodsSpec = ApiFactory.getInstance().getGson().toJson(goodsSpec);
                                if (isViewAttached()) {
                                    getView().onGetGoods();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取分类的点击位置
     */
    public int getClickPosition() {
        // A null or non-numeric id is caught and leaves id at 0. The loop keeps the last matching
        // index and returns 0 when nothing matches: for ids [5, 7, 7] and mCategoryId "7" it
        // returns 2.
        long id = 0;
        try {
            id = Long.parseLong(mCategoryId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int pos = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            final CategoryInfo info = mDataList.get(i);
            if (info.categoryId == id) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * 修改商品
     */
    private void updateGoods() {
        // Same request as createGoods, except that goodsId is always sent and spec is optional, so
        // only category and name are required.
        HashMap<String, String> map = initParameters();
        if (UIUtils.isEmpty(mCategoryId)) {
            showToast("请选择分类!");
            return;
        }
        map.put("categoryId", mCategoryId);

        if (UIUtils.isEmpty(mGoodsName)) {
            showToast("请输入商品名称");
            return;
        }
        map.put("goodsName", mGoodsName);

        map.put("goodsId", mGoodsId);

        map.put("goodsStatus", String.valueOf(mGoodsStatus));

        if (!UIUtils.isEmpty(mGoodsImgs)) {
            map.put("goodsImgs", mGoodsImgs);
        }

        if (!UIUtils.isEmpty(mGoodsSpec)) {
            map.put("goodsSpec", mGoodsSpec);
        }

        if (!UIUtils.isEmpty(mAttributes)) {
            JsonElement jsonElement = new JsonParser().parse(mAttributes);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JsonObject jsonObject = jsonArray.get(j).getAsJsonObject();
                    jsonObject.remove("value");
                }
                map.put("attributes", jsonArray.toString());
            }
        }

        mBuyLimitNum = mBuyLimitNum < 1 ? 1 : mBuyLimitNum;
        map.put("buyMinNum", String.valueOf(mBuyLimitNum));

        if (!UIUtils.isEmpty(mGoodsMaterial)) {
            LogUtils.i(mGoodsMaterial);
            JsonElement jsonElement = new JsonParser().parse(mGoodsMaterial);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JsonObject jsonObject = jsonArray.get(j).getAsJsonObject();
                    jsonObject.remove("materialPrice");
                    jsonObject.remove("materialStatus");
                    jsonObject.remove("isChecked");
                }
                map.put("goodsMaterial", jsonArray.toString());
            }
        }

        map.put("goodsRequired", String.valueOf(mGoodsRequired));


        if (!UIUtils.isEmpty(mGoodsDesc)) {
            map.put("goodsDesc", mGoodsDesc);
        }

        map.put("goodsScene", "0");

        putSign(map);
        ApiFactory.getInstance().getGoodsApi().updateGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<ResultInfo<GoodsInfo>>() {
                    @Override
                    public void onNext(ResultInfo<GoodsInfo> info) {
                        // On success event_goods_update is posted, and the view gets the same
                        // onCreateGoods callback used after creating.
                        if (info.succeed() && isViewAttached()) {

                            CommonEventBus.post(new CommonEvent<>("event_goods_update"));
                            getView().onCreateGoods();
                        }
                        showToast(info.msg);
                    }
                });
    }

    public void createOrUpdateGoods() {
        // The choice rests on whether goods JSON was loaded through setGoodsInfoJson, not on
        // mGoodsId.
        if (UIUtils.isEmpty(mGoodsInfoJson)) {
            createGoods();
        } else {
            updateGoods();
        }
    }

    public String getGoodsDesc() {
        return mGoodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        mGoodsDesc = goodsDesc;
    }

    public void delGoods() {
        // The operator id comes from the latest stored operator; success shows msg and posts
        // event_goods_del, failure shows subMsg.
        HashMap<String, String> map = initParameters();
        map.put("goodsId", mGoodsId);
        map.put("operatorId", queryLatestOperator().operatorId);
        putSign(map);
        ApiFactory.getInstance().getGoodsApi().delGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.succeed() && isViewAttached()) {
                            showToast(info.msg);
                            CommonEventBus.post(new CommonEvent<>("event_goods_del"));
                            if (isViewAttached()) {
                                getView().onDelGoods();
                            }
                        } else {
                            showToast(info.subMsg);
                        }
                    }
                });
    }

    public void batchOffShelf() {
        HashMap<String, String> map = initParameters();
        // goodsIds carries the single current id.
        map.put("goodsIds", mGoodsId);
        map.put("operatorId", queryLatestOperator().operatorId);
        putSign(map);
        ApiFactory.getInstance().getGoodsApi().batchOffShelf(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed() && isViewAttached()) {
                            showToast(info.msg);
                            CommonEventBus.post(new CommonEvent<>("event_goods_batch_off_shelf"));
                            if (isViewAttached()) {
                                getView().onBatchOffShelf();
                            }
                        } else {
                            showToast(info.subMsg);
                        }
                    }
                });
    }

    public void batchOnShelf() {
        HashMap<String, String> map = initParameters();
        // Posts the same event name and calls the same view callback as batchOffShelf, so
        // subscribers see both directions alike.
        map.put("goodsIds", mGoodsId);
        map.put("operatorId", queryLatestOperator().operatorId);
        putSign(map);
        ApiFactory.getInstance().getGoodsApi().batchOnShelf(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo info) {
                        if (info.isSucceed() && isViewAttached()) {
                            showToast(info.msg);
                            CommonEventBus.post(new CommonEvent<>("event_goods_batch_off_shelf"));
                            if (isViewAttached()) {
                                getView().onBatchOffShelf();
                            }
                        } else {
                            showToast(info.subMsg);
                        }
                    }
                });
    }

    public void batchShelfChange() {
        // Status 0 goes off shelf, and any other value goes on shelf.
        if (mGoodsStatus == 0) {
            batchOffShelf();
        } else {
            batchOnShelf();
        }
    }

    /**
     * 登录判断权限
     */
    public void inspectPermissionByLogin(final int type) {
        // Logs in again with the stored credentials of the latest user, then checks the permission
        // for type against the current operator's merchant code. Without permission, only the two
        // codes tested below get a message and other codes fail silently; a failed login shows the
        // server message.
        final UserEntity entity = XjlApp.app.mGreenDB.queryLatestUser();
        final String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(entity.userName, entity.passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (info.hasPermission(type, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onInspectPermission(type);
                                }
                            } else {
                                if (type == 11111111) {
                                    showToast("您的账号没有删除权限");
                                } else if (type == 1111111111) {
                                    showToast("您的账号没有上下架权限");
                                }
                            }
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }

    public void inspectStorePermissionByLogin(final String username, final String password,
                                              final int type) {
        // Same check as inspectPermissionByLogin but with the supplied account instead of the
        // stored user; it answers through onStorePermissionPass and shows one generic message for
        // any type that lacks permission.
        final String merchantCode = queryLatestOperator().merchantCode;
        ApiFactory.getInstance().getMerchantApi().login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo info) {
                        if (info.succeed()) {
                            if (info.hasPermission(type, merchantCode)) {
                                if (isViewAttached()) {
                                    getView().onStorePermissionPass(type);
                                }
                            } else {
                                showToast("当前账号没有权限");
                            }
                        } else {
                            showToast(info.msg);
                        }
                    }
                });
    }


    /**
     * Callbacks the presenter calls on the main thread; the inherited onLoadPageData receives the
     * category list built by listCategory.
     */
    public interface IGoodsCreateView extends IPageDataView<CategoryInfo> {
        void onUploadImage(String url);

        void onGetGoods();

        void onGetGoodsMaterial();

        void onCreateGoods();

        void onDelGoods();

        void onInspectPermission(int type);

        void onBatchOffShelf();

        void onStorePermissionPass(int type);
    }
}
