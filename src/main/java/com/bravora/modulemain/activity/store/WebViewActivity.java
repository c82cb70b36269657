package com.bravora.modulemain.activity.store;

import com.bravora.modulemain.base.BaseActivity;

/**
 * Main module screen that the route table names; the first commit holds none of its content.
 */
public class WebViewActivity extends BaseActivity {
}
