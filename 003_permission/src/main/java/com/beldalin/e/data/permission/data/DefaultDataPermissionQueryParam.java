package com.beldalin.e.data.permission.data;

/**
 * 默认的数据权限查询参数
 */
public class DefaultDataPermissionQueryParam extends DataPermissionQueryParam {

}
