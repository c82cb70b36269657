package com.bradelor.moduleperson.activity.systemmessage;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre screen of the system messages; the first commit holds none of its content.
 */
public class SystemMessageActivity extends BaseActivity {
}
