/*
 * A serializable record of one printer's setup: connection data (ip, mac, device type), store and
 * operator, print options, range lists and an on/off status. The print types are kept as a JSON
 * string. getPrintTypes and setPrintTypes convert between that string and a string map through
 * Gson. getPrintTypesSafely returns null instead of throwing. Each range is a comma-separated
 * string that its *Array accessor splits, returning null for sentinel values. Instances are built
 * either with the full-field constructor or with the no-arg constructor plus setters.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 新增打印机实体类
 */
public class PrinterNewEntity implements Serializable {

    /**
     * Codes for the kind of printer connection; nothing in this class checks printerDeviceType
     * against them.
     */
    public static final int TYPE_WIFI = 1;//wifi
    public static final int TYPE_POS = 2; //外设
    public static final int TYPE_BLUETOOTH = 3;//蓝牙

    private Long id;
    private String operatorNo;//增加配置人员id
    private String operatorName;//增加配置人员名称
    private String printerName; //打印机名称
    private int printerDeviceType;
    private String departmentNo;  //门店id
    private String departmentName;//门店名称

    private String ip;  //打印机ip地址
    private String mac;  //打印机mac地址
    private int format; //打印格式
    /**
     * Defaults to 1 only for the no-arg constructor; the full constructor may store null, which
     * getPrintCount later replaces with 1.
     */
    private Integer printCount  = 1;//打印数量
    /**
     * The true defaults of these three flags apply only to the no-arg constructor; the full
     * constructor copies whatever it receives, including null, and the getters return it
     * unchanged.
     */
    private Boolean plugOrderIsOn = true;//插件订单是否开启
    private Boolean historyOrderIsOn = true; //历史订单是否开启
    private Boolean storeQrIsOn = true;//门店码是否开启
    /**
     * getStatusText treats every non-zero value as enabled, while isStartUsing accepts only 1; for
     * example, status 2 gives the text "启用" but isStartUsing() is false.
     */
    private int status; //打印机状态 df：1启用 0停用
    private String gmtModify;
    /**
     * Holds the JSON object text of a String-to-String map; it is written by setPrintTypes or
     * setPrintTypesJson and read back by the two map getters.
     */
    private String printTypesJson;//打印类型
    private String employeeRange;//员工范围
    private String oilGunRange;
    private String codeOrderRange;//订单二维码范围
    /**
     * Fixed so that Java serialization stays compatible across builds; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 536871228L;

    /**
     * 获取解析后的打印类型map
     */
    public Map<String,String> getPrintTypes(){
        // Gson returns null for a null string and throws JsonSyntaxException on malformed text;
        // unlike getPrintTypesSafely, nothing here catches that exception.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
        // Map<String,String> rather than guessing the value types.
        Type type = new TypeToken<Map<String,String>>(){}.getType();
        Map<String, String> printTypesMap = gson.fromJson(printTypesJson, type);
        return  printTypesMap;
    }

    public Boolean getPlugOrderIsOn() {
        return plugOrderIsOn;
    }

    public void setPlugOrderIsOn(Boolean plugOrderIsOn) {
        this.plugOrderIsOn = plugOrderIsOn;
    }

    public Boolean getHistoryOrderIsOn() {
        return historyOrderIsOn;
    }

    public void setHistoryOrderIsOn(Boolean historyOrderIsOn) {
        this.historyOrderIsOn = historyOrderIsOn;
    }

    /**
     * 设置解析后的打印类型map
     */
    public void setPrintTypes( Map<String,String> printTypesMap){
         // Gson serializes a null map as the text "null"; getPrintTypes then turns that text back
         // into null.
         this.printTypesJson = new Gson().toJson(printTypesMap);
    }

    public Map<String , String> getPrintTypesSafely() {
        // TextUtils.isEmpty covers both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(printTypesJson)) {
            return null;
        }
        Map<String , String> statMap = null;
        try {
            Gson gson = new Gson();  //声明Gson对象
            Type type = new TypeToken<Map<String , String>>() {}.getType();  //声明Type对象
            // Any parse failure is swallowed and leaves statMap null, so callers get null for both
            // missing and unreadable JSON.
            statMap = gson.fromJson(printTypesJson , type);
        } catch (Exception e) {
        }
        return (null == statMap) ? null : statMap;
    }

    public int getPrinterDeviceType() {
        return printerDeviceType;
    }

    public void setPrinterDeviceType(int printerDeviceType) {
        this.printerDeviceType = printerDeviceType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPrintTypesJson() {
        return printTypesJson;
    }

    public void setPrintTypesJson(String printTypesJson) {
        this.printTypesJson = printTypesJson;
    }

    public String getEmployeeRange() {
        return employeeRange;
    }

    public String[] getEmployeeRangeArray(){

        // "-1" and "-2" are sentinel values that yield null instead of a list. Otherwise, for
        // example, "3,5" gives ["3","5"], "3,5," also gives ["3","5"] because split drops trailing
        // empty strings, and "" gives [""].
        if(this.employeeRange == null || "-1".equals(this.employeeRange) || "-2".equals(this.employeeRange)){
            return null;
        }
        return employeeRange.split(",");
    }
    public void setEmployeeRange(String employeeRange) {
        this.employeeRange = employeeRange;
    }

    public String[] getOilGunRangeArray() {
        // Only "-1" counts as the sentinel here, unlike the employee range, which also accepts
        // "-2".
        if(this.oilGunRange == null || "-1".equals(this.oilGunRange)){
            return null;
        }
        return oilGunRange.split(",");
    }

    public String getOilGunRange() {
        return oilGunRange;
    }

    public void setOilGunRange(String oilGunRange) {
        this.oilGunRange = oilGunRange;
    }

    public String[] getCodeOrderRangeArray() {
        // Same splitting rules as the oil-gun range: null or "-1" gives null, and any other text
        // is split on commas.
        if(this.codeOrderRange == null || "-1".equals(this.codeOrderRange)){
            return null;
        }
        return codeOrderRange.split(",");
    }


    public String getCodeOrderRange() {
        return codeOrderRange;
    }

    public void setCodeOrderRange(String codeOrderRange) {
        this.codeOrderRange = codeOrderRange;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public Integer getPrintCount() {
        // A null count is replaced with 1 and written back, so later reads also see 1.
        if(printCount == null){
            printCount = 1;
        }
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public Boolean getStoreQrIsOn() {
        return storeQrIsOn;
    }

    public void setStoreQrIsOn(Boolean storeQrIsOn) {
        this.storeQrIsOn = storeQrIsOn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getStatusText(){
        // Only 0 maps to "停用"; every other value, including negatives, maps to "启用".
        return status  == 0 ? "停用" : "启用";
    }

    /**
     * Stricter than getStatusText: only the exact value 1 counts as in use.
     */
    public boolean isStartUsing(){
        return status  == 1;
    }

    /**
     * The parameter order differs from the field order: the three Boolean flags come last. Values
     * are copied as given, with no defaults applied.
     */
    public PrinterNewEntity(Long id, String operatorNo, String operatorName, String printerName, int printerDeviceType,
                            String departmentNo, String departmentName, String ip, String mac, int format, Integer printCount,
                            int status, String gmtModify, String printTypesJson, String employeeRange, String oilGunRange, String codeOrderRange,
                            Boolean plugOrderIsOn, Boolean historyOrderIsOn, Boolean storeQrIsOn) {
        this.id = id;
        this.operatorNo = operatorNo;
        this.operatorName = operatorName;
        this.printerName = printerName;
        this.printerDeviceType = printerDeviceType;
        this.departmentNo = departmentNo;
        this.departmentName = departmentName;
        this.ip = ip;
        this.mac = mac;
        this.format = format;
        this.printCount = printCount;
        this.status = status;
        this.gmtModify = gmtModify;
        this.printTypesJson = printTypesJson;
        this.employeeRange = employeeRange;
        this.oilGunRange = oilGunRange;
        this.codeOrderRange = codeOrderRange;
        this.plugOrderIsOn = plugOrderIsOn;
        this.historyOrderIsOn = historyOrderIsOn;
        this.storeQrIsOn = storeQrIsOn;
    }

    /**
     * Keeps the field initializers: printCount 1, all three flags true, status 0, so getStatusText
     * returns "停用" until a status is set.
     */
    public PrinterNewEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
