/*
 * Shows the server's charging step for the base station being added, with its own default picture,
 * and sends the user on to the lamp status guide.
 */
package com.dalvafen.device.activity.guide;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.guide.adapt.X35GuideChargeAdapt;

/**
 * Charging guide; next opens the lamp (pairing) guide.
 */
public class X35GuideChargeActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        // Loads the charging instructions that getInfo then reads.
        transformTargetPage(PAGE_CHARGE);
        data.setDefaultImg(defaultImgUrl.get(PAGE_CHARGE).getImg());
        data.setContent((String) getInfo(0).get("content"));
        data.setImgUrl((String) getInfo(0).get("img"));
        initPageAdapt(new X35GuideChargeAdapt(this));
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> {
            // Forwards this page's extras unchanged to the lamp page.
            Router.build("com.dalvafen.device.activity.guide.X35GuideLampStatusActivity")
                    .with(getIntent().getExtras())
                    .go(this);
        });
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
