/*
 * Holds one greenDAO DaoSession on the SQLite database named by XJL_SHHT_DB and offers query,
 * insert and delete helpers for users, operators, quick remarks, printers, orders, print
 * templates, spec history, custom pay types and notification settings. An instance is reached only
 * through getInstance, which builds the session once. The latest user and operator are written
 * into a static SparseArray when inserted, and the queryLatest methods read that cache before
 * falling back to a newest-LoginTime query. The Bluetooth printer helpers and getPrinterNewList
 * first resolve the current operator through XjlApp.app.mGreenDB, then filter PrinterNewEntity
 * rows by that operator's id and device type.
 */
package com.dormetia.xiaojingling.newsi.model.greendao;

import android.content.Context;
import android.util.SparseArray;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.DaoMaster;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.DaoSession;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.LocalPrinterDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.NotificationSettingEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.OperatorInfoDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.OrderDetailInfoDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.PrintTemplateEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.PrinterNewEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.RemarkEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.dao.UserEntityDao;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.HistoryRecord;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrintTemplateEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.RemarkEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.evtevex.time.DateUtils;

import java.util.List;
import java.util.Objects;

/**
 * Single process-wide entry to the greenDAO session for database "xjl_db". The latest user and
 * operator are cached in a static SparseArray shared by every caller. The cached operator is
 * removed when its login account is deleted.
 */
public class GreenDB {
    /**
     * Database name passed to MySQLiteOpenHelper. A different name would open a different database
     * file.
     */
    private static final String XJL_SHHT_DB = "xjl_db";
    /**
     * volatile makes a fully built instance visible to other threads under the double-checked
     * locking in getInstance.
     */
    private static volatile GreenDB mGreenDB;
    /**
     * The two cache keys only need to be distinct ints. Each key must hold just its own type,
     * because reads cast the stored object back to OperatorInfo or UserEntity.
     */
    private static final int KEY_OPERATOR = 0b1000111;
    private static final int KEY_USER = 0b1001000;
    /**
     * Static and raw-typed, so it is shared with every reader and lives as long as the class. The
     * casts on read are what rely on the key discipline above.
     */
    private static SparseArray mSparseArray = new SparseArray();
    private DaoSession mDaoSession;
    /**
     * Same DAO that mDaoSession.getOperatorInfoDao() returns, kept so the operator queries below
     * can skip the lookup.
     */
    private OperatorInfoDao mOperatorInfoDao;

    private GreenDB(Context context) {
        // The writable database and session are opened once, here, and reused by every method
        // afterwards.
        mDaoSession = new DaoMaster(new MySQLiteOpenHelper(context, XJL_SHHT_DB, null).getWritableDatabase()).newSession();
        mOperatorInfoDao = mDaoSession.getOperatorInfoDao();
    }

    /**
     * The context is used only on the first call that creates the instance; later calls ignore it
     * and return the same object.
     */
    public static GreenDB getInstance(Context context) {
        if (mGreenDB == null) {
            synchronized (GreenDB.class) {
                if (mGreenDB == null) {
                    mGreenDB = new GreenDB(context);
                }
            }
        }
        return mGreenDB;
    }


    /**
     * 查询单条操作员数据
     *
     * @param operatorId
     * @return
     */
    public OperatorInfo queryRawOperator(String operatorId) {
        // greenDAO's unique() returns null when no row matches and throws when more than one does.
        return mDaoSession.getOperatorInfoDao().queryBuilder().where(OperatorInfoDao.Properties.OperatorId.eq(operatorId)).unique();
    }

    /**
     * 根据用户名,查询单条用户数据
     *
     * @return
     */
    public UserEntity queryRawUser(String userName) {
        // Same unique() rule: null for an unknown user name, and an exception if two rows share
        // the name.
        return mDaoSession.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.UserName.eq(userName)).unique();
    }

    /**
     * 插入快捷备注
     *
     * @param remarkEntity
     */
    public long insertRemark(RemarkEntity remarkEntity) {
        // Returns the row id that greenDAO assigns on insert.
        return mDaoSession.getRemarkEntityDao().insert(remarkEntity);
    }

    /**
     * 删除快捷备注
     *
     * @param remarkEntity
     */
    public void deleteRemark(RemarkEntity remarkEntity) {
        mDaoSession.getRemarkEntityDao().delete(remarkEntity);
    }

    /**
     * 查询商家的所有快捷备注数据
     *
     * @param merchantCode
     * @return
     */
    public List<RemarkEntity> queryRawRemark(String merchantCode) {
        // Returns an empty list, not null, when the merchant has no remarks.
        return mDaoSession.getRemarkEntityDao().queryBuilder().where(RemarkEntityDao.Properties.MerchantCode.eq(merchantCode)).list();
    }

    /**
     * 插入或更新登录用户
     *
     * @param userEntity
     * @return
     */
    public long insertOrReplaceUser(UserEntity userEntity) {
        // The cache is set before the database write, so queryLatestUser returns this entity from
        // now on, whatever its LoginTime is, until the process ends.
        mSparseArray.put(KEY_USER, userEntity);
        return mDaoSession.getUserEntityDao().insertOrReplace(userEntity);
    }

    /**
     * 插入或更新登录操作员
     *
     * @param operatorInfo
     * @return
     */
    public long insertOrReplaceOperator(OperatorInfo operatorInfo) {
        // Same order as for users: the last operator inserted becomes the cached "latest", even if
        // an older LoginTime is stored in it.
        mSparseArray.put(KEY_OPERATOR, operatorInfo);
        return mDaoSession.getOperatorInfoDao().insertOrReplace(operatorInfo);
    }

    public boolean selectOperator(OperatorInfo operatorInfo) {

        // True when at least one row has this operatorId. The rows are loaded as a list and then
        // counted.
        return mDaoSession.getOperatorInfoDao().queryBuilder().where(OperatorInfoDao.Properties.OperatorId.eq(operatorInfo.getOperatorId())).list().size() > 0;
    }

    /*
     * 寻找最后登录的账户
     */
    public OperatorInfo queryLatestOperator() {
        // A cache hit returns at once without touching the database.
        OperatorInfo operatorInfo = (OperatorInfo) mSparseArray.get(KEY_OPERATOR);
        if (operatorInfo != null) {
            return operatorInfo;
        }

        // Fallback: the row with the highest LoginTime. For example, with LoginTime 100 and 200,
        // the 200 row is returned and cached.
        List<OperatorInfo> operatorInfos = mOperatorInfoDao.queryBuilder().orderDesc(OperatorInfoDao
                .Properties.LoginTime).limit(1).list();

        // On an empty table the result stays null and nothing is cached, so the next call queries
        // again.
        if (operatorInfos != null && !operatorInfos.isEmpty()) {
            operatorInfo = operatorInfos.get(0);
            mSparseArray.put(KEY_OPERATOR, operatorInfo);
        }

        return operatorInfo;
    }

    /*
     * 拿到所有已经登录的账户
     */
    public List<OperatorInfo> queryAllOperator() {
        return mOperatorInfoDao.queryBuilder().orderDesc(OperatorInfoDao
                .Properties.LoginTime).list();
    }

    /**
     * 删除指定的已经登录的账户
     */
    public void deleteLoginAccount(OperatorInfo operatorInfo) {
        // Deletes by primary key, so only the id of the argument matters.
        mOperatorInfoDao.deleteByKey(operatorInfo.id);
        OperatorInfo cached = (OperatorInfo) mSparseArray.get(KEY_OPERATOR);
        // Objects.equals also covers null ids. The cache is dropped only when it holds the deleted
        // operator, so queryLatestOperator then re-reads the database.
        if (cached != null && Objects.equals(cached.id, operatorInfo.id)) {
            mSparseArray.remove(KEY_OPERATOR);
        }
    }

    /**
     * 清除 账户登录表
     */
    public void deleteAllLoginAccount() {
        if (mDaoSession != null && mDaoSession.getPrintTemplateEntityDao() != null) {
            // Removes every operator row and the cached operator, so queryLatestOperator returns
            // null until a new insert. The cached user is left in place.
            mDaoSession.getOperatorInfoDao().deleteAll();
            mSparseArray.remove(KEY_OPERATOR);
        }
    }

    /**
     * 寻找最后登录的账户
     *
     * @return
     */
    public UserEntity queryLatestUser() {
        // Same cache-then-database lookup as queryLatestOperator, using the user key and the user
        // table.
        UserEntity userEntity = (UserEntity) mSparseArray.get(KEY_USER);
        if (userEntity != null) {
            return userEntity;
        }
        List<UserEntity> UserEntitys = mDaoSession.getUserEntityDao().queryBuilder()
                .orderDesc(UserEntityDao.Properties.LoginTime).limit(1).list();

        if (UserEntitys != null && !UserEntitys.isEmpty()) {
            userEntity = UserEntitys.get(0);
            mSparseArray.put(KEY_USER, userEntity);
        }
        return userEntity;
    }

    /**
     * 拿到所有已经登录的账户
     *
     * @return
     */
    public List<UserEntity> queryAllUser() {
        // All users, newest LoginTime first.
        return mDaoSession.getUserEntityDao().queryBuilder().
                orderDesc(UserEntityDao.Properties.LoginTime).list();
    }

    /**
     * 删除列表中已经关闭的打印机
     *
     * @param key
     */
    public void deletePrinterByKey(long key) {
        mDaoSession.getLocalPrinterDao().deleteByKey(key);
    }

    /**
     * 获取当前操作员下所有的打印机
     *
     * @param operatorNo
     * @return
     */
    public List<LocalPrinter> loadAllPrinter(String operatorNo) {
        return mDaoSession.getLocalPrinterDao().queryBuilder().where(LocalPrinterDao.Properties.OperatorNo.eq(operatorNo)).list();
    }

    /**
     * 编辑或者添加打印机
     *
     * @param localPrinter
     * @return
     */
    public long insertOrReplacePrinter(LocalPrinter localPrinter) {
        return mDaoSession.getLocalPrinterDao().insertOrReplace(localPrinter);
    }

    /**
     * 添加本地打印机
     *
     * @param datas
     */
    public void insertOrReplaceInTxPrinter(List<LocalPrinter> datas) {
        // All printers are written in one transaction, each replacing any row with the same key.
        mDaoSession.getLocalPrinterDao().insertOrReplaceInTx(datas);
    }


    /**
     * 添加订单记录
     *
     * @param orderDetailInfo
     */

    synchronized public long insertOrder(OrderDetailInfo orderDetailInfo) {
        // synchronized makes the lookup and the insert one step for callers on this instance. A
        // second insert of the same outTradeNo returns 0 and writes nothing. If duplicates already
        // exist, unique() in loadOrderBy throws.
        if (loadOrderBy(orderDetailInfo.outTradeNo) != null) {
            return 0;
        }
        return mDaoSession.getOrderDetailInfoDao().insert(orderDetailInfo);
    }

    /**
     * 添加订单记录
     *
     * @param orderDetailInfo
     */

    public long insertOrReplaceOrder(OrderDetailInfo orderDetailInfo) {
        // Not synchronized and with no duplicate check: it replaces any row with the same primary
        // key.
        return mDaoSession.getOrderDetailInfoDao().insertOrReplace(orderDetailInfo);
    }

    /**
     * 添加订单记录
     *
     * @param datas
     */
    public void insertOrReplaceInTxOrder(List<OrderDetailInfo> datas) {
        // Passing true asks greenDAO to set primary keys on the entities after the transactional
        // write.
        mDaoSession.getOrderDetailInfoDao().insertOrReplaceInTx(datas, true);
    }

    /**
     * 按收款日期降序查询订单列表
     *
     * @return
     */
    public List<OrderDetailInfo> loadOrder(String merchantCode) {
        // SQL applies ORDER BY before LIMIT, so this returns the 4 newest orders by PayTime, even
        // though limit is called first in the builder.
        return mDaoSession.getOrderDetailInfoDao().queryBuilder()
                .where(OrderDetailInfoDao.Properties.MerchantCode.eq(merchantCode))
                .limit(4)
                .orderDesc(OrderDetailInfoDao.Properties.PayTime)
                .list();
    }

    public List<OrderDetailInfo> loadOrder(String merchantCode, String operatorNo) {
        // Same 4-newest rule, narrowed to orders whose OperatorId equals operatorNo.
        return mDaoSession.getOrderDetailInfoDao().queryBuilder()
                .where(OrderDetailInfoDao.Properties.MerchantCode.eq(merchantCode),
                        OrderDetailInfoDao.Properties.OperatorId.eq(operatorNo))
                .limit(4)
                .orderDesc(OrderDetailInfoDao.Properties.PayTime)
                .list();
    }

    /**
     * 根据商家编码查询最新订单
     *
     * @param merchantCode
     * @return
     */
    public OrderDetailInfo loadLastOrder(String merchantCode) {
        // Sorted newest PayTime first and limited to one row. It returns null when the merchant
        // has no orders.
        List<OrderDetailInfo> orderDetailInfoList = mDaoSession.getOrderDetailInfoDao().queryBuilder()
                .where(OrderDetailInfoDao.Properties.MerchantCode.eq(merchantCode))
                .orderDesc(OrderDetailInfoDao.Properties.PayTime)
                .limit(1)
                .list();

        if (orderDetailInfoList == null || orderDetailInfoList.isEmpty()) {
            return null;
        }

        return orderDetailInfoList.get(0);
    }

    /**
     * 根据商家编码查询最新订单(包括员工管理传操作员的情况)
     *
     * @param merchantCode
     * @return
     */
    public OrderDetailInfo loadLastOrder(String merchantCode, String operatorNo) {
        // Like the one-argument form, but it also needs OperatorId to match. An operator with no
        // orders gives null.
        List<OrderDetailInfo> orderDetailInfoList = mDaoSession.getOrderDetailInfoDao().queryBuilder()
                .where(OrderDetailInfoDao.Properties.MerchantCode.eq(merchantCode),
                        OrderDetailInfoDao.Properties.OperatorId.eq(operatorNo))
                .orderDesc(OrderDetailInfoDao.Properties.PayTime)
                .limit(1)
                .list();

        if (orderDetailInfoList == null || orderDetailInfoList.isEmpty()) {
            return null;
        }

        return orderDetailInfoList.get(0);
    }

    /**
     * 根据外部交易号查询订单
     *
     * @param outTradeNo
     * @return
     */
    public OrderDetailInfo loadOrderBy(String outTradeNo) {
        // Used by insertOrder for its duplicate check. It returns null when the number is unknown.
        return mDaoSession.getOrderDetailInfoDao().queryBuilder().where(OrderDetailInfoDao.Properties.OutTradeNo.eq(outTradeNo)).unique();
    }

    /**
     * 清空所有订单
     */
    public void deleteAllOrder() {
        // Deletes all order rows through the session, for every merchant.
        mDaoSession.deleteAll(OrderDetailInfo.class);
    }

    /**
     * 向表中添加所有数据
     *
     * @param list
     */
    public void insertPrintTemplate(List<PrintTemplateEntity> list) {

        // Does nothing when the session or template DAO is missing. Otherwise templates with
        // existing keys are replaced in one transaction.
        if (mDaoSession != null && mDaoSession.getPrintTemplateEntityDao() != null) {

            mDaoSession.getPrintTemplateEntityDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * 清空所有打印机模板数据
     */
    public void deleteAllPrintTemplate() {
        if (mDaoSession != null && mDaoSession.getPrintTemplateEntityDao() != null) {
            mDaoSession.getPrintTemplateEntityDao().deleteAll();
        }
    }

    /**
     * 获得模板表 Dao
     *
     * @return
     */
    public PrintTemplateEntityDao getPrintTemplateDao() {
        // Hands out the DAO itself, so callers can query templates beyond the helpers here.
        return mDaoSession.getPrintTemplateEntityDao();
    }

    /**
     * 获取历史商品规格
     *
     * @return List<HistoryRecord>
     */
    public List<HistoryRecord> getAllHistorySpec() {
        // All history specs, with no filter or ordering.
        return mDaoSession.getHistoryRecordDao().queryBuilder().list();
    }

    public List<CustomPayTypeEntity> getAllCustomPay() {

        if (mDaoSession != null && mDaoSession.getCustomPayTypeEntityDao() != null) {
            // Returns null only when the session or DAO is missing. Otherwise it returns a list,
            // which may be empty.
            return mDaoSession.getCustomPayTypeEntityDao().queryBuilder().list();
        } else return null;

    }

    public void cleanCustomPay() {
        if (mDaoSession != null && mDaoSession.getCustomPayTypeEntityDao() != null) {
            mDaoSession.getCustomPayTypeEntityDao().deleteAll();
        }
    }


    public void addCustomPay(CustomPayTypeEntity entity) {
        if (mDaoSession != null && mDaoSession.getCustomPayTypeEntityDao() != null) {
            // Inserts the entity, or replaces the row with its key. The call is skipped under the
            // same null guard.
            mDaoSession.getCustomPayTypeEntityDao().insertOrReplace(entity);
        }
    }

    /**
     * 删除这个历史规格
     *
     * @param id
     */
    public void removeSpecById(long id) {
        mDaoSession.getHistoryRecordDao().deleteByKey(id);
    }

    /**
     * 添加一条商品规格到历史
     *
     * @param spec
     */
    public void addSpecToHistory(HistoryRecord spec) {
        mDaoSession.getHistoryRecordDao().insert(spec);
    }

    /**
     * 编辑或者添加打印机
     *
     * @param printerNewEntity
     * @return
     */
    public long insertOrReplacePrinter(PrinterNewEntity printerNewEntity) {
        // Overload for PrinterNewEntity. Java picks it over the LocalPrinter overload by the
        // argument's static type.
        return mDaoSession.getPrinterNewEntityDao().insertOrReplace(printerNewEntity);
    }

    /**
     * 删除列表中已经关闭的打印机
     *
     * @param key
     */
    public void deletePrinterNewByKey(long key) {
        mDaoSession.getPrinterNewEntityDao().deleteByKey(key);
    }

    /**
     * 插入蓝牙打印机
     *
     * @return 0
     */
    public int insertOrReplaceBluetoohPrinter(String address) {
        // The current operator comes from the app-held GreenDB's queryLatestOperator, so the cache
        // is consulted first.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo != null) {
            // Device type 3 is the type this method writes for the Bluetooth printer row. Only the
            // current operator's rows of that type are considered.
            List<PrinterNewEntity> data = mDaoSession.getPrinterNewEntityDao().queryBuilder().where(PrinterNewEntityDao.Properties.OperatorNo.eq(operatorInfo.operatorId), PrinterNewEntityDao.Properties.PrinterDeviceType.eq(3)).list();
            if (data != null && data.size() > 0) {

                // Only the first match gets the new MAC address, so its other settings are kept.
                PrinterNewEntity printerNewEntity = data.get(0);
                printerNewEntity.setMac(address);
                insertOrReplacePrinter(printerNewEntity);

            } else {

                // No row yet: a new one is built with status 1, print count 1 and a modify time
                // taken from the current clock.
                PrinterNewEntity printerNewEntity = new PrinterNewEntity();
                printerNewEntity.setOperatorNo(operatorInfo.operatorId);
                printerNewEntity.setPrinterDeviceType(3);
                printerNewEntity.setStatus(1);
                printerNewEntity.setPrintCount(1);
                printerNewEntity.setGmtModify(DateUtils.getMillon(System.currentTimeMillis()));
                printerNewEntity.setMac(address);

                insertOrReplacePrinter(printerNewEntity);


            }

        } else {
            // Returns 0 on every path: no operator, updated row, or new row.
            return 0;
        }
        return 0;
    }

    /**
     * 移除蓝牙打印机
     */
    public void removeBluetoohPrinter() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo != null) {
            List<PrinterNewEntity> data = mDaoSession.getPrinterNewEntityDao().queryBuilder().where(PrinterNewEntityDao.Properties.OperatorNo.eq(operatorInfo.operatorId), PrinterNewEntityDao.Properties.PrinterDeviceType.eq(3)).list();
            if (data != null && data.size() > 0) {

                // Deletes only the first type-3 row for the current operator. Nothing happens when
                // there is no operator or no row.
                deletePrinterNewByKey(data.get(0).getId());
            }
        }
    }

    public List<PrinterNewEntity> getAllPrinterNew(String operatorNo) {
        return mDaoSession.getPrinterNewEntityDao().queryBuilder().where(PrinterNewEntityDao.Properties.OperatorNo.eq(operatorNo)).list();
    }

    public List<PrinterNewEntity> getPrinterNewList(int type) {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo != null) {
            // Null when there is no current operator; otherwise all of that operator's printers of
            // the given type.
            return mDaoSession.getPrinterNewEntityDao().queryBuilder().where(PrinterNewEntityDao.Properties.OperatorNo.eq(operatorInfo.operatorId), PrinterNewEntityDao.Properties.PrinterDeviceType.eq(type)).list();
        } else return null;
    }

    /**
     * 保存推送设置
     *
     * @param notificationSettingEntity
     * @return
     */
    public long insertOrReplaceNotificationSetting(NotificationSettingEntity notificationSettingEntity) {
        // Replaces any stored setting with the same primary key.
        return mDaoSession.getNotificationSettingEntityDao().insertOrReplace(notificationSettingEntity);
    }

    /**
     * 获取推送设置
     *
     * @param operatorNo
     * @return
     */
    public NotificationSettingEntity getNotificationSettingNew(String operatorNo) {
        List<NotificationSettingEntity> notificationSettingEntities = mDaoSession.getNotificationSettingEntityDao().queryBuilder().where(NotificationSettingEntityDao.Properties.OperatorNo.eq(operatorNo)).list();
        // Returns the first matching setting, or null when the operator has none.
        return notificationSettingEntities != null && !notificationSettingEntities.isEmpty() ? notificationSettingEntities.get(0) : null;
    }
}
