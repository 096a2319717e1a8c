/*
 * Declares the form-encoded POST calls for staff: query, add, modify, role list and employee list.
 * All of them sit under open/employee/, relative to the base URL, and return RxJava 2 Observables.
 */
package com.dormetia.xiaojingling.newsi.model.api;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RoleInfo;
import com.dormetia.xiaojingling.newsi.model.entity.UserDetailsEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEmployeeApi {

    // 员工相关
    @FormUrlEncoded
    @POST("open/employee/query")
    Observable<UserDetailsEntity> queryUser(@FieldMap Map<String, String> queryMap);

    /**
     * Retrofit turns each value of an Object map into a form field through its string conversion,
     * which for plain objects falls back to toString(). Null keys or values are rejected.
     */
    @FormUrlEncoded
    @POST("open/employee/add")
    Observable<BaseInfo> add(@FieldMap Map<String, Object> queryMap);

    @FormUrlEncoded
    @POST("open/employee/modify")
    Observable<BaseInfo> modify(@FieldMap Map<String, Object> queryMap);

    @FormUrlEncoded
    @POST("open/employee/roles")
    Observable<BasePageInfo<RoleInfo>> roles(@FieldMap Map<String, Object> queryMap);

    /**
     * employeeList, employeeListResponse and employeeList2 all post to the same path. They differ
     * only in the map's value type and in whether the body is parsed into a page or left raw.
     */
    @FormUrlEncoded
    @POST("open/employee/list")
    Observable<BasePageInfo<EmployeeInfo>> employeeList(@FieldMap Map<String, Object> queryMap);

    @FormUrlEncoded
    @POST("open/employee/list")
    Observable<ResponseBody> employeeListResponse(@FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("open/employee/list")
    Observable<BasePageInfo<EmployeeInfo>> employeeList2(@FieldMap Map<String, String> queryMap);

}
