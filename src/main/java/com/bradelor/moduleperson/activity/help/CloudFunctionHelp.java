package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre screen explaining the cloud storage functions, opened from the cloud store; the first commit holds none of its content.
 */
public class CloudFunctionHelp extends BaseActivity {
}
