package com.dalvafen.bussiness.device;

/**
 * Connection parameters a connector keeps for a connect key.
 */
public interface IParamEntry {
}
