package com.dalvafen.modulelogin.activity;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Login module screen for the user agreement and privacy policy, opened with the extra
 * "intent_protocal_type"; the first commit holds none of its content.
 */
public class ProtocalActivity extends CommonActivity {
}
