package com.beldalin.e.data.permission.api;

import com.beldalin.e.common.vo.ResultData;
import com.beldalin.e.data.permission.data.DataStrategyParam;

import java.util.List;

/**
 * 数据策略服务,由应用实现
 */
public interface DataStrategyService {

	/**
	 * 获得用户在指定唯一标识下的数据策略(QL片段)
	 * @param param
	 * @return
	 */
	ResultData<List<String>> getDataStrategyByUserId(DataStrategyParam param);
}
