package com.dalvafen.device.activity.smartlink;

import com.dalvafen.device.activity.base.BaseActivity;

/**
 * A screen of the add-device flows that the route table or the add pages name; the first commit
 * holds none of its own code, so it is the module's base screen only.
 */
public class SmartLinkDeviceActivity extends BaseActivity {
}
