/*
 * Contract for channel naming: the presenter reads arguments, renames channels from an
 * index-to-name map and exposes each channel's match state and id, while the view hears completion
 * or a failure code.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.Map;

public class X35BaseStationChannelNameContact {
    public interface IView extends IBaseView{
        void modifyNameFinish();

        void modifyNameFailed(int errorCode);
    }

    public interface Presenter extends IBasePresenter<IView>{
        void setArguments(Bundle arguments);

        Bundle getExtraBundle();

        void modifyChannelName(Map<Integer, String> nameMap);

        boolean[] getChannelMatchStatus();

        String getChannelMatchId(int index);
    }

}
