/*
 * Collects the fields of one cloud payment log: payment and order results, detail text, device and
 * order IDs, and renewal state.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * 云存支付统计接口
 */
public interface CloudPayLogCollector extends IStsLogCollector {
    void payResult(int result);

    void payDetail(String detail);

    void deviceID(String ID);

    void orderID(String ID);

    void orderResult(int result);

    void renewStatus(int current);
}
