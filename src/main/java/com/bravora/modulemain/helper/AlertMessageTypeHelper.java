/*
 * Supplies the message-type codes and the two option lists built from them.
 * getAlertMessageTypeList pairs codes with string resource ids from SrcStringManager, while
 * getEventTypeList pairs a different set of codes with fixed English labels. Each builder creates
 * a fresh list, stores it in its static field and returns it. Both take a flag that prepends an
 * "all types" entry whose code is the empty string.
 */
package com.bravora.modulemain.helper;

import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageTypeHelper {

    /**
     * Short codes that identify each alert or event category; only some of them are placed in the
     * lists built below.
     */
    public static final String MESSAGE_TYPE_MOTION_DETECT = "md";
    public static final String MESSAGE_TYPE_HUMANOID_DETECTION = "hd";
    public static final String MESSAGE_TYPE_FACE_DETECTION = "fd"; //fd人脸
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    public static final String MESSAGE_TYPE_PERSON_DETECTION = "pd";
    public static final String MESSAGE_TYPE_PET_DETECTION = "pet";
    public static final String MESSAGE_TYPE_BABY_DETECTION = "baby";
    public static final String MESSAGE_TYPE_PACKAGE_DETECTION = "package";
    public static final String MESSAGE_TYPE_CAR_DETECTION = "car";

    private static List<AlertMessageType> alertMessageTypeList;

    /**
     * Builds the list in a fixed order: the optional all-types entry, then motion, humanoid, face
     * and TF-card error. With containAll true it has 5 entries, with false it has 4. A new list
     * replaces the static field on every call, so a list handed out earlier is left as it was.
     */
    public static List<AlertMessageType> getAlertMessageTypeList(boolean containAll) {
        alertMessageTypeList = new ArrayList<>();
        if (containAll){
            alertMessageTypeList.add(new AlertMessageType("", SrcStringManager.SRC_AlarmMessage_all_type));
        }
        alertMessageTypeList.add(new AlertMessageType(MESSAGE_TYPE_MOTION_DETECT, SrcStringManager.SRC_alarmMessage_msgType_md));
        alertMessageTypeList.add(new AlertMessageType(MESSAGE_TYPE_HUMANOID_DETECTION, SrcStringManager.SRC_devicesetting_Humanoid_detection1));
        alertMessageTypeList.add(new AlertMessageType(MESSAGE_TYPE_FACE_DETECTION, SrcStringManager.SRC_devicesetting_face_detection));
        alertMessageTypeList.add(new AlertMessageType(MESSAGE_TYPE_TF_ERROR, SrcStringManager.SRC_alarm_tf_exception));
        return alertMessageTypeList;
    }

    /**
     * Pairs a type code with the id of its display string; both fields can be changed through
     * setters.
     */
    public static class AlertMessageType {
        private String type;
        private int typeStrResourceId;

        public AlertMessageType(String type, int typeStrResourceId) {
            this.type = type;
            this.typeStrResourceId = typeStrResourceId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypeStrResourceId() {
            return typeStrResourceId;
        }

        public void setTypeStrResourceId(int typeStrResourceId) {
            this.typeStrResourceId = typeStrResourceId;
        }
    }

    private static List<EventType> eventTypeList;

    /**
     * Follows the same pattern as the alert list, but for motion, person, pet, baby, package and
     * car, giving 7 entries with containAll and 6 without. The labels are literal English text
     * rather than resource ids.
     */
    public static List<EventType> getEventTypeList(boolean containAll) {
        eventTypeList = new ArrayList<>();
        if (containAll){
            eventTypeList.add(new EventType("", "All types"));
        }
        eventTypeList.add(new EventType(MESSAGE_TYPE_MOTION_DETECT, "Motion Detection"));
        eventTypeList.add(new EventType(MESSAGE_TYPE_PERSON_DETECTION, "Person Detection"));
        eventTypeList.add(new EventType(MESSAGE_TYPE_PET_DETECTION, "Pet Detection"));
        eventTypeList.add(new EventType(MESSAGE_TYPE_BABY_DETECTION, "Baby Detection"));
        eventTypeList.add(new EventType(MESSAGE_TYPE_PACKAGE_DETECTION, "Package Detection"));
        eventTypeList.add(new EventType(MESSAGE_TYPE_CAR_DETECTION, "Car Detection"));

        return eventTypeList;
    }


    public static class EventType {
        private String type;
        private String typeStr;

        public EventType(String type, String typeStr) {
            this.type = type;
            this.typeStr = typeStr;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

    }

}
