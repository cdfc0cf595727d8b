package com.beldalin.e.core.api;

import com.beldalin.e.common.vo.SessionUser;

/**
 * 用户基础服务,由应用实现
 */
public interface UserBaseService {

    /**
     * 获得当前会话用户,没有时为null
     * @return
     */
    SessionUser getSessionUser();
}
