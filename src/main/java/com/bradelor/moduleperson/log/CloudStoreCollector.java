package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Collects the log of a visit to the cloud store.
 */
public interface CloudStoreCollector extends IStsLogCollector {
}
