/*
 * Last guide page, on the motion sensor's detection area: fixed text and picture, then next closes
 * the add flow through backToMain.
 */
package com.dalvafen.device.activity.guide;

import com.dalvafen.device.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.activity.guide.adapt.X35GuidePIRInfraredEffectiveAdapt;

/**
 * Guide to the motion sensor's range; next ends the add flow.
 */
public class X35GuidePIRInfraredEffectiveActivity extends X35GuideCommonDisplayActivity {
    @Override
    void initSpecialPage() {
        // PAGE_PIR has no branch in transformTargetPage, so no server steps load and the title is
        // left as it was.
        transformTargetPage(PAGE_PIR);
        data.setDefaultImg(defaultImgUrl.get(PAGE_PIR).getImg());
        data.setContent(getString(SrcStringManager.SRC_Addevice_Please_check_following));
        // The picture URL carries the drawable's resource id as text.
        data.setImgUrl(String.valueOf(R.drawable.x35_setting_detect_pir_area));
        initPageAdapt(new X35GuidePIRInfraredEffectiveAdapt(this));
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(view -> backToMain(1, true, 0));
        iv_title_back.setOnClickListener(view -> onBackPressed());
    }
}
