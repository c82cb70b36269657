// Stands in for com.tencent.scanlib's scan result (no registry serves the library): the text of a
// decoded code and its format.
package com.tencent.scanlib.model;

public class ScanResult {
    private final String mData;
    private final String mTypeName;

    public ScanResult(String data, String typeName) {
        mData = data;
        mTypeName = typeName;
    }

    public String getData() {
        return mData;
    }

    public String getTypeName() {
        return mTypeName;
    }
}
