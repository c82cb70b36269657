/*
 * Models a nested tree of preview and playback settings that Gson can fill from a document whose
 * keys match the field names, with two keys, "180" and "360", remapped by annotation because a
 * Java field name can't start with a digit. The root holds scalar flags and numbers plus four
 * option beans; DeviceOption branches into single-device, NVR and gateway sections, and the
 * single-device branch splits again into general and panorama settings. Each panorama half holds
 * wall and ceil install modes with a patrol block. VideoRatioBean is reused by three branches,
 * while the four patrol classes are separate copies with the same two fields. No method does more
 * than read or store a field, so a missing key leaves 0, false or null, and callers must check
 * each level for null before descending.
 */
package com.bravora.commonutils.odm.round2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree; the four nested option beans are null until set or filled, while the scalar
 * fields always have a value.
 */
public class JAPreviewPlayback {

    /**
     * scaleGain and scaleMax are stored independently: nothing here checks one against the other
     * or bounds either, so a missing key gives 0.0 and 0 and passes through unchanged.
     */
    private float scaleGain;
    private int scaleMax;
    /**
     * Capitalized so it is a legal identifier; the lowercase spelling is a reserved word, which is
     * also why the setter parameter is named anInterface.
     */
    private int Interface;
    private PresetOptionBean PresetOption;
    private DeviceOptionBean DeviceOption;
    private ColorBean Color;
    private PtzOptionBean PtzOption;
    private boolean AlarmSwitch;
    private boolean CloudPromotion;
    /**
     * These three force flags default to false when their keys are absent, so absence and an
     * explicit false can't be told apart.
     */
    private boolean forcePlayLocal;
    private boolean forcePTZ;
    private boolean forceLightCtrl;

    public boolean isForceLightCtrl() {
        return forceLightCtrl;
    }

    public void setForceLightCtrl(boolean forceLightCtrl) {
        this.forceLightCtrl = forceLightCtrl;
    }

    public boolean isForcePTZ() {
        return forcePTZ;
    }

    public void setForcePTZ(boolean forcePTZ) {
        this.forcePTZ = forcePTZ;
    }

    public boolean isForcePlayLocal() {
        return forcePlayLocal;
    }

    public void setForcePlayLocal(boolean forcePlayLocal) {
        this.forcePlayLocal = forcePlayLocal;
    }

    public boolean isCloudPromotion() {
        return CloudPromotion;
    }

    /**
     * The parameter differs from the field only by case, so the bare name on the left is the
     * field; giving the parameter the field's exact name would need this. to avoid a
     * self-assignment.
     */
    public void setCloudPromotion(boolean cloudPromotion) {
        CloudPromotion = cloudPromotion;
    }

    public boolean isAlarmSwitch() {
        return AlarmSwitch;
    }

    public void setAlarmSwitch(boolean alarmSwitch) {
        AlarmSwitch = alarmSwitch;
    }

    public float getScaleGain() {
        return scaleGain;
    }

    public void setScaleGain(float scaleGain) {
        this.scaleGain = scaleGain;
    }

    public int getScaleMax() {
        return scaleMax;
    }

    public void setScaleMax(int scaleMax) {
        this.scaleMax = scaleMax;
    }

    public int getInterface() {
        return Interface;
    }

    /**
     * Uses a different parameter name because the lowercase interface is reserved, so no this.
     * qualifier is needed.
     */
    public void setInterface(int anInterface) {
        Interface = anInterface;
    }

    public PresetOptionBean getPresetOption() {
        return PresetOption;
    }

    public void setPresetOption(PresetOptionBean presetOption) {
        PresetOption = presetOption;
    }

    public DeviceOptionBean getDeviceOption() {
        return DeviceOption;
    }

    public void setDeviceOption(DeviceOptionBean deviceOption) {
        DeviceOption = deviceOption;
    }

    public ColorBean getColor() {
        return Color;
    }

    public void setColor(ColorBean color) {
        Color = color;
    }

    public PtzOptionBean getPtzOption() {
        return PtzOption;
    }

    public void setPtzOption(PtzOptionBean ptzOption) {
        PtzOption = ptzOption;
    }

    /**
     * Holds one int displayMode; it has the same shape as PtzOptionBean but is a separate type, so
     * one can't be assigned to the other.
     */
    public static class PresetOptionBean {

        private int displayMode;

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }

    /**
     * Groups three device-kind sections and a preview flag; each section is filled or left null on
     * its own, so having one set says nothing about the others.
     */
    public static class DeviceOptionBean {

        private SingleDeviceBean SingleDevice;
        private NVRBean NVR;
        private GatewayBean Gateway;
        private boolean ShowPreviewEnable;

        public SingleDeviceBean getSingleDevice() {
            return SingleDevice;
        }

        public void setSingleDevice(SingleDeviceBean singleDevice) {
            SingleDevice = singleDevice;
        }

        public NVRBean getNVR() {
            return NVR;
        }

        /**
         * this. is required because the parameter has exactly the field's name; without it the
         * field would stay null.
         */
        public void setNVR(NVRBean NVR) {
            this.NVR = NVR;
        }

        public GatewayBean getGateway() {
            return Gateway;
        }

        public void setGateway(GatewayBean Gateway) {
            this.Gateway = Gateway;
        }

        public boolean isShowPreviewEnable() {
            return ShowPreviewEnable;
        }

        public void setShowPreviewEnable(boolean showPreviewEnable) {
            ShowPreviewEnable = showPreviewEnable;
        }

        /**
         * Splits single-device settings into a General part and a Panorama part, each null until
         * set.
         */
        public static class SingleDeviceBean {

            private GeneralBean General;
            private PanoramaBean Panorama;

            public GeneralBean getGeneral() {
                return General;
            }

            public void setGeneral(GeneralBean General) {
                this.General = General;
            }

            public PanoramaBean getPanorama() {
                return Panorama;
            }

            public void setPanorama(PanoramaBean panorama) {
                Panorama = panorama;
            }

            /**
             * Ability is a bare int with no range check; VideoRatio uses the shared
             * VideoRatioBean, so its shape matches the NVR and gateway sections.
             */
            public static class GeneralBean {

                private int Ability;
                private VideoRatioBean VideoRatio;
                private VideoClarityBean VideoClarity;

                public int getAbility() {
                    return Ability;
                }

                public void setAbility(int Ability) {
                    this.Ability = Ability;
                }

                public VideoRatioBean getVideoRatio() {
                    return VideoRatio;
                }

                public void setVideoRatio(VideoRatioBean VideoRatio) {
                    this.VideoRatio = VideoRatio;
                }

                /**
                 * No setter exists for VideoClarity; Gson writes fields directly by reflection, so
                 * deserialization still fills it, but other Java code has no way to set it through
                 * this class.
                 */
                public VideoClarityBean getVideoClarity() {
                    return VideoClarity;
                }
            }

            /**
             * Holds the two panorama halves; the field names _$180 and _$360 exist only to form
             * legal identifiers, and the external keys come from the annotations.
             */
            public static class PanoramaBean {
                /**
                 * Maps the key "180" onto _$180; the getter and setter names follow the field, not
                 * the key, so code reads this value via get_$180.
                 */
                @SerializedName("180")
                private _$180Bean _$180;
                /**
                 * Same mapping for the key "360"; dropping the annotation would make Gson look for
                 * a key named _$360 instead.
                 */
                @SerializedName("360")
                private _$360Bean _$360;

                public _$180Bean get_$180() {
                    return _$180;
                }

                public void set_$180(_$180Bean _$180) {
                    this._$180 = _$180;
                }

                public _$360Bean get_$360() {
                    return _$360;
                }

                public void set_$360(_$360Bean _$360) {
                    this._$360 = _$360;
                }

                /**
                 * DefaultInstallMode is a plain int and nothing here ties it to whether wall or
                 * ceil is set in InstallMode; both can be null even when the default is nonzero.
                 */
                public static class _$180Bean {

                    private int Ability;
                    private InstallModeBean InstallMode;
                    private int DefaultInstallMode;

                    public int getAbility() {
                        return Ability;
                    }

                    public void setAbility(int Ability) {
                        this.Ability = Ability;
                    }

                    public InstallModeBean getInstallMode() {
                        return InstallMode;
                    }

                    public void setInstallMode(InstallModeBean InstallMode) {
                        this.InstallMode = InstallMode;
                    }

                    public int getDefaultInstallMode() {
                        return DefaultInstallMode;
                    }

                    public void setDefaultInstallMode(int DefaultInstallMode) {
                        this.DefaultInstallMode = DefaultInstallMode;
                    }

                    /**
                     * The keys wall and ceil are lowercase here while the fields inside them are
                     * capitalized, so each level must keep its own spelling for name-based mapping
                     * to work.
                     */
                    public static class InstallModeBean {

                        private WallBean wall;
                        private CeilBean ceil;

                        public WallBean getWall() {
                            return wall;
                        }

                        public void setWall(WallBean wall) {
                            this.wall = wall;
                        }

                        public CeilBean getCeil() {
                            return ceil;
                        }

                        public void setCeil(CeilBean ceil) {
                            this.ceil = ceil;
                        }

                        /**
                         * DisplayMode and DefaultDisplayMode are independent ints; nothing here
                         * checks that they agree, and both read 0 when absent. Patrol stays null
                         * unless its block is present.
                         */
                        public static class WallBean {

                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBeanX Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            /**
                             * The lowercase parameter lets the bare Enable on the left resolve to
                             * the field.
                             */
                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int DisplayMode) {
                                this.DisplayMode = DisplayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                                this.DefaultDisplayMode = DefaultDisplayMode;
                            }

                            public PatrolBeanX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanX Patrol) {
                                this.Patrol = Patrol;
                            }

                            /**
                             * Same two fields as PatrolBean, PatrolBeanXX and PatrolBeanXXX, but a
                             * distinct type, so code that handles patrol settings for all four
                             * wall and ceil positions has to deal with four types or copy fields
                             * one by one.
                             */
                            public static class PatrolBeanX {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }

                        /**
                         * Mirrors WallBean field for field, but the two are separate classes, so a
                         * field added to one is not seen by the other.
                         */
                        public static class CeilBean {

                            private boolean Enable;
                            private int DisplayMode;
                            private int DefaultDisplayMode;
                            private PatrolBean Patrol;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int DisplayMode) {
                                this.DisplayMode = DisplayMode;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                                this.DefaultDisplayMode = DefaultDisplayMode;
                            }

                            public PatrolBean getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBean Patrol) {
                                this.Patrol = Patrol;
                            }

                            public static class PatrolBean {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean DefaultStart) {
                                    this.DefaultStart = DefaultStart;
                                }
                            }
                        }
                    }
                }

                /**
                 * Same shape as _$180Bean but built from the X-suffixed install-mode types, so a
                 * value from one half can't be assigned to the other without copying field by
                 * field.
                 */
                public static class _$360Bean {

                    private int Ability;
                    private InstallModeBeanX InstallMode;
                    private int DefaultInstallMode;

                    public int getAbility() {
                        return Ability;
                    }

                    public void setAbility(int Ability) {
                        this.Ability = Ability;
                    }

                    public InstallModeBeanX getInstallMode() {
                        return InstallMode;
                    }

                    public void setInstallMode(InstallModeBeanX InstallMode) {
                        this.InstallMode = InstallMode;
                    }

                    public int getDefaultInstallMode() {
                        return DefaultInstallMode;
                    }

                    public void setDefaultInstallMode(int DefaultInstallMode) {
                        this.DefaultInstallMode = DefaultInstallMode;
                    }

                    public static class InstallModeBeanX {

                        private WallBeanX wall;
                        private CeilBeanX ceil;

                        public WallBeanX getWall() {
                            return wall;
                        }

                        public void setWall(WallBeanX wall) {
                            this.wall = wall;
                        }

                        public CeilBeanX getCeil() {
                            return ceil;
                        }

                        public void setCeil(CeilBeanX ceil) {
                            this.ceil = ceil;
                        }

                        /**
                         * Declares Patrol before DefaultDisplayMode, unlike WallBean; the order
                         * has no effect on name-based mapping, which matches by field name alone.
                         */
                        public static class WallBeanX {

                            private boolean Enable;
                            private int DisplayMode;
                            private PatrolBeanXXX Patrol;
                            private int DefaultDisplayMode;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int DisplayMode) {
                                this.DisplayMode = DisplayMode;
                            }

                            public PatrolBeanXXX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanXXX Patrol) {
                                this.Patrol = Patrol;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                                this.DefaultDisplayMode = DefaultDisplayMode;
                            }

                            /**
                             * Third copy of the two-field patrol block; Enable and DefaultStart
                             * are independent, so DefaultStart can be true while Enable is false.
                             */
                            public static class PatrolBeanXXX {
                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                /**
                                 * The parameter differs from the field only by case, so the bare
                                 * DefaultStart on the left is the field.
                                 */
                                public void setDefaultStart(boolean defaultStart) {
                                    DefaultStart = defaultStart;
                                }
                            }
                        }

                        /**
                         * Mirrors WallBeanX, including its field order; the ceil branch of the 360
                         * half.
                         */
                        public static class CeilBeanX {

                            private boolean Enable;
                            private int DisplayMode;
                            private PatrolBeanXX Patrol;
                            private int DefaultDisplayMode;

                            public boolean isEnable() {
                                return Enable;
                            }

                            public void setEnable(boolean enable) {
                                Enable = enable;
                            }

                            public int getDisplayMode() {
                                return DisplayMode;
                            }

                            public void setDisplayMode(int DisplayMode) {
                                this.DisplayMode = DisplayMode;
                            }

                            public PatrolBeanXX getPatrol() {
                                return Patrol;
                            }

                            public void setPatrol(PatrolBeanXX Patrol) {
                                this.Patrol = Patrol;
                            }

                            public int getDefaultDisplayMode() {
                                return DefaultDisplayMode;
                            }

                            public void setDefaultDisplayMode(int DefaultDisplayMode) {
                                this.DefaultDisplayMode = DefaultDisplayMode;
                            }

                            /**
                             * Fourth copy of the patrol block; both flags read false when the
                             * block exists but omits them, and the whole object is null when the
                             * block is absent.
                             */
                            public static class PatrolBeanXX {

                                private boolean Enable;
                                private boolean DefaultStart;

                                public boolean isEnable() {
                                    return Enable;
                                }

                                public void setEnable(boolean enable) {
                                    Enable = enable;
                                }

                                public boolean isDefaultStart() {
                                    return DefaultStart;
                                }

                                public void setDefaultStart(boolean defaultStart) {
                                    DefaultStart = defaultStart;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adds ScreenSplit to the Ability and VideoRatio pair that GatewayBean also carries.
         */
        public static class NVRBean {

            private int Ability;
            /**
             * A bare int with no range check; a missing key gives 0, and the setter stores any
             * value, including negatives.
             */
            private int ScreenSplit;
            private VideoRatioBean VideoRatio;

            public int getScreenSplit() {
                return ScreenSplit;
            }

            public void setScreenSplit(int screenSplit) {
                ScreenSplit = screenSplit;
            }

            public int getAbility() {
                return Ability;
            }

            public void setAbility(int Ability) {
                this.Ability = Ability;
            }

            public VideoRatioBean getVideoRatio() {
                return VideoRatio;
            }

            public void setVideoRatio(VideoRatioBean VideoRatio) {
                this.VideoRatio = VideoRatio;
            }
        }

        /**
         * Same as NVRBean without ScreenSplit; the two are separate types, so a gateway section
         * can't be handled as an NVR section.
         */
        public static class GatewayBean {

            private int Ability;
            private VideoRatioBean VideoRatio;

            public int getAbility() {
                return Ability;
            }

            public void setAbility(int Ability) {
                this.Ability = Ability;
            }

            public VideoRatioBean getVideoRatio() {
                return VideoRatio;
            }

            public void setVideoRatio(VideoRatioBean VideoRatio) {
                this.VideoRatio = VideoRatio;
            }
        }
    }

    /**
     * Seven color values kept as raw strings; they are not parsed or checked here, so any text,
     * empty string or null passes through unchanged.
     */
    public static class ColorBean {

        private String BackgroundColor;
        private String NavBarColor;
        private String ToolBarColor;
        private String ButtonSelectedColor;
        private String VideoBorderColor;
        private String TimingRecordColor;
        private String MoveRecordColor;

        public String getBackgroundColor() {
            return BackgroundColor;
        }

        public void setBackgroundColor(String BackgroundColor) {
            this.BackgroundColor = BackgroundColor;
        }

        public String getNavBarColor() {
            return NavBarColor;
        }

        public void setNavBarColor(String NavBarColor) {
            this.NavBarColor = NavBarColor;
        }

        public String getToolBarColor() {
            return ToolBarColor;
        }

        public void setToolBarColor(String ToolBarColor) {
            this.ToolBarColor = ToolBarColor;
        }

        public String getButtonSelectedColor() {
            return ButtonSelectedColor;
        }

        public void setButtonSelectedColor(String ButtonSelectedColor) {
            this.ButtonSelectedColor = ButtonSelectedColor;
        }

        public String getVideoBorderColor() {
            return VideoBorderColor;
        }

        public void setVideoBorderColor(String VideoBorderColor) {
            this.VideoBorderColor = VideoBorderColor;
        }

        public String getTimingRecordColor() {
            return TimingRecordColor;
        }

        public void setTimingRecordColor(String TimingRecordColor) {
            this.TimingRecordColor = TimingRecordColor;
        }

        public String getMoveRecordColor() {
            return MoveRecordColor;
        }

        public void setMoveRecordColor(String MoveRecordColor) {
            this.MoveRecordColor = MoveRecordColor;
        }
    }

    /**
     * One int displayMode, same shape as PresetOptionBean; a missing PtzOption leaves the root
     * field null rather than a bean with 0.
     */
    public static class PtzOptionBean {

        private int displayMode;

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }

    /**
     * Shared by GeneralBean, NVRBean and GatewayBean, so a field added or renamed here changes all
     * three sections at once.
     */
    public static class VideoRatioBean {

        private boolean Enable;
        private String VideoRatio;
        /**
         * VideoRatio is a single string and VideoRatioOptions a list of strings; nothing checks
         * that the chosen value appears in the list.
         */
        private List<String> VideoRatioOptions;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }

        public String getVideoRatio() {
            return VideoRatio;
        }

        public void setVideoRatio(String VideoRatio) {
            this.VideoRatio = VideoRatio;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * bean's contents; it is null when the key was absent.
         */
        public List<String> getVideoRatioOptions() {
            return VideoRatioOptions;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later changes to that
         * list show up here.
         */
        public void setVideoRatioOptions(List<String> VideoRatioOptions) {
            this.VideoRatioOptions = VideoRatioOptions;
        }
    }

    /**
     * Only Enable has a setter; VideoClarity and VideoClarityOptions can be filled only by a
     * reflection-based mapper such as Gson, which writes fields directly.
     */
    public static class VideoClarityBean {

        private boolean Enable;
        private String VideoClarity;
        private List<String> VideoClarityOptions;

        public boolean isEnable() {
            return Enable;
        }

        public void setEnable(boolean Enable) {
            this.Enable = Enable;
        }

        public String getVideoClarity() {
            return VideoClarity;
        }

        /**
         * Returns the stored list itself, or null when the key was absent, so callers must check
         * before iterating.
         */
        public List<String> getVideoClarityOptions() {
            return VideoClarityOptions;
        }
    }
}
