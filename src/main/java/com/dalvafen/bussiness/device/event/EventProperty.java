/*
 * Describes one record segment: its index, type, start and end times (as seconds and as local
 * strings), duration and time points, plus splitSelf to break it into pieces.
 */
package com.dalvafen.bussiness.device.event;

import java.util.List;

public interface EventProperty {
	int getIndex();

	int getType();

	int getStartTime();

	String getLocalStartTime();

	String getLocalEndTime();

	int getDuration();

	int getEndTime();

	int getFinalStartTimePoint();

	List<EventProperty> splitSelf();

    List<Integer> getTimePoints();

    boolean isHumanoidType();
}
