/*
 * Carries in removeList the recordings to drop; the public field is set directly by the poster.
 */
package com.bravora.modulemain.event;

import com.bravora.modulemain.pojo.RecordItemInfoV3;

import java.util.List;

/**
 * Posted on JAEventBus when recordings are taken out of the download queue by the user.
 */
public class DownloadProcessRemoveEvent {

    public List<RecordItemInfoV3> removeList;
}
