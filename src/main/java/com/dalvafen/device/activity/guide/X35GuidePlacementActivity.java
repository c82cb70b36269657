/*
 * Shows the server's placement step for the base station and on next opens the preview of its
 * cameras.
 */
package com.dalvafen.device.activity.guide;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.guide.adapt.X35GuidePlacementAdapt;

/**
 * Placement guide; next opens the preview of the base station's cameras.
 */
public class X35GuidePlacementActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        // Loads the placement steps; getInfo(0) then gives the first one or an empty map.
        transformTargetPage(PAGE_PLACEMENT);
        data.setDefaultImg(defaultImgUrl.get(PAGE_PLACEMENT).getImg());
        data.setContent((String) getInfo(0).get("content"));
        data.setImgUrl((String) getInfo(0).get("img"));
        initPageAdapt(new X35GuidePlacementAdapt(this));
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> {
            // This page's extras go on to the preview screen unchanged.
            Router.build("com.dalvafen.device.mvp.activity.X35BaseStationPreviewActivity")
                    .with(getIntent().getExtras())
                    .go(this);
        });
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
