/*
 * Setter-style interface through which ad code reports one ad's load, show, error and click
 * events, plus its id, URLs, source, area, position and exposure duration, into a log collector.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * 广告统计接口
 */
public interface ADLogCollector extends IStsLogCollector {
    void type(int type);
    void error(boolean self, String msg);
    void mediaUrl(String url);
    void skipUrl(String url);
    void show(boolean self);
    void load(boolean self);
    void click();
    void adId(String id);
    void ExDur(int start);
    void AdSource(int value);
    void Area(int value);
    void IDS(String value);
    void setPosition(int position);
    void adType(int adType);
    void Play(int value);
}
