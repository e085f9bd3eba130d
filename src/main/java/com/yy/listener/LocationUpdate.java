package com.yy.listener;

import com.baidu.location.BDLocation;

/**
 * 定位结果回调；定位失败时 location 为 null
 */
public interface LocationUpdate {

    /**
     * Check location for null before reading any of its fields.
     */
    public void update(BDLocation location);

}
