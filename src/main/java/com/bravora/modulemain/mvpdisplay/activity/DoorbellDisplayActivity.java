package com.bravora.modulemain.mvpdisplay.activity;

import com.bravora.modulemain.base.BaseActivity;

/**
 * Main module screen that the route table names; the first commit holds none of its content.
 */
public class DoorbellDisplayActivity extends BaseActivity {
}
