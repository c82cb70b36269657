// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it): the
// support requests with replies not yet read. There is no help desk here, so no request has a
// reply: the answer, on the main thread, is an empty list.
package com.junanvision.zendeskmodel.helper;

import android.os.Handler;
import android.os.Looper;

import com.junanvision.zendeskmodel.bean.ZendeskLastRequest;

import java.util.ArrayList;
import java.util.List;

public class ZendeskMessageUnreadHelper {
    private static final ZendeskMessageUnreadHelper INSTANCE = new ZendeskMessageUnreadHelper();

    public interface UnreadCallback {
        void onUnread(List<ZendeskLastRequest> unreadRequests);
    }

    public static ZendeskMessageUnreadHelper getInstance() {
        return INSTANCE;
    }

    /** Asks which requests have unread replies, waiting at most timeoutMs for the help desk. */
    public void getRequestUnread(long timeoutMs, final UnreadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onUnread(new ArrayList<ZendeskLastRequest>());
            }
        });
    }
}
