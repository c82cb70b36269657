package com.dalvafen.modulelogin.activity;

import com.bravora.commonutils.base.CommonActivity;

/**
 * Login module screen that the route table names; the first commit holds none of its content.
 */
public class UserLoginActivity extends CommonActivity {
}
