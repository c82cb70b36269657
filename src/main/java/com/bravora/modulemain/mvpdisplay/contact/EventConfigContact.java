/*
 * Declares record-source flags and the contract between an event configuration view and its
 * presenter. The presenter binds and unbinds functions on the view and supplies Bundles for the
 * download and cloud-service pages. The view's one default method lets implementations skip the
 * humanoid label.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class EventConfigContact {

    /**
     * TYPE_RECORD_CLOUD and TYPE_RECORD_TF_CARD occupy separate bits, so both can be combined as
     * 0x01 | 0x02 = 0x03 while TYPE_RECORD_NONE stays 0. A test with & against either flag still
     * succeeds on the combined value.
     */
    public static final int TYPE_RECORD_NONE = 0x00;

    public static final int TYPE_RECORD_CLOUD = 0x01;

    public static final int TYPE_RECORD_TF_CARD = 0x02;

    public interface IView extends IBaseView{

        void bindChangeChannelFunction();

        void bindDownloadVideoFunction();

        void unbindDownloadVideoFunction();

        void bindFastReplayFunction();

        void unbindFastReplayFunction();

        void bindPanoramaFunction();

        void bindAspectFunction();

        void bindCloudServiceFunction();

        void unbindCloudServiceFunction();

        void bindCruiseFunction();

        void unbindCruiseFunction();

        /**
         * Default no-op, so only views that show the label need to override it.
         */
        default void showHumanoidTypeLabel() {

        }

        void unbindPanoramaFunction();

        void unbindInstallModeFunction();

        void setEventBlockColor(int tintColor, int textColor);

        void updateAspect(float aspect);

        void updatePlayModeSwitch(boolean forceChange, int selectMode, int canSelect, String channel);
    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle arguments);

        Bundle configDownloadPage(boolean checkDownload, long currentMs);

        /**
         * 功能配置
         */
        void configFunction();

        void selectChannel(int channel);

        void selectChannel(int channel, boolean close);

        void configDownloadFunction(boolean checkDownload);

        boolean isAlertCloudClose();

        void setAlertCloudClose(boolean isClose);

        void setAlertNvrTimeSync(boolean isClose);

        boolean isAlertNvrTimeSync();

        void gotoCloudStoreIfCan();

        Bundle getCloudServiceBundle();

        String getDeviceName();

        void gotoCloudMigrateIfCan();

        boolean isLTEDevDisableOtherCard();
    }
}
