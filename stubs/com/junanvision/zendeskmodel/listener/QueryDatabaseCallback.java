// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it): the
// app's store of which support requests were read.
package com.junanvision.zendeskmodel.listener;

import com.junanvision.zendeskmodel.bean.ZendeskLastRequest;

import java.util.List;

public interface QueryDatabaseCallback {
    List<ZendeskLastRequest> queryRequestList();

    void putHasRead(ZendeskLastRequest request);

    void putHasRead(List<ZendeskLastRequest> requestList);
}
