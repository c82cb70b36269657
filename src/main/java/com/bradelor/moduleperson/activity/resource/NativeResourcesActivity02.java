package com.bradelor.moduleperson.activity.resource;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre screen of the pictures and videos saved on the phone; the first commit holds none of its content.
 */
public class NativeResourcesActivity02 extends BaseActivity {
}
