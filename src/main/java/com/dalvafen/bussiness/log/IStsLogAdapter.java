/*
 * Takes each record that StsLogManager passes on and sends it.
 */
package com.dalvafen.bussiness.log;

/**
 * Sends log records to a log service.
 */
public interface IStsLogAdapter {

    void commit(IStsLog log);
}
