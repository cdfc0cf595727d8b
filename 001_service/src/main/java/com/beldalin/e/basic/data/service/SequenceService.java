package com.beldalin.e.basic.data.service;

import com.beldalin.e.common.annotation.Author;

/**
*
* Description: 序列号生产服务<br>
*/
@Author(author = "Sample Author",
        website = "http://www.sample-site.example",
        contact = "qq群 100000000")
public interface SequenceService {

    /**
     * 获得指定元素的序列号
     * @param elementId
     * @return
     */
    long getNextSequenceNum(String elementId);

    /**
     * 默认生成全局元素序列号
     * @return
     */
    long getNextSequenceNum();
}
