package com.generalcomp.smonetc.wxapi;

/**
 * The WeChat entry under the application id's package, where the WeChat SDK looks for it; it is
 * the shared WeChat entry screen.
 */
public class WXEntryActivity extends com.dalvafen.EseeNetProj.wxapi.WXEntryActivity {
}
