/*
 * Builds the intent that opens the support screen for a device, carrying the device id, a problem
 * description and the online service flag as extras.
 */
package com.bradelor.moduleperson.activity.supportcenter;

import android.content.Context;
import android.content.Intent;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre support centre screen; the first commit holds none of its content, only the way
 * the other screens open its online service.
 */
public class SupportCenterActivity extends BaseActivity {

    /**
     * Extra keys; the screen that reads the intent must use these same constants.
     */
    public static final String EXTRA_ESEE_ID = "esee_id";
    public static final String EXTRA_IS_ON_LINE_SERVICE = "is_on_line_service";
    public static final String EXTRA_DESCRIPTION = "description";

    /**
     * The intent that opens the online service for a device, with a description of the problem.
     */
    public static Intent intentOnlineService(Context context, String eseeId, String description, boolean isOnLineService) {
        // The intent names its class directly, so it always opens this screen.
        Intent intent = new Intent(context, SupportCenterActivity.class);
        intent.putExtra(EXTRA_ESEE_ID, eseeId);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        intent.putExtra(EXTRA_IS_ON_LINE_SERVICE, isOnLineService);
        return intent;
    }
}
