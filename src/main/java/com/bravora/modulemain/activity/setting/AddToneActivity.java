package com.bravora.modulemain.activity.setting;

import com.bravora.modulemain.base.BaseSettingActivity;

/**
 * A device setting screen that the module names (route table or a launching intent) but whose
 * content the first commit does not hold: it opens as an empty setting screen.
 */
public class AddToneActivity extends BaseSettingActivity {
}
