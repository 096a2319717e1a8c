/*
 * Fetches the first stored print template entity of the given type and returns one named section
 * of it as a PrintTemplateDetails, or null if no row exists or that section can't be read.
 */
package com.dormetia.xiaojingling.newsi.print.pos.utils;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.PrintTemplateEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateDetails;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateEntity;

import java.util.List;

import org.json.JSONObject;

public class PrintTemplateSQLUtils {

    public static PrintTemplateDetails selectTemplateName(int type, String templateName){
        List<PrintTemplateEntity> list = XjlApp.app.mGreenDB.getPrintTemplateDao().queryBuilder().where(PrintTemplateEntityDao.Properties.PrintTemplateType.eq(type)).list();
        if (list.size() > 0) {
            PrintTemplateEntity printTemplateEntity = list.get(0);

            try {
                // templateName must match a key that Gson writes for the entity; a missing or
                // non-object key makes getJSONObject throw, and the catch then returns null.
                String s = new Gson().toJson(printTemplateEntity);
                JSONObject jsonObject = new JSONObject(s);
                JSONObject jsonObject1 = jsonObject.getJSONObject(templateName);
                return new Gson().fromJson(jsonObject1.toString(), PrintTemplateDetails.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
