/*
 * Gives the pairing screen its title, step lines and image from the cached networking guide of the
 * base station currently being added. Each getter repeats the same lookup through
 * AddBaseStationCache and walks down to the device pairing instruction list. It always reads the
 * second instruction, at index 1. Any missing level gives null, or an empty array for the step
 * lines.
 */
package com.dalvafen.device.mvp.presenter;

import com.dalvafen.device.mvp.contact.X35BaseStationPairContact;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.util.List;

public class X35BaseStationPairPresenter extends BasePresenter<X35BaseStationPairContact.IView> implements X35BaseStationPairContact.Presenter{

    @Override
    protected void init() {

    }

    @Override
    public String getConfigTitle() {
        String aid = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(aid);
        if (addDeviceGuideInfo != null && addDeviceGuideInfo.getData() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
            List<AddDeviceGuideInfo.Instruction> instructionList = addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
            // Needs at least two instructions, because index 1 is read.
            if (instructionList != null && !instructionList.isEmpty() && instructionList.size() > 1) {
                // With two instructions, this returns the second one's title.
                return instructionList.get(1).getTitle();
            }
        }
        return null;
    }

    @Override
    public String[] getConfigStepDescription() {
        String aid = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(aid);
        if (addDeviceGuideInfo != null && addDeviceGuideInfo.getData() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
            List<AddDeviceGuideInfo.Instruction> instructionList = addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
            if (instructionList != null && !instructionList.isEmpty() && instructionList.size() > 1) {
                String content = instructionList.get(1).getContent();
                if (content != null) {
                    // Splits the content on newline characters; for example "A\nB" gives {"A",
                    // "B"}.
                    return content.split("\\n");
                }
            }
        }
        // Gives an empty array instead of null, so callers can loop without a null check.
        return new String[0];
    }

    @Override
    public String getConfigImgUrl() {
        String aid = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(aid);
        if (addDeviceGuideInfo != null && addDeviceGuideInfo.getData() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide() != null
                && addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
            List<AddDeviceGuideInfo.Instruction> instructionList = addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
            if (instructionList != null && !instructionList.isEmpty() && instructionList.size() > 1) {
                // Gives the image URL of the same second instruction that supplies the title and
                // steps.
                return instructionList.get(1).getImg();
            }
        }
        return null;
    }
}
