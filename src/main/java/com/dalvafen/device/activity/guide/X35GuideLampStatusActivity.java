/*
 * Shows the server's pairing step, what the lamp should be doing, and on next leaves the guide for
 * the base station pairing screen.
 */
package com.dalvafen.device.activity.guide;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.guide.adapt.X35GuideLampStatusPageAdapt;

/**
 * Lamp status guide; once the lamp flashes, next starts pairing the base station.
 */
public class X35GuideLampStatusActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        // Loads the pairing instructions; without a server guide the card's content and picture
        // URL stay null and only the default picture is set.
        transformTargetPage(PAGE_LAMP);
        data.setDefaultImg(defaultImgUrl.get(PAGE_LAMP).getImg());
        data.setContent((String) getInfo(0).get("content"));
        data.setImgUrl((String) getInfo(0).get("img"));
        initPageAdapt(new X35GuideLampStatusPageAdapt(this));
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> {
            // The pairing screen gets this page's extras unchanged.
            Router.build("com.dalvafen.device.mvp.activity.X35BaseStationMatchActivity")
                    .with(getIntent().getExtras())
                    .go(this);
        });
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
