/*
 * Builds a searchable list of time zones and saves the checked one to the device. initSettingItems
 * adds a section header and one check item per timezone tag in R.xml.timezones. Every item is kept
 * in mTotalTimeZoneList, with its offset encoded as hours*100+minutes in the item tag and shown as
 * GMT text on the right. searchTimeZone replaces everything after the header with the matching
 * items from that list, and itemClick keeps a single item checked. checkModifyAndSave writes the
 * checked offset through mDeviceOption and reports the result in mSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class X35DevSettingTimeZoneVM extends X35BaseSettingCommonListVM {

    /**
     * 是否修改成功
     */
    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Every time zone item read from the XML. Search results are drawn from this list, so the
     * checked state survives filtering.
     */
    private final List<X35SettingItem> mTotalTimeZoneList = new ArrayList<>();

    public X35DevSettingTimeZoneVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        // 初始所有项
        addSection(getApplication().getString(SrcStringManager.SRC_setting_select_time));

        XmlResourceParser parser = getApplication().getResources().getXml(R.xml.timezones);

        try {
            // Walks the whole document. The non-timezone branch calls next before continue so it
            // cannot loop forever, and the next call at the bottom advances past every other
            // event.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (!parser.getName().equals("timezone")) {
                        parser.next();
                        continue;
                    }

                    // 获取时间
                    int gmtOffset = TimeZone.getTimeZone(parser.getAttributeValue(0)).getRawOffset() / 36000;
                    float gmtDis = gmtOffset * 1.0f / 100;
                    int gmt = (int)gmtDis;
                    int gmtMinute = (int) ((gmtDis - gmt) * 60);
                    int timeZone = gmt * 100 + gmtMinute;

                    // The zone id from the first attribute, with "/" replaced by "_", is used as
                    // the resource name for the city label.
                    String cityName = ResFormatUtil.getResString(getApplication(), parser.getAttributeValue(0).replaceAll("/", "_"));
                    // 根据Id获取zone
                    mTotalTimeZoneList.add(addSimpleCheck(cityName)
                            .withRightText(handleTimeStr(timeZone)).withItemTag(String.valueOf(timeZone)));
                }
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    public void itemClick(int position, X35SettingItem item) {
        // Type 0 rows cannot be checked, and that includes the "no regions" placeholder created in
        // searchTimeZone.
        if (item.getItemType() == 0) {
            return;
        }
        // Clears every item, not only the visible ones, so exactly one stays checked across
        // searches.
        for (X35SettingItem timeZoneItem : mTotalTimeZoneList) {
            timeZoneItem.setChecked(false);
        }
        item.setChecked(true);
    }

    public void searchTimeZone(String content) {
        // Index 0 is the section header, so only the rows after it are removed.
        int size = getSettingItemsData().size() - 1;
        if (size > 0) {
            // 删除时区
            removeItems(1, size);
        }

        List<X35SettingItem> resultList = new ArrayList<>();
        if ("".equals(content)) {
            resultList.addAll(mTotalTimeZoneList);
        } else {
            for (X35SettingItem item : mTotalTimeZoneList) {
                // Case-sensitive substring match on the city name or the GMT text, such as
                // "+5:30".
                boolean match = item.getTitle().toString().contains(content) || item.getRightText().toString().contains(content);
                if (!match) {
                    continue;
                }
                resultList.add(item);
            }

            if (resultList.isEmpty()) {
                X35SettingItem noneItem = new X35SettingItem(0, getString(SrcStringManager.SRC_devicesetting_searche_no_regions), "");
                noneItem.setShowNext(false);
                resultList.add(noneItem);
            }
        }
        addItems(1, resultList);
    }

    public boolean checkModifyAndSave() {
        // 保存设置
        int originTime = mDeviceOption.getTimezone(false);
        String originTimeStr = handleTimeStr(originTime);
        Integer currentTimeZone = null;
        // 找到选中的
        boolean modify = false;
        for (X35SettingItem item : mTotalTimeZoneList) {
            if (!item.isChecked()) {
                continue;
            }
            // The tag holds the encoded offset, for example "530".
            currentTimeZone = Integer.parseInt(item.getItemTag());

            // Only the first checked item counts. The change is saved only if both the GMT text
            // and the number differ from the device value. If nothing is checked, modify stays
            // false and currentTimeZone stays null.
            modify = !originTimeStr.equals(item.getRightText().toString()) && (originTime != currentTimeZone);
            break;
        }

        if (modify) {
            mDeviceOption.newSetSession().enableCombine(true)
                    .usePassword().closeAfterFinish()
                    .setTimezone(currentTimeZone)
                    .addListener((device, result, value, errorInfo)
                            -> mSaveData.postValue(result == 0))
                    .commit();
        }

        return modify;
    }

    /**
     * 将时间值处理成时间字符串 兼容到小数点后小数
     */
    private String handleTimeStr(int originTime) {
        // Inserts a colon before the last two digits: 530 becomes "GMT +5:30" and -330 becomes
        // "GMT -3:30", keeping the minus sign from the number. Zero is returned as "GMT +0:00".
        if (originTime == 0) {
            return "GMT +0:00";
        }
        String zeroTime = String.valueOf(originTime);
        zeroTime = zeroTime.substring(0, zeroTime.length() - 2) + ":" + zeroTime.substring(zeroTime.length() - 2);
        return originTime > 0 ? "GMT" + " +" + zeroTime : "GMT" + " " + zeroTime;
    }

}
