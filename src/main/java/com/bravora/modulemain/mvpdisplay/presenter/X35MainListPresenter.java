/*
 * Answers main-list questions from shared settings: whether camera groups are enabled in the ODM
 * index and whether the new-version guide should show. A setter stores the guide flag in
 * HabitCache. It holds no state of its own, and init does nothing.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.mvpdisplay.contact.X35MainListContact;

public class X35MainListPresenter extends BasePresenter<X35MainListContact.IView> implements X35MainListContact.Presenter {

    private static final String TAG = "X35DeviceListPresenter";

    @Override
    protected void init() {
    }

    @Override
    public boolean supportGroup() {
        return JAODMManager.mJAODMManager.getJaIndex().getCameraGroup().isEnable();
    }

    @Override
    public boolean shouldShowNewGuide() {
        return HabitCache.shouldShowNewVersionGuide();
    }

    @Override
    public void toggleShowNewGuideStatus(boolean showNewGuide) {
        HabitCache.setShowVersionNewGuide(showNewGuide);
    }

}
