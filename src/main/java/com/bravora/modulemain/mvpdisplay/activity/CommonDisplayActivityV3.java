package com.bravora.modulemain.mvpdisplay.activity;

/**
 * The player screen that demos and panorama devices are routed to: the live view, with the same
 * extras (uid_key, from, channel, return_pre_page, video_type).
 */
public class CommonDisplayActivityV3 extends X35CommonDisplayActivity {
}
