/*
 * Static helpers that turn the raw setting values a device reports into localized display text
 * from SrcStringManager resource ids. These cover language, definition, IR mode, TF card state,
 * sensitivity, DST country, signal strength and schedule weekdays. Most methods switch on the raw
 * string and either swap in a resource string or return an unknown value unchanged, while a few
 * return an empty string instead. The schedule helper also sorts a weekday set into a MODE_
 * constant and writes it to a caller's one-slot array. A null string passed to a string switch
 * throws NullPointerException, except in the TF state, warning tone and weekday helpers, which
 * check for null first.
 */
package com.bravora.modulemain.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;

import java.util.Calendar;

import static com.bravora.modulesrc.SrcStringManager.*;

public class SettingUtil {

    /**
     * Schedule kinds written into weekTypeArray[0] by weekDayDataString2Desc: all days, five days
     * excluding indices 0 and 6, and any other set. MODE_WEEKDAY marks the set of exactly indices
     * 0 and 6.
     */
    public static final int MODE_EVERY_DAY = 0;
    public static final int MODE_WORK_DAY = 1;
    public static final int MODE_WEEKDAY = 2;
    public static final int MODE_CUSTOM = 3;

    /**
     * Weekday label ids by index 0 to 6, starting with the Sunday label and ending with the
     * Saturday one. Weekday strings index this array directly, and indices 0 and 6 are the ones
     * the weekend and work-day checks test.
     */
    public final static int[] WEEK_LIST = {SRC_person_alarm_selct_time_sun, SRC_person_alarm_selct_time_monday, SRC_person_alarm_selct_time_tuesday,
            SRC_person_alarm_selct_time_wed, SRC_person_alarm_selct_time_thur,
            SRC_person_alarm_selct_time_fri, SRC_person_alarm_selct_time_sat};

    public static String getSwitchState(Context context, boolean state) {
        return context.getString(state ? SRC_play_open : SRC_play_close);
    }

    public static String getLanguageValue(Context context, String value) {

        // A resId of 0 means no resource matched, so the raw value is returned; e.g. "french"
        // comes back as "french".
        int resId = 0;
        switch (value) {
            case "chinese":
                resId = SRC_Chinese;
                break;
            case "english":
                resId = SRC_English;
                break;
            case "german":
                resId = SRC_German;
                break;
            case "korean":
                resId = SRC_Korean;
                break;
            case "portuguese":
                resId = SRC_Portuguese;
                break;
            case "russian":
                resId = SRC_Russian;
                break;
            case "spanish":
                resId = SRC_Spanish;
                break;
            case "japanese":
                resId = SRC_Japanese;
                break;
            case "thai":
                // Thai and Vietnamese are returned as fixed native-script names and are not looked
                // up in resources.
                return "ไทย";
            case "vietnam":
                return "Tiếng Việt";
            default:
                break;
        }
        return resId != 0 ? context.getResources().getString(resId) : value;
    }

    public static String getDefinitionValue(Context context, String value) {
        // Unknown values such as "4K" fall through and are returned unchanged.
        switch (value) {
            case "auto":
                value = context.getResources().getString(SRC_auto);
                break;
            case "fluency":
                value = context.getResources().getString(SRC_SD);
                break;
            case "BD":
                value = context.getResources().getString(SRC_BD);
                break;
            case "HD":
                value = context.getResources().getString(SRC_HD);
                break;
            default:
                break;
        }
        return value;
    }
    /**
     * Takes the same keys as getDefinitionValue, but "fluency" and "HD" use the longer
     * device-setting labels, while "auto" and "BD" share the short ones.
     */
    public static String getDefinitionLongValue(Context context, String value) {
        switch (value) {
            case "auto":
                value = context.getResources().getString(SRC_auto);
                break;
            case "fluency":
                value = context.getResources().getString(SRC_devicesetting_sd);
                break;
            case "BD":
                value = context.getResources().getString(SRC_BD);
                break;
            case "HD":
                value = context.getResources().getString(SRC_devicesetting_hd);
                break;
            default:
                break;
        }
        return value;
    }

    public static String getIRCutFilterValue(Context context, String mode) {
        // Maps the six IR-cut modes to labels; any other mode is returned as given.
        switch (mode) {
            case "ir":
                mode = context.getResources().getString(SRC_infrared);
                break;
            case "light":
                mode = context.getResources().getString(SRC_color_full);
                break;
            case "smart":
                mode = context.getResources().getString(SRC_smart);
                break;
            case "auto":
                mode = context.getResources().getString(SRC_auto);
                break;
            case "daylight":
                mode = context.getResources().getString(SRC_sunlight);
                break;
            case "night":
                mode = context.getResources().getString(SRC_night);
                break;
            default:
                break;
        }
        return mode;
    }

    public static String getTFStateValue(Context context, String state) {
        int resId = 0;
        // A null state becomes an empty string. Any non-null state sets a non-zero id, so the
        // raw-text fallback below only serves null.
        if (state != null) {
            switch (state) {
                case "ok":
                    resId = SRC_tfCard_normal;
                    break;
                case "no_format":
                    resId = SRC_tfCard_noFormat;
                    break;
                // Both spellings of the error state share one label.
                case "exception":
                case "abnormal":
                    resId = SRC_alarm_tf_exception;
                    break;
                case "formatting":
                    resId = SRC_formatting;
                    break;
                case "no_tfcard":
                    resId = SRC_tfCard_nothing;
                    break;
                // Any unrecognized non-null state, including an empty string, is shown with the
                // already-formatted label.
                default:
                    resId = SRC_tfCard_already_for_mat;
                    break;
            }
        } else {
            state = "";
        }
        return resId != 0 ? context.getResources().getString(resId) : state;
    }

    public static String getImageStyleValue(Context context, String value) {
        switch (value) {
            case "standard":
                value = context.getResources().getString(SRC_standard);
                break;
            case "bright":
                value = context.getResources().getString(SRC_bright);
                break;
            case "gorgeous":
                value = context.getResources().getString(SRC_gorgeous);
                break;
            default:
                break;
        }
        return value;
    }

    public static String getMotionSensitivity(Context context, String value) {
        switch (value) {
            case "highest":
                value = context.getResources().getString(SRC_deviceSetting_highest);
                break;
            case "high":
                value = context.getResources().getString(SRC_high);
                break;
            case "normal":
                // "normal" reuses SRC_centre, the same label getDeviceSignal uses for a mid-range
                // signal.
                value = context.getResources().getString(SRC_centre);
                break;
            case "low":
                value = context.getResources().getString(SRC_low);
                break;
            case "lowest":
                value = context.getResources().getString(SRC_deviceSetting_lowest);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * getHumanoidFrame and getFaceDetection map "open" and "close" in the same way, to the play
     * open/close labels, and pass anything else through.
     */
    public static String getHumanoidFrame(Context context, String value) {
        switch (value) {
            case "open":
                value = context.getResources().getString(SRC_play_open);
                break;
            case "close":
                value = context.getResources().getString(SRC_play_close);
                break;
            default:
                break;
        }
        return value;
    }
    public static String getFaceDetection(Context context, String value) {
        switch (value) {
            case "open":
                value = context.getResources().getString(SRC_play_open);
                break;
            case "close":
                value = context.getResources().getString(SRC_play_close);
                break;
            default:
                break;
        }
        return value;
    }

    public static String getDaylightSavingTimeCountry(Context context, String value) {

        switch (value) {
            case "Germany":
            // The literal "default" is treated as Germany here and in getDSTJson.
            case "default":
                value = context.getResources().getString(SRC_devSetting_Germany);
                break;
            case "Netherlands":
                value = context.getResources().getString(SRC_devSetting_Netherlands);
                break;
            case "Poland":
                value = context.getResources().getString(SRC_devSetting_Poland);
                break;
            case "Iran":
                value = context.getResources().getString(SRC_devSetting_Iran);
                break;
            case "Israel":
                value = context.getResources().getString(SRC_devSetting_Israel);
                break;
            case "Greenland":
                value = context.getResources().getString(SRC_devSetting_Brazil);
                break;
            // City keys map to country labels: "Washington" to the United States label and
            // "Canberra" to the Australia label.
            case "Washington":
                value = context.getResources().getString(SRC_United_States);
                break;
            case "Canberra":
                value = context.getResources().getString(SRC_Australia);
                break;
            default:
                break;
        }
        return value;
    }

    public static String getDSTJson(String country) {
        // The year comes from the current calendar in the default time zone, so the result is
        // computed for the current year.
        Calendar calendar = Calendar.getInstance();
        //年
        int year = calendar.get(Calendar.YEAR);
        String dst = "";
        // Each listed country passes its own numeric code to DaylightSavingTimeUtil.getString, and
        // "default" shares Germany's code.
        switch (country) {
            case "Germany":
            case "default":
                dst = DaylightSavingTimeUtil.getString(101, year);
                break;
            case "Netherlands":
                dst = DaylightSavingTimeUtil.getString(102, year);
                break;
            case "Poland":
                dst = DaylightSavingTimeUtil.getString(103, year);
                break;
            case "Iran":
                dst = DaylightSavingTimeUtil.getString(104, year);
                break;
            case "Israel":
                dst = DaylightSavingTimeUtil.getString(105, year);
                break;
            case "Greenland":

                dst = DaylightSavingTimeUtil.getString(106, year);
                break;
            case "Washington":

                dst = DaylightSavingTimeUtil.getString(107, year);
                break;
            case "Canberra":
                dst = DaylightSavingTimeUtil.getString(108, year);
                break;
            default:
                // Any unlisted country falls back to the same code as "Greenland".
                dst =  DaylightSavingTimeUtil.getString(106, year);
                break;
        }
        return  dst;
    }

    public static String getDeviceSignal(Context context, int signal) {

        String signalStr;
        // The bands are 30 or below for weak, 50 or above for strong, and 31 to 49 for middle;
        // e.g. 40 gives the SRC_centre label. getDeviceSignalLevel uses the same bands.
        if (signal <= 30) {
            signalStr = context.getResources().getString(SRC_weak);
        } else if (signal >= 50) {
            signalStr = context.getResources().getString(SRC_strong);
        } else {
            signalStr = context.getResources().getString(SRC_centre);
        }
        return signalStr;
    }

    public static String getOSDDateFormat(Context context, String format) {
        String strFormat = "";
        // Joins the year, month and day labels in the order the format names them; an unknown
        // format returns an empty string.
        switch (format) {
            case "YYYYMMDD":
                 strFormat = context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeYY)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeDD);
                break;
            case "MMDDYYYY":
                strFormat = context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeDD)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeYY);
                break;
            case "DDMMYYYY":
                strFormat = context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeDD)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SRC_deviceSetting_videoBackup_startTimeYY);
                break;
        }
        return strFormat;
    }

    public static String getHomeMode(Context context, String mode) {
        String strMode = "";
        // An unknown mode yields an empty string, not the raw value.
        switch (mode) {
            case "inside":
                strMode = context.getResources().getString(SRC_deviceSetting_athome);
                break;
            case "outside":
                strMode = context.getResources().getString(SRC_deviceSetting_offhome);
                break;
        }
        return strMode;
    }

    public static String getAlertVoiceType(Context context, String lampType) {
        String strLampType = "";
        // Only "default" and "custom" get labels; anything else yields an empty string.
        switch (lampType) {
            case "default":
                strLampType = context.getResources().getString(SRC_deviceSetting_tone_Settings_default);
                break;
            case "custom":
                strLampType = context.getResources().getString(SRC_deviceSetting_tone_Settings_Custom);
                break;
        }
        return strLampType;
    }


    /**
     * Only "custom" returns true; null, "default" and any other value return false.
     */
    public static boolean getWarningToneType(String lampType) {
        if (lampType == null) {
            return false;
        }
        switch (lampType) {
            case "custom":
                return true;
            case "default":
            default:
                return false;
        }
    }


    public static String weekDayDataString2Desc(Context context, String weekday) {
        // Passes no source array and no result slot, so only the returned text matters.
        return weekDayDataString2Desc(context, weekday, null, null);
    }

    /**
     * Builds the description from a comma-separated list of day indices when weekday is non-null,
     * and otherwise from the flags already set in source. When weekTypeArray is non-empty, slot 0
     * receives the MODE_ constant that matches the result.
     */
    public static String weekDayDataString2Desc(Context context, String weekday, boolean[] source, int[] weekTypeArray) {
        // A missing source gets a fresh all-false array. A caller's array is written to, and its
        // earlier true flags stay set, so they affect the weekend and work-day checks without
        // being counted.
        if (source == null) {
            source = new boolean[7];
        }

        StringBuilder result = new StringBuilder();
        int seletecCount = 0;
        if (weekday != null) {
            String[] weekDays = weekday.split(",");
            for (String item : weekDays) {
                // Items that are empty or contain non-digit characters, such as " 2" or "-1", are
                // skipped. A digit item above 6 is out of range for both arrays and throws.
                if (!TextUtils.isEmpty(item) && TextUtils.isDigitsOnly(item)) {
                    int referenceIndex = Integer.parseInt(item);
                    source[referenceIndex] = true;
                    if (source[referenceIndex]) {
                        // Every valid item counts, repeats included: "1,1" counts 2 and lists the
                        // label twice.
                        seletecCount = seletecCount + 1;
                        if (result.length() > 0) {
                            result.append(',');
                        }
                        result.append(context.getResources().getString(WEEK_LIST[referenceIndex]));
                    }
                }
            }
        } else {
            // With no string, the source flags are read in index order, so the labels come out
            // Sunday first.
            for (int i = 0; i < source.length; i++) {
                if (source[i]) {
                    seletecCount = seletecCount + 1;
                    if (result.length() > 0) {
                        result.append(',');
                    }
                    result.append(context.getResources().getString(WEEK_LIST[i]));
                }
            }
        }

        // Seven or more counted items mean every day; because repeats count, "1,1,1,1,1,1,1" also
        // reaches 7.
        if (seletecCount >= 7) {
            if (weekTypeArray != null && weekTypeArray.length > 0) {
                weekTypeArray[0] = SettingUtil.MODE_EVERY_DAY;
            }
            return context.getResources().getString(SRC_deviceSetting_every_day);
        }

        // Exactly two items with flags 0 and 6 set, e.g. "0,6", are the weekend.
        if (seletecCount == 2 && source[0] && source[6]) {
            if (weekTypeArray != null && weekTypeArray.length > 0) {
                weekTypeArray[0] = SettingUtil.MODE_WEEKDAY;
            }
            return context.getResources().getString(SRC_deviceSetting_weekend);
        }

        // Exactly five items with neither 0 nor 6 set, e.g. "1,2,3,4,5", are the work-day set,
        // while "1,2,3,4,0" stays custom.
        if (seletecCount == 5 && !source[0] && !source[6]) {
            if (weekTypeArray != null && weekTypeArray.length > 0) {
                weekTypeArray[0] = SettingUtil.MODE_WORK_DAY;
            }
            return context.getResources().getString(SRC_deviceSetting_Working_day);
        }

        // Anything else is custom and returns the joined labels, e.g. "0,1" gives the Sunday and
        // Monday labels separated by a comma. An empty string, or null with no flags set, gives an
        // empty result.
        if (weekTypeArray != null && weekTypeArray.length > 0) {
            weekTypeArray[0] = SettingUtil.MODE_CUSTOM;
        }

        return result.toString();
    }


    public static String getRecordStreamV2(Context context, String stream) {
        String strStream = "";
        // Only the "sub" and "main" streams are mapped; any other stream gives an empty string.
        switch (stream) {
            case "sub":
                strStream = context.getResources().getString(SRC_deviceSetting_clarity_SD_video);//"标清";
                break;
            case "main":
                strStream = context.getResources().getString(SRC_deviceSetting_clarity_Ultra_clear_video);//"超清";
                break;
        }
        return strStream;
    }


    /**
     * Returns 0, 1 or 2 for weak, middle and strong, using the same bands as getDeviceSignal; e.g.
     * 30 gives 0 and 50 gives 2.
     */
    public static int getDeviceSignalLevel(int signal) {
        if (signal <= 30) {
            return 0;
        } else if (signal >= 50) {
            return 2;
        } else {
            return 1;
        }
    }
}
