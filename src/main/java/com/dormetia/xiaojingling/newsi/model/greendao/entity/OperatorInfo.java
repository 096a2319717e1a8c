/*
 * Holds one operator's login reply as a stored row and answers questions about it: which kind of
 * account it is, which product edition it runs, which switches are on, which permission flags it
 * holds and which menus it was given. The role and isManager pair decides the account kind, and
 * sysVersion decides the edition. Each string config field and each int ad field reads as a switch
 * by comparison with one fixed value. hasPermission builds on isHeadquarters and isHead. The menu
 * methods search a menu tree the caller hands in, not any stored field. Presenters read appId,
 * merchantCode, operatorId and key from it to build and sign requests.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MenuJsonInfo;
import com.dormetia.xiaojingling.newsi.model.bean.PermissionJsonInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Logged-in operator: the login reply (table "operator_tb", see OperatorInfoDao).
 * role: 0 headquarters, 1 store, 2 employee, 3 store manager; isManager 1 marks the headquarters owner.
 * sysVersion is the product edition code (12, 17, 20 gas station; 14 merchant alliance; ...).
 */
public class OperatorInfo extends BaseInfo {

    /**
     * Boxed row id; unlike the int and boolean fields it can be null.
     */
    public Long id;
    public String merchantCode;
    public String merchantName;
    public String logo;
    /**
     * Sent as operateId in the offline report of AppSavePresenter.appSave.
     */
    public String operatorId;
    public String merchantId;
    public int isManager;
    public String operatorName;
    public String appId;
    /**
     * Signing key: AppSavePresenter passes it to SignUtils.getParametersToString1 to sign its
     * request map.
     */
    public String key;
    /**
     * Compared with 0 to 3 by the role tests below; any other value makes every one of them false.
     */
    public int role;
    public String isAB;
    /**
     * Kept as text, so the edition tests match exact strings: "12" is a gas station, but "012" or
     * "12 " is not.
     */
    public String sysVersion;
    public String loginTime;
    public String shiftTime;
    /**
     * Flag string read by hasPermission, one character per flag; only the character '1' grants a
     * flag.
     */
    public String permission;
    /**
     * Sent by AppSavePresenter.appSave only when it is non-empty.
     */
    public String lastOfflineTime;
    public String platformCode;
    public String agentCode;
    public String balanceConfig;
    public String balancePayConfig;
    public String deviceModifyConfig;
    /**
     * These two switches are on only for the exact text "1"; null, "0" or any other text reads as
     * off.
     */
    public String shiftLogConfig;
    public String shiftLogRecordConfig;
    /**
     * The enable* booleans are stored values with plain getters, while the isEnable*(menus)
     * methods further down never read them and search a menu list instead, so the two can
     * disagree.
     */
    public boolean enableConsumeTimesCard;
    public boolean enableTimesCardList;
    public int memberPswType;
    public boolean enableOrderCenter;
    public boolean enableDataBoard;
    public boolean enableOverview;
    public boolean enableGiftCard;
    public boolean enableOilManage;
    public boolean enableCardManage;
    public int merchantAdStatus;
    /**
     * Only the value 1 turns on isGasType.
     */
    public int gasOnType;
    public boolean enableSecondaryCard;
    /**
     * Like the shift-log switches, these three are on only when the text is exactly "1".
     */
    public String manualDiscountConfig;
    public String batchShiftConfig;
    public String setSettlementQueryConfig;
    public String userName;
    public String password;
    public boolean isSavePassWord;
    /**
     * Only the value 1 makes isFirstAdvertisingWhitelist true.
     */
    public int noAdStatus;
    public int firingAdStatus;
    public String intervalAdTime;


    /** Login reply only, not stored. */
    public String menuJson;
    /**
     * Like menuJson, not among the full constructor's arguments, so a record built through that
     * constructor leaves it null.
     */
    public PermissionJsonInfo permissionJson;

    /**
     * Leaves every int at 0 and every boolean false, so a blank operator has role 0 and isManager
     * 0. For it isHead and isHeadquartersEmployee are true and isHeadquarters is false.
     */
    public OperatorInfo() {
    }

    /**
     * Takes every stored field in declaration order and leaves menuJson and permissionJson unset;
     * positional calls must follow that order exactly, since many neighbouring arguments share a
     * type and a swap would still compile.
     */
    public OperatorInfo(Long id, String merchantCode, String merchantName, String logo, String operatorId, String merchantId, int isManager, String operatorName, String appId, String key, int role, String isAB, String sysVersion, String loginTime, String shiftTime, String permission, String lastOfflineTime, String platformCode, String agentCode, String balanceConfig, String balancePayConfig, String deviceModifyConfig, String shiftLogConfig, String shiftLogRecordConfig, boolean enableConsumeTimesCard, boolean enableTimesCardList, int memberPswType, boolean enableOrderCenter, boolean enableDataBoard, boolean enableOverview, boolean enableGiftCard, boolean enableOilManage, boolean enableCardManage, int merchantAdStatus, int gasOnType, boolean enableSecondaryCard, String manualDiscountConfig, String batchShiftConfig, String setSettlementQueryConfig, String userName, String password, boolean isSavePassWord, int noAdStatus, int firingAdStatus, String intervalAdTime) {
        this.id = id;
        this.merchantCode = merchantCode;
        this.merchantName = merchantName;
        this.logo = logo;
        this.operatorId = operatorId;
        this.merchantId = merchantId;
        this.isManager = isManager;
        this.operatorName = operatorName;
        this.appId = appId;
        this.key = key;
        this.role = role;
        this.isAB = isAB;
        this.sysVersion = sysVersion;
        this.loginTime = loginTime;
        this.shiftTime = shiftTime;
        this.permission = permission;
        this.lastOfflineTime = lastOfflineTime;
        this.platformCode = platformCode;
        this.agentCode = agentCode;
        this.balanceConfig = balanceConfig;
        this.balancePayConfig = balancePayConfig;
        this.deviceModifyConfig = deviceModifyConfig;
        this.shiftLogConfig = shiftLogConfig;
        this.shiftLogRecordConfig = shiftLogRecordConfig;
        this.enableConsumeTimesCard = enableConsumeTimesCard;
        this.enableTimesCardList = enableTimesCardList;
        this.memberPswType = memberPswType;
        this.enableOrderCenter = enableOrderCenter;
        this.enableDataBoard = enableDataBoard;
        this.enableOverview = enableOverview;
        this.enableGiftCard = enableGiftCard;
        this.enableOilManage = enableOilManage;
        this.enableCardManage = enableCardManage;
        this.merchantAdStatus = merchantAdStatus;
        this.gasOnType = gasOnType;
        this.enableSecondaryCard = enableSecondaryCard;
        this.manualDiscountConfig = manualDiscountConfig;
        this.batchShiftConfig = batchShiftConfig;
        this.setSettlementQueryConfig = setSettlementQueryConfig;
        this.userName = userName;
        this.password = password;
        this.isSavePassWord = isSavePassWord;
        this.noAdStatus = noAdStatus;
        this.firingAdStatus = firingAdStatus;
        this.intervalAdTime = intervalAdTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getIsAB() {
        return isAB;
    }

    public void setIsAB(String isAB) {
        this.isAB = isAB;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getBalanceConfig() {
        return balanceConfig;
    }

    public void setBalanceConfig(String balanceConfig) {
        this.balanceConfig = balanceConfig;
    }

    public String getBalancePayConfig() {
        return balancePayConfig;
    }

    public void setBalancePayConfig(String balancePayConfig) {
        this.balancePayConfig = balancePayConfig;
    }

    public String getDeviceModifyConfig() {
        return deviceModifyConfig;
    }

    public void setDeviceModifyConfig(String deviceModifyConfig) {
        this.deviceModifyConfig = deviceModifyConfig;
    }

    public String getShiftLogConfig() {
        return shiftLogConfig;
    }

    public void setShiftLogConfig(String shiftLogConfig) {
        this.shiftLogConfig = shiftLogConfig;
    }

    public String getShiftLogRecordConfig() {
        return shiftLogRecordConfig;
    }

    public void setShiftLogRecordConfig(String shiftLogRecordConfig) {
        this.shiftLogRecordConfig = shiftLogRecordConfig;
    }

    public boolean getEnableConsumeTimesCard() {
        return enableConsumeTimesCard;
    }

    public void setEnableConsumeTimesCard(boolean enableConsumeTimesCard) {
        this.enableConsumeTimesCard = enableConsumeTimesCard;
    }

    public boolean getEnableTimesCardList() {
        return enableTimesCardList;
    }

    public void setEnableTimesCardList(boolean enableTimesCardList) {
        this.enableTimesCardList = enableTimesCardList;
    }

    public int getMemberPswType() {
        return memberPswType;
    }

    public void setMemberPswType(int memberPswType) {
        this.memberPswType = memberPswType;
    }

    public boolean getEnableOrderCenter() {
        return enableOrderCenter;
    }

    public void setEnableOrderCenter(boolean enableOrderCenter) {
        this.enableOrderCenter = enableOrderCenter;
    }

    public boolean getEnableDataBoard() {
        return enableDataBoard;
    }

    public void setEnableDataBoard(boolean enableDataBoard) {
        this.enableDataBoard = enableDataBoard;
    }

    public boolean getEnableOverview() {
        return enableOverview;
    }

    public void setEnableOverview(boolean enableOverview) {
        this.enableOverview = enableOverview;
    }

    public boolean getEnableGiftCard() {
        return enableGiftCard;
    }

    public void setEnableGiftCard(boolean enableGiftCard) {
        this.enableGiftCard = enableGiftCard;
    }

    public boolean getEnableOilManage() {
        return enableOilManage;
    }

    public void setEnableOilManage(boolean enableOilManage) {
        this.enableOilManage = enableOilManage;
    }

    public boolean getEnableCardManage() {
        return enableCardManage;
    }

    public void setEnableCardManage(boolean enableCardManage) {
        this.enableCardManage = enableCardManage;
    }

    public int getMerchantAdStatus() {
        return merchantAdStatus;
    }

    public void setMerchantAdStatus(int merchantAdStatus) {
        this.merchantAdStatus = merchantAdStatus;
    }

    public int getGasOnType() {
        return gasOnType;
    }

    public void setGasOnType(int gasOnType) {
        this.gasOnType = gasOnType;
    }

    public boolean getEnableSecondaryCard() {
        return enableSecondaryCard;
    }

    public void setEnableSecondaryCard(boolean enableSecondaryCard) {
        this.enableSecondaryCard = enableSecondaryCard;
    }

    public String getManualDiscountConfig() {
        return manualDiscountConfig;
    }

    public void setManualDiscountConfig(String manualDiscountConfig) {
        this.manualDiscountConfig = manualDiscountConfig;
    }

    public String getBatchShiftConfig() {
        return batchShiftConfig;
    }

    public void setBatchShiftConfig(String batchShiftConfig) {
        this.batchShiftConfig = batchShiftConfig;
    }

    public String getSetSettlementQueryConfig() {
        return setSettlementQueryConfig;
    }

    public void setSetSettlementQueryConfig(String setSettlementQueryConfig) {
        this.setSettlementQueryConfig = setSettlementQueryConfig;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getIsSavePassWord() {
        return isSavePassWord;
    }

    public void setIsSavePassWord(boolean isSavePassWord) {
        this.isSavePassWord = isSavePassWord;
    }

    public int getNoAdStatus() {
        return noAdStatus;
    }

    public void setNoAdStatus(int noAdStatus) {
        this.noAdStatus = noAdStatus;
    }

    public int getFiringAdStatus() {
        return firingAdStatus;
    }

    public void setFiringAdStatus(int firingAdStatus) {
        this.firingAdStatus = firingAdStatus;
    }

    public String getIntervalAdTime() {
        return intervalAdTime;
    }

    public void setIntervalAdTime(String intervalAdTime) {
        this.intervalAdTime = intervalAdTime;
    }

    /**
     * Headquarters owner: role 0 with isManager exactly 1. Any other isManager value at role 0
     * falls to isHeadquartersEmployee, so the two methods split role 0 with no overlap.
     */
    public boolean isHeadquarters() {
        return role == 0 && isManager == 1;
    }

    public boolean isHeadquartersEmployee() {
        return role == 0 && isManager != 1;
    }

    /** Any headquarters account. */
    public boolean isHead() {
        return role == 0;
    }

    public boolean isStore() {
        return role == 1;
    }

    /**
     * isEmployee, isStoreEmployee and isOrdinaryEmployee run the same test, role 2, so they always
     * agree.
     */
    public boolean isEmployee() {
        return role == 2;
    }

    public boolean isStoreEmployee() {
        return role == 2;
    }

    public boolean isOrdinaryEmployee() {
        return role == 2;
    }

    public boolean isStoreManager() {
        return role == 3;
    }

    public boolean iSGasStation() {
        // Exact match against the three codes; a null sysVersion is not in the list and gives
        // false.
        return Arrays.asList("12", "17", "20").contains(sysVersion);
    }

    /** Merchant alliance (商盟) edition. */
    public boolean iSSm() {
        return "14".equals(sysVersion);
    }

    /** Marketing editions. */
    public boolean iSMarketing() {
        // Code "4" is in this list and in the scan-code list below, so one operator can test true
        // for both.
        return Arrays.asList("1", "4", "7", "13").contains(sysVersion);
    }

    /** Catering editions, which have scan-code ordering. */
    public boolean isScanCodeOrder() {
        return Arrays.asList("3", "4", "5", "15").contains(sysVersion);
    }

    /** Gas business switched on for this merchant. */
    public boolean isGasType() {
        return gasOnType == 1;
    }

    /** No start-up advertising for this merchant. */
    public boolean isFirstAdvertisingWhitelist() {
        return noAdStatus == 1;
    }

    public boolean getBatchShift() {
        return "1".equals(batchShiftConfig);
    }

    /** Manual discount at the cash desk allowed. */
    public boolean getManualDiscount() {
        return "1".equals(manualDiscountConfig);
    }

    /** Settlement query shown on the home page. */
    public boolean getSettlementQueryConfig() {
        return "1".equals(setSettlementQueryConfig);
    }

    public boolean isShiftLogConfig() {
        return "1".equals(shiftLogConfig);
    }

    public boolean isShiftLogRecordConfigConfig() {
        return "1".equals(shiftLogRecordConfig);
    }

    /**
     * permission is a string of 0/1 flags; the id made of n ones (1, 11, 111 ...) is flag n.
     * Headquarters owners hold every permission; others only for their own merchant (or "" = any).
     */
    public boolean hasPermission(int id, String merchantCode) {
        // Checked first, so the headquarters owner is granted every id for every merchant, even
        // with a null permission string.
        if (isHeadquarters()) {
            return true;
        }
        // A store, employee or store manager asking about another merchant is refused before the
        // flags are read. Headquarters employees (role 0) skip this check but still need the flag.
        // For a store whose merchantCode is "A", hasPermission(1, "B") is false whatever the flags
        // say; a null or empty merchantCode skips the check.
        if (!TextUtils.isEmpty(merchantCode) && !isHead() && !merchantCode.equals(this.merchantCode)) {
            return false;
        }
        // Only the count of decimal digits of id picks the flag: 111 has 3 digits, giving index 2
        // and the third character. 105 would read that same character, and id 1 reads index 0.
        int index = String.valueOf(id).length() - 1;
        // A null or too short permission string means no permission: with permission "10" and id
        // 111, length 2 is not above index 2, so the result is false.
        return permission != null && permission.length() > index && permission.charAt(index) == '1';
    }

    public boolean isEnableConsumeTimesCard(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "consumeTimesCard");
    }

    public boolean isEnableTimesCardList(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "timesCardList");
    }

    public boolean isEnableOrderCenter(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "orderCenter");
    }

    public boolean isEnableDataBoard(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "dataBoard");
    }

    public boolean isEnableOverview(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "overview");
    }

    public boolean isGiftCardManagement(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "giftCard");
    }

    public boolean isEnableSecondaryCard(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "secondaryCard");
    }

    public boolean isEnableOilManager(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "oilManage");
    }

    public boolean isEnableCardManager(List<MenuJsonInfo> menus) {
        return hasMenu(menus, "cardManage");
    }

    /**
     * Depth-first search. Each menu's own code is tested before its children, and the first match
     * anywhere in the tree returns true. A null list, whether at the top or as a node's children,
     * gives false, and that ends the recursion at leaves.
     */
    private static boolean hasMenu(List<MenuJsonInfo> menus, String code) {
        if (menus == null) {
            return false;
        }
        for (MenuJsonInfo menu : menus) {
            // The searched code is on the left of equals, so a menu whose code is null simply
            // fails to match.
            if (code.equals(menu.code) || hasMenu(menu.children, code)) {
                return true;
            }
        }
        return false;
    }
}
