package com.bradelor.moduleperson.activity.share;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre screen managing the devices shared with others; the first commit holds none of its content.
 */
public class DeviceShareManageActivity extends BaseActivity {
}
