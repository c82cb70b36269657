/*
 * Records one cloud-service order payment: callers set order, device, payment and renewal fields,
 * and the record adds nothing of its own when content is generated.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class CloudPayLogger extends CommonStsLog implements CloudPayLogCollector {
    /**
     * get returns null for an unset OrderID, which is not equal to "", so only an OrderID set
     * explicitly to the empty string blocks upload.
     */
    @Override
    protected boolean verifySelf() {
        //部分参数为可选，以orderID作为标识
        return !"".equals(get("OrderID"));
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public String getSource() {
        return "OrderPay";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }


    @Override
    public void payResult(int result) {
        put("PayResult", result);
    }

    @Override
    public void payDetail(String detail) {
        put("PayDetail", detail);
    }

    @Override
    public void deviceID(String ID) {
        put("DeviceID", ID);
    }

    @Override
    public void orderID(String ID) {
        put("OrderID", ID);
    }

    @Override
    public void orderResult(int result) {
        put("OrderResult", result);
    }

    @Override
    public void renewStatus(int current) {
        put("Renew", current);
    }
}
