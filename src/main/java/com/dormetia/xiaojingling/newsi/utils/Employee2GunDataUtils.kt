/*
 * Caches the merchant's employee ids and oil product list in this singleton, then writes them as
 * comma-joined ranges into receipt-printer and push-notification settings. loadEmployeeList
 * fetches employees only while employeeArray is empty, orders the ids with the manager first, and
 * hands the set to saveEmployee. getGasolineList fetches oil products once into
 * oilClassifyAllList, filters them by employee ids in getOilSuccess, which rebuilds the sorted
 * oilGunAllList, and saveOilGunData joins those gun ids. Both network paths deliver results on the
 * Android main thread, where the shared collections change, and an empty selection is written as
 * "0".
 */
package com.dormetia.xiaojingling.newsi.utils

import com.dormetia.xiaojingling.newsi.XjlApp
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB
import com.dormetia.xiaojingling.newsi.model.greendao.entity.NotificationSettingEntity
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo
import com.dormetia.xiaojingling.newsi.model.greendao.entity.PrinterNewEntity
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Random

/**
 * @description 确保在页面内调用loadEmployeeList方法后再调用getGasolineList方法
 */
internal object Employee2GunDataUtils {

    /**
     * Insertion-ordered operator ids; being non-empty is what makes later loadEmployeeList calls
     * skip the network.
     */
    @JvmField
    val employeeArray = LinkedHashSet<String>()
    /**
     * Full oil product list, refilled only by a successful, non-empty response and reused on later
     * calls.
     */
    @JvmField
    var oilClassifyAllList: MutableList<OilClassifyItem> = ArrayList()
    /**
     * Rebuilt by every getOilSuccess call and read by saveOilGunData, so it reflects the most
     * recent filtering.
     */
    var oilGunAllList: MutableList<OilGun> = ArrayList()

    /**
     * 加载员工列表，将员工id按照分割符转化为字符串，写入小票设置和推送通知设置
     */
    @JvmStatic
    fun loadEmployeeList(
        printerEntity: PrinterNewEntity? = null,
        notificationEntity: NotificationSettingEntity? = null,
        onSuccess: ((String?) -> Unit)? = null,
        isSave: Boolean = true) {
        // Only an empty cache triggers a request, so the employee list is fetched once per process
        // unless a failed response leaves it empty.
        if (employeeArray.isEmpty()) {
            val info: OperatorInfo = XjlApp.app.mGreenDB.queryLatestOperator()
            val params = HashMap<String, Any>()
            params["appId"] = info.appId
            params["status"] = "1"
            params["random"] = Random().nextInt().toString()
            params["merchantCode"] = info.merchantCode
            // The sign covers the four parameters above and uses the operator key, so it must be
            // added after them.
            params["sign"] = SignUtils.getParametersToString1(params, info.key)
            ApiFactory.getInstance().employeeApi
                .employeeList(params)
                .subscribeOn(Schedulers.io())
                .repeat(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    override fun onNext(basePageInfo: BasePageInfo<EmployeeInfo>) {
                        // Cleared before the success check, so a failed response leaves the set
                        // empty, saveEmployee writes "0", and the next call fetches again.
                        employeeArray.clear()
                        if (basePageInfo.isSucceed()) {
                            processEmployeeList(basePageInfo)
                        }
                        val saveEmployee = saveEmployee(printerEntity, notificationEntity, isSave)
                        onSuccess?.invoke(saveEmployee)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On a network error the caller receives null and neither setting is
                        // changed.
                        onSuccess?.invoke(null)
                    }
                })
        } else {
            val saveEmployee = saveEmployee(printerEntity, notificationEntity, isSave)
            onSuccess?.invoke(saveEmployee)
        }
    }

    @JvmStatic
    fun getGasolineList(
        employeeArray: Array<String>?,
        printerEntity: PrinterNewEntity?,
        notificationEntity: NotificationSettingEntity?,
        onSuccess: (() -> Unit)? = null,
        isSave: Boolean = true
    ){
        // Same cache pattern as the employee list; a single page of up to 100 products is
        // requested.
        if (oilClassifyAllList.isEmpty()){
            val params: HashMap<String, String> = XjlShhtPresenter.initParameters()
            params["currentPage"] = "1"
            params["pageSize"] = "" + 100
            XjlShhtPresenter.putSign(params)
            ApiFactory.getInstance().oilApi.getOilList(params)
                .repeat(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<BasePageInfo<OilClassifyItem>>() {
                    override fun onNext(basePageInfo: BasePageInfo<OilClassifyItem>) {
                        // A failed or empty response keeps the old list and saves nothing, yet
                        // onSuccess is still invoked below.
                        if (basePageInfo.succeed() && !basePageInfo.items.isNullOrEmpty()) {
                            oilClassifyAllList.clear()
                            oilClassifyAllList.addAll(basePageInfo.items)
                            // Filters with the employeeArray parameter passed in, not with the
                            // cached employee set.
                            getOilSuccess(basePageInfo.items, employeeArray)
                            saveOilGunData(notificationEntity, printerEntity, isSave)
                        }
                        onSuccess?.invoke()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        }else{
            getOilSuccess(oilClassifyAllList, employeeArray)
            saveOilGunData(notificationEntity, printerEntity, isSave)
            onSuccess?.invoke()
        }
    }
    /**
     * @param printerEntity 小票设置
     * @param notificationEntity 推送通知设置
     */
    private fun saveEmployee(
        printerEntity: PrinterNewEntity?,
        notificationEntity: NotificationSettingEntity?,
        isSave: Boolean = true
    ): String{
        // For example, the ids {"7","3"} give "7,3", and an empty set gives "0".
        val joinToString = if (employeeArray.isEmpty()) "0" else {
            employeeArray.joinToString(",")
        }
        if (printerEntity != null){
            printerEntity.employeeRange = joinToString
            // With isSave false, the entity is only changed in memory and persisting it is left to
            // the caller.
            if (isSave){
                GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(printerEntity)
            }
        }
        if (notificationEntity!=null){
            notificationEntity.employeeRange = joinToString
            if (isSave){
                GreenDB.getInstance(XjlApp.app).insertOrReplaceNotificationSetting(notificationEntity)
            }
        }
        return joinToString
    }

    /**
     * @desc 将选中的油枪id按照分割符转化为字符串并保存
     * @param notificationEntity 推送通知设置
     * @param printerEntity 小票设置
     */
    private fun saveOilGunData(notificationEntity: NotificationSettingEntity?,
                               printerEntity: PrinterNewEntity?,
                               isSave: Boolean = true){
        // Takes every gun in oilGunAllList, so getOilSuccess must have run first to fill it.
        val selectList = getSelectList(oilGunAllList)
        val joinToString = if (selectList.isEmpty()) "0" else {
            selectList.joinToString(",")
        }
        if (notificationEntity!=null){
            notificationEntity.oilGunRange = joinToString
            if (isSave){
                GreenDB.getInstance(XjlApp.app).insertOrReplaceNotificationSetting(notificationEntity)
            }

        }
        if (printerEntity!=null){
            printerEntity.oilGunRange = joinToString
            if (isSave){
                GreenDB.getInstance(XjlApp.app).insertOrReplacePrinter(printerEntity)
            }
        }
    }

    /**
     * 将返回的员工id加入员工集合，店长排在第一位
     */
    private fun processEmployeeList(basePageInfo: BasePageInfo<EmployeeInfo>) {
        // A null or empty list adds nothing, leaving the set empty.
        basePageInfo.employeeList?.let { list ->
            if (list.isNotEmpty()){
                val operatorList: MutableList<EmployeeInfo> = mutableListOf()
                var managerInfo: EmployeeInfo? = null
                for (info in list) {
                    operatorList.add(info)
                    // If several entries are managers, the last one found is the one moved to the
                    // front.
                    if (info.isManager()) {
                        managerInfo = info
                    }
                }
                //如果包含店长，将店长放于第一位
                if (managerInfo != null) {
                    // Removing and re-inserting at index 0 turns [A, M, B] into [M, A, B], so the
                    // manager id is joined first.
                    operatorList.remove(managerInfo)
                    managerInfo.isSelect = true
                    operatorList.add(0, managerInfo)
                }
                for (info in operatorList) {
                    employeeArray.add(info.operatorId.toString())
                }
            }
        }
    }

    /**
     * 1、筛选员工可见的油品（未限定员工的油品全部选中）
     * 2、获取全部油枪集合并排序
     * @param items 油品列表
     * @param tempEmployeeArray 员工id，为空时不做筛选
     */
    fun getOilSuccess(items: List<OilClassifyItem>?, tempEmployeeArray: Array<String>?) {
        val list = ArrayList<OilClassifyItem>()
        items?.forEach {
            // For example, " 3, ,5" becomes ["3","5"]; null or blank ids mean the product is
            // unrestricted and always selected.
            val strings = it.employeeIds?.split(",")?.map { s -> s.trim() }?.filter { s -> s.isNotBlank() }
            if (strings== null || strings.isEmpty()){
                it.isSelect = true
                list.add(it)
            }else{
                for (id in strings) {
                    // A null array disables filtering; a product is kept when any of its ids is
                    // present, and break prevents adding it twice.
                    if (tempEmployeeArray == null || id.trim() in tempEmployeeArray) {
                        it.isSelect = true
                        list.add(it)
                        break
                    }
                }
            }
        }

        //2、获取全部油枪集合
        oilGunAllList.clear()
        // Guns are grouped per product in input order, flattened, and then reordered by OilGun's
        // own comparison.
        oilGunAllList.addAll(OilGunHelper.changeOilGun(list).values.flatten())
        Collections.sort(oilGunAllList)
    }

    /**
     * 收集油枪id
     */
    fun getSelectList(selectList: List<OilGun>): LinkedHashSet<String> {
        // Repeated gun ids collapse into one entry while the first-seen order is kept.
        val tempSelectList = LinkedHashSet<String>()
        for (classify in selectList) {
            tempSelectList.add(classify.oilGunId)
        }
        return tempSelectList
    }
}
