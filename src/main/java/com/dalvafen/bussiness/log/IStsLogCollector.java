package com.dalvafen.bussiness.log;

/**
 * Gathers the fields of a log record and uploads it.
 */
public interface IStsLogCollector {

    /**
     * @return false when the record is not complete and was not sent
     */
    boolean upload();
}
