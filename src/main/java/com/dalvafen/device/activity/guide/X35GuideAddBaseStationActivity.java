/*
 * First page of the base station guide: shows the server's pre-add step and moves on to the
 * charging guide.
 */
package com.dalvafen.device.activity.guide;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.guide.adapt.X35GuideAddBaseStationAdapt;

/**
 * Guide page before adding a base station; next opens the charging guide.
 */
public class X35GuideAddBaseStationActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        // Must run before getInfo, which reads the instructions loaded here.
        transformTargetPage(PAGE_ADD);
        data.setDefaultImg(defaultImgUrl.get(PAGE_ADD).getImg());
        data.setContent((String) getInfo(0).get("content"));
        data.setImgUrl((String) getInfo(0).get("img"));
        initPageAdapt(new X35GuideAddBaseStationAdapt(this));
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> {
            // The extras this page was opened with are passed on, so the next guide page sees the
            // same ones.
            Router.build("com.dalvafen.device.activity.guide.X35GuideChargeActivity")
                    .with(getIntent().getExtras())
                    .go(this);
        });
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
