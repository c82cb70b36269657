/*
 * Holds a fixed, in-memory set of camera alert events grouped by device and day, built once when
 * the singleton is first initialized. initialize() creates the instance and fills a static list of
 * five device/day entries, each carrying its own event list. getDefault() only returns what
 * initialize() made, so it yields null until initialize() has run. Callers then look up an entry
 * by device name and date and filter its events by type string.
 */
package com.bravora.modulemain.alertmessage;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.EventsDeviceInfo;
import com.bravora.modulemain.pojo.EventsInfo;

import java.util.ArrayList;
import java.util.List;

public class EventsListManager {

    /**
     * Lazily created by initialize(); volatile so the double-checked null test in initialize()
     * sees a fully constructed instance.
     */
    private static volatile EventsListManager sManager;

    public static final String EVENT_DEVICE_INFO = "event_device_info";

    public static final String EVENT_POSITION = "event_position";

    /**
     * Static backing list shared by every accessor; it stays null until addData() runs inside
     * initialize(). Its index order is the order of the adds in addData(), and each entry's events
     * carry that index as their position.
     */
    private static List<EventsDeviceInfo> eventsDeviceInfoList;

    public static final String EVENTS_DATE_1 = "03-12";

    public static final String EVENTS_DATE_2 = "03-11";

    public static final String EVENTS_DEVICE_NAME_1 = "Camera-Living room";

    public static final String EVENTS_DEVICE_NAME_2 = "Camera-Front Door";

    public static final String EVENTS_DEVICE_NAME_3 = "Camera-Parking";

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops a thread that waited on the lock from building and filling the data a
     * second time. Every call returns the same instance.
     */
    public static EventsListManager initialize() {
        if (sManager == null) {
            synchronized (EventsListManager.class) {
                if (sManager == null) {
                    sManager = new EventsListManager();
                    addData();
                }
            }
        }
        return sManager;
    }

    /**
     * Returns the instance without creating it, so it is null if initialize() has never been
     * called.
     */
    public static EventsListManager getDefault() {
        return sManager;
    }

    /**
     * Builds five entries: the three camera names on EVENTS_DATE_1, then the first two names again
     * on EVENTS_DATE_2, so a device name alone does not identify an entry. The add order at the
     * end fixes the indices 0 to 4 that addDevice1() to addDevice5() stamp onto their events;
     * reordering these adds without changing those positions would make the two disagree.
     */
    private static void addData() {
        eventsDeviceInfoList = new ArrayList<>();
        EventsDeviceInfo deviceInfo1 = new EventsDeviceInfo();
        deviceInfo1.setDeviceName(EVENTS_DEVICE_NAME_1);
        deviceInfo1.setDate(EVENTS_DATE_1);
        deviceInfo1.setEventsList(addDevice1());

        EventsDeviceInfo deviceInfo2 = new EventsDeviceInfo();
        deviceInfo2.setDeviceName(EVENTS_DEVICE_NAME_2);
        deviceInfo2.setDate(EVENTS_DATE_1);
        deviceInfo2.setEventsList(addDevice2());

        EventsDeviceInfo deviceInfo3 = new EventsDeviceInfo();
        deviceInfo3.setDeviceName(EVENTS_DEVICE_NAME_3);
        deviceInfo3.setDate(EVENTS_DATE_1);
        deviceInfo3.setEventsList(addDevice3());

        EventsDeviceInfo deviceInfo4 = new EventsDeviceInfo();
        deviceInfo4.setDeviceName(EVENTS_DEVICE_NAME_1);
        deviceInfo4.setDate(EVENTS_DATE_2);
        deviceInfo4.setEventsList(addDevice4());

        EventsDeviceInfo deviceInfo5 = new EventsDeviceInfo();
        deviceInfo5.setDeviceName(EVENTS_DEVICE_NAME_2);
        deviceInfo5.setDate(EVENTS_DATE_2);
        deviceInfo5.setEventsList(addDevice5());

        eventsDeviceInfoList.add(deviceInfo1);
        eventsDeviceInfoList.add(deviceInfo2);
        eventsDeviceInfoList.add(deviceInfo3);
        eventsDeviceInfoList.add(deviceInfo4);
        eventsDeviceInfoList.add(deviceInfo5);
    }

    /**
     * Events for the first entry, listed from latest to earliest time; addHeadImageId may be
     * called more than once, as the sixth event gets two head images.
     */
    private static List<EventsInfo> addDevice1() {
        List<EventsInfo> list = new ArrayList<>();
        EventsInfo info1 = new EventsInfo();
        info1.setType("pet");
        info1.setVideoDuration(18);
        info1.setChannel(0);
        info1.setTime("14:32");
        info1.setImageId(R.mipmap.event_img_001);
        list.add(info1);

        EventsInfo info2 = new EventsInfo();
        info2.setType("pd");
        info2.setVideoDuration(21);
        info2.setChannel(0);
        info2.setTime("12:53");
        info2.setImageId(R.mipmap.event_img_002);
        info2.addHeadImageId(R.mipmap.event_head_001);
        list.add(info2);

        EventsInfo info3 = new EventsInfo();
        info3.setType("pd");
        info3.setVideoDuration(13);
        info3.setChannel(1);
        info3.setTime("11:20");
        info3.setImageId(R.mipmap.event_img_003);
        list.add(info3);

        EventsInfo info4 = new EventsInfo();
        info4.setType("md");
        info4.setVideoDuration(55);
        info4.setChannel(0);
        info4.setTime("9:53");
        info4.setImageId(R.mipmap.event_img_004);
        list.add(info4);

        EventsInfo info5 = new EventsInfo();
        info5.setType("baby");
        info5.setVideoDuration(30);
        info5.setChannel(0);
        info5.setTime("9:30");
        info5.setImageId(R.mipmap.event_img_005);
        list.add(info5);

        EventsInfo info6 = new EventsInfo();
        info6.setType("pd");
        info6.setVideoDuration(38);
        info6.setChannel(1);
        info6.setTime("00:12");
        info6.setImageId(R.mipmap.event_img_006);
        info6.addHeadImageId(R.mipmap.event_head_002);
        info6.addHeadImageId(R.mipmap.event_head_003);
        list.add(info6);

        // Stamps every event with 0, the index this entry gets in eventsDeviceInfoList;
        // addDevice3(), for example, stamps 2 for the third entry added.
        for (EventsInfo info : list) {
            info.setPosition(0);
        }

        return list;
    }

    private static List<EventsInfo> addDevice2() {
        List<EventsInfo> list = new ArrayList<>();
        EventsInfo info1 = new EventsInfo();
        info1.setType("md");
        info1.setVideoDuration(23);
        info1.setChannel(0);
        info1.setTime("12:00");
        info1.setImageId(R.mipmap.event_img_007);
        list.add(info1);

        EventsInfo info2 = new EventsInfo();
        info2.setType("pd");
        info2.setVideoDuration(14);
        info2.setChannel(0);
        info2.setTime("11:53");
        info2.setImageId(R.mipmap.event_img_008);
        list.add(info2);

        EventsInfo info3 = new EventsInfo();
        info3.setType("package");
        info3.setVideoDuration(21);
        info3.setChannel(0);
        info3.setTime("9:06");
        info3.setImageId(R.mipmap.event_img_009);
        list.add(info3);

        EventsInfo info4 = new EventsInfo();
        info4.setType("pd");
        info4.setVideoDuration(38);
        info4.setChannel(0);
        info4.setTime("9:12");
        info4.setImageId(R.mipmap.event_img_010);
        info4.addHeadImageId(R.mipmap.event_head_004);
        list.add(info4);

        for (EventsInfo info : list) {
            info.setPosition(1);
        }

        return list;
    }

    private static List<EventsInfo> addDevice3() {
        List<EventsInfo> list = new ArrayList<>();
        EventsInfo info1 = new EventsInfo();
        info1.setType("car");
        info1.setVideoDuration(36);
        info1.setChannel(0);
        info1.setTime("10:40");
        info1.setImageId(R.mipmap.event_img_011);
        list.add(info1);

        EventsInfo info2 = new EventsInfo();
        info2.setType("pd");
        info2.setVideoDuration(6);
        info2.setChannel(0);
        info2.setTime("10:20");
        info2.setImageId(R.mipmap.event_img_012);
        info2.addHeadImageId(R.mipmap.event_head_005);
        list.add(info2);


        for (EventsInfo info : list) {
            info.setPosition(2);
        }

        return list;
    }

    private static List<EventsInfo> addDevice4() {
        List<EventsInfo> list = new ArrayList<>();
        EventsInfo info1 = new EventsInfo();
        info1.setType("md");
        info1.setVideoDuration(45);
        info1.setChannel(0);
        info1.setTime("11:00");
        info1.setImageId(R.mipmap.event_img_013);
        list.add(info1);

        EventsInfo info2 = new EventsInfo();
        info2.setType("pd");
        info2.setVideoDuration(17);
        info2.setChannel(1);
        info2.setTime("10:03");
        info2.setImageId(R.mipmap.event_img_014);
        info2.addHeadImageId(R.mipmap.event_head_006);
        list.add(info2);

        EventsInfo info3 = new EventsInfo();
        info3.setType("pet");
        info3.setVideoDuration(10);
        info3.setChannel(0);
        info3.setTime("00:32");
        info3.setImageId(R.mipmap.event_img_015);
        list.add(info3);

        for (EventsInfo info : list) {
            info.setPosition(3);
        }

        return list;
    }

    private static List<EventsInfo> addDevice5() {
        List<EventsInfo> list = new ArrayList<>();
        EventsInfo info1 = new EventsInfo();
        info1.setType("pd");
        info1.setVideoDuration(16);
        info1.setChannel(0);
        info1.setTime("11:53");
        info1.setImageId(R.mipmap.event_img_016);
        info1.addHeadImageId(R.mipmap.event_head_007);
        list.add(info1);

        EventsInfo info2 = new EventsInfo();
        info2.setType("pd");
        info2.setVideoDuration(22);
        info2.setChannel(0);
        info2.setTime("08:59");
        info2.setImageId(R.mipmap.event_img_017);
        list.add(info2);

        EventsInfo info3 = new EventsInfo();
        info3.setType("pd");
        info3.setVideoDuration(15);
        info3.setChannel(0);
        info3.setTime("08:45");
        info3.setImageId(R.mipmap.event_img_018);
        list.add(info3);

        for (EventsInfo info : list) {
            info.setPosition(4);
        }

        return list;
    }

    /**
     * Returns the shared list itself, so changes a caller makes to it change what every later
     * lookup sees.
     */
    public List<EventsDeviceInfo> getEventDeviceInfoList() {
        return eventsDeviceInfoList;
    }

    /**
     * Linear search for the first entry matching both name and date. For example ("Camera-Living
     * room", "03-11") returns the fourth entry, while ("Camera-Parking", "03-11") returns null
     * because that camera only has a "03-12" entry. A null date throws NullPointerException at
     * equals.
     */
    public EventsDeviceInfo getEventDeviceInfo(String name, String date) {
        for (EventsDeviceInfo info : eventsDeviceInfoList) {
            if (info.getDeviceName().equals(name) && date.equals(info.getDate())) {
                return info;
            }
        }
        return null;
    }

    /**
     * An empty type returns the entry's own list, not a copy; any other type builds a new list of
     * the events whose type equals it, in stored order. For example, the first entry filtered by
     * "pd" yields its three events at 12:53, 11:20 and 00:12, and a type with no matches yields an
     * empty list.
     */
    public List<EventsInfo> getEventsList(EventsDeviceInfo info, String type) {
        if (type.equals("")) {
            return info.getEventsList();
        }
        List<EventsInfo> list = new ArrayList<>();
        for (EventsInfo eventsInfo : info.getEventsList()) {
            if (eventsInfo.getType().equals(type)) {
                list.add(eventsInfo);
            }
        }
        return list;
    }

}
