package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Person centre help and feedback screen, opened with the extras "newhelpandfeedback" and "product_suggest"; the first commit holds none of its content.
 */
public class HelpAndFeedBackActivity extends BaseActivity {
}
