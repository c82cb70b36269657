/*
 * Sets up the store-card install check step of the guide. initSpecialPage fills the shared display
 * data and style, then gives the page a single-card adapter. initSpecialEvent wires navigation:
 * both the next button and the dimmed tv_content_flash_no text open the placement step with this
 * screen's extras passed along.
 */
package com.dalvafen.device.activity.guide;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.adapt.X35GuideStoreCardInstallCheckAdapt;

public class X35GuideStoreInstallCheckActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        transformTargetPage(3);
        initSpecialData();
        initSpecialStyle();
        initPageAdapt(new X35GuideStoreCardInstallCheckAdapt(this));
    }

    /**
     * The default image comes from entry 3 of defaultImgUrl, the same index passed to
     * transformTargetPage. The text and image URL come from the first info map, under the keys
     * content and img.
     */
    private void initSpecialData() {
        data.setDefaultImg(defaultImgUrl.get(3).getImg());
        data.setContent((String) getInfo(0).get("content"));
        data.setImgUrl((String) getInfo(0).get("img"));
    }
    private void initSpecialStyle() {
        tv_content_flash_no.setTextColor(getResources().getColor(R.color.guide_installer_store_later));
        tv_content_flash_no.setAlpha(0.5f);
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> {
            Router.build("com.dalvafen.device.activity.guide.X35GuidePlacementActivity")
                    .with(getIntent().getExtras())
                    .go(getBaseContext());
        });
        tv_content_flash_no.setOnClickListener(view->{
            Router.build("com.dalvafen.device.activity.guide.X35GuidePlacementActivity")
                    .with(getIntent().getExtras())
                    .go(getBaseContext());
        });
        iv_title_back.setOnClickListener(view -> {
            onBackPressed();
        });
    }
}
