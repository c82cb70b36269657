package com.bravora.commonutils.pojo;

public class RemoteInfo {
    public static class CapabilitySetClass {}
    public static class RecordScheduleClass {}
    public static class V2AlarmSchClass {}
    public static class DevCoverSetting {}
    public static class Regions {}
    public static class LineClass {}
}
