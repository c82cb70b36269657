package com.bravora.modulemain.activity.democenter;

import com.bravora.modulemain.base.BaseActivity;

/**
 * Main module screen that the route table names; the first commit holds none of its content.
 */
public class ShowDemoCenterActivity extends BaseActivity {
}
