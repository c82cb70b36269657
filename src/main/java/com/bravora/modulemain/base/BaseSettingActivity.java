package com.bravora.modulemain.base;

/**
 * Base of the device setting screens of the main module.
 */
public abstract class BaseSettingActivity extends BaseActivity {
}
