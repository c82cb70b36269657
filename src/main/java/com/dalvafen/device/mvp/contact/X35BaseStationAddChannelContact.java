/*
 * Contract between the channel-pairing screen and its presenter. The presenter pairs or stops
 * pairing, reports the paired channel's index and id, renames it and builds a help Intent. The
 * view receives a pair result with optional messages and an end signal, and ModifyListener carries
 * the rename outcome.
 */
package com.dalvafen.device.mvp.contact;

import android.content.Intent;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

public class X35BaseStationAddChannelContact {

    public interface IView extends IBaseView {

        void configResult(boolean result, List<String> info);

        void configEnd(boolean needRefresh);

    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArgument(Intent intent);

        boolean getMatchResult();

        void startPairChannel();

        void stopPairChannel();

        int getPairChannelIndex();

        String getMatchChannelId();

        boolean canKeepOnPair();

        void modifyChannelName(String newName, ModifyListener listener);

        Intent getHelpPageIntent();

    }

    public interface ModifyListener {

        void modifyResult(boolean result);

    }

}
