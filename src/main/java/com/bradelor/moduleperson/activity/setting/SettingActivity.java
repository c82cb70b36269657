package com.bradelor.moduleperson.activity.setting;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre settings screen; the first commit holds none of its content.
 */
public class SettingActivity extends BaseActivity {
}
