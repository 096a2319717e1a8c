/*
 * Builds, for one database, a session that holds one DAO per entity table and hands them out
 * through getters. For each of the ten DAOs, the constructor clones the config from the shared
 * map. It gives the clone an identity scope of the requested type, builds the DAO on it and
 * registers that DAO under its entity class, so session-wide calls can find it by class. All ten
 * DAOs share this session and its database. The cloned configs stay as fields so clear() can empty
 * every DAO's entity cache in one call.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.dao;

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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one instance of every DAO for a database and registers each for its entity class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs passed in; each carries the identity scope its DAO caches
     * entities in, and clear() resets them.
     */
    private final DaoConfig operatorInfoDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig remarkEntityDaoConfig;
    private final DaoConfig localPrinterDaoConfig;
    private final DaoConfig printerNewEntityDaoConfig;
    private final DaoConfig printTemplateEntityDaoConfig;
    private final DaoConfig orderDetailInfoDaoConfig;
    private final DaoConfig notificationSettingEntityDaoConfig;
    private final DaoConfig customPayTypeEntityDaoConfig;
    private final DaoConfig historyRecordDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and returned by the getters, so every
     * caller of this session shares the same instance.
     */
    private final OperatorInfoDao operatorInfoDao;
    private final UserEntityDao userEntityDao;
    private final RemarkEntityDao remarkEntityDao;
    private final LocalPrinterDao localPrinterDao;
    private final PrinterNewEntityDao printerNewEntityDao;
    private final PrintTemplateEntityDao printTemplateEntityDao;
    private final OrderDetailInfoDao orderDetailInfoDao;
    private final NotificationSettingEntityDao notificationSettingEntityDao;
    private final CustomPayTypeEntityDao customPayTypeEntityDao;
    private final HistoryRecordDao historyRecordDao;

    /**
     * daoConfigMap must hold a config for each of the ten DAO classes below; a missing entry makes
     * get return null and the clone call throw NullPointerException. type decides whether the DAOs
     * cache loaded entities by key (IdentityScopeType.Session) or not at all (None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared config in the map untouched, so the identity scope set next
        // belongs to this session alone and two sessions never share cached entities.
        operatorInfoDaoConfig = daoConfigMap.get(OperatorInfoDao.class).clone();
        // The scope is set before the DAO is built because the DAO takes its identity scope from
        // the config when it is constructed.
        operatorInfoDaoConfig.initIdentityScope(type);
        operatorInfoDao = new OperatorInfoDao(operatorInfoDaoConfig, this);
        // Registering by entity class lets the session's generic calls, such as insert(entity) or
        // load(Class, key), route to this DAO; each block below repeats the same four steps for
        // its own entity.
        registerDao(OperatorInfo.class, operatorInfoDao);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        registerDao(UserEntity.class, userEntityDao);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).clone();
        remarkEntityDaoConfig.initIdentityScope(type);
        remarkEntityDao = new RemarkEntityDao(remarkEntityDaoConfig, this);
        registerDao(RemarkEntity.class, remarkEntityDao);

        localPrinterDaoConfig = daoConfigMap.get(LocalPrinterDao.class).clone();
        localPrinterDaoConfig.initIdentityScope(type);
        localPrinterDao = new LocalPrinterDao(localPrinterDaoConfig, this);
        registerDao(LocalPrinter.class, localPrinterDao);

        printerNewEntityDaoConfig = daoConfigMap.get(PrinterNewEntityDao.class).clone();
        printerNewEntityDaoConfig.initIdentityScope(type);
        printerNewEntityDao = new PrinterNewEntityDao(printerNewEntityDaoConfig, this);
        registerDao(PrinterNewEntity.class, printerNewEntityDao);

        printTemplateEntityDaoConfig = daoConfigMap.get(PrintTemplateEntityDao.class).clone();
        printTemplateEntityDaoConfig.initIdentityScope(type);
        printTemplateEntityDao = new PrintTemplateEntityDao(printTemplateEntityDaoConfig, this);
        registerDao(PrintTemplateEntity.class, printTemplateEntityDao);

        orderDetailInfoDaoConfig = daoConfigMap.get(OrderDetailInfoDao.class).clone();
        orderDetailInfoDaoConfig.initIdentityScope(type);
        orderDetailInfoDao = new OrderDetailInfoDao(orderDetailInfoDaoConfig, this);
        registerDao(OrderDetailInfo.class, orderDetailInfoDao);

        notificationSettingEntityDaoConfig = daoConfigMap.get(NotificationSettingEntityDao.class).clone();
        notificationSettingEntityDaoConfig.initIdentityScope(type);
        notificationSettingEntityDao = new NotificationSettingEntityDao(notificationSettingEntityDaoConfig, this);
        registerDao(NotificationSettingEntity.class, notificationSettingEntityDao);

        customPayTypeEntityDaoConfig = daoConfigMap.get(CustomPayTypeEntityDao.class).clone();
        customPayTypeEntityDaoConfig.initIdentityScope(type);
        customPayTypeEntityDao = new CustomPayTypeEntityDao(customPayTypeEntityDaoConfig, this);
        registerDao(CustomPayTypeEntity.class, customPayTypeEntityDao);

        historyRecordDaoConfig = daoConfigMap.get(HistoryRecordDao.class).clone();
        historyRecordDaoConfig.initIdentityScope(type);
        historyRecordDao = new HistoryRecordDao(historyRecordDaoConfig, this);
        registerDao(HistoryRecord.class, historyRecordDao);
    }

    /**
     * Empties every DAO's identity scope, so objects loaded earlier are no longer served from
     * cache and the next query reads rows from the database again; the DAOs and configs stay
     * usable.
     */
    public void clear() {
        operatorInfoDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        remarkEntityDaoConfig.clearIdentityScope();
        localPrinterDaoConfig.clearIdentityScope();
        printerNewEntityDaoConfig.clearIdentityScope();
        printTemplateEntityDaoConfig.clearIdentityScope();
        orderDetailInfoDaoConfig.clearIdentityScope();
        notificationSettingEntityDaoConfig.clearIdentityScope();
        customPayTypeEntityDaoConfig.clearIdentityScope();
        historyRecordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance made in the constructor; every getter below does the same and never
     * creates a new DAO.
     */
    public OperatorInfoDao getOperatorInfoDao() {
        return operatorInfoDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public RemarkEntityDao getRemarkEntityDao() {
        return remarkEntityDao;
    }

    public LocalPrinterDao getLocalPrinterDao() {
        return localPrinterDao;
    }

    public PrinterNewEntityDao getPrinterNewEntityDao() {
        return printerNewEntityDao;
    }

    public PrintTemplateEntityDao getPrintTemplateEntityDao() {
        return printTemplateEntityDao;
    }

    public OrderDetailInfoDao getOrderDetailInfoDao() {
        return orderDetailInfoDao;
    }

    public NotificationSettingEntityDao getNotificationSettingEntityDao() {
        return notificationSettingEntityDao;
    }

    public CustomPayTypeEntityDao getCustomPayTypeEntityDao() {
        return customPayTypeEntityDao;
    }

    public HistoryRecordDao getHistoryRecordDao() {
        return historyRecordDao;
    }

}
