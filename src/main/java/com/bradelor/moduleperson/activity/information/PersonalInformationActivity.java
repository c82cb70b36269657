package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre screen of the account's information; the first commit holds none of its content.
 */
public class PersonalInformationActivity extends BaseActivity {
}
