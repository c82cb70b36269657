/*
 * Base of the base station guide pages. onCreate sets the shared layout and finds its views, then
 * calls initSpecialPage and initSpecialEvent in that order. A subclass's initSpecialPage loads its
 * part of the server's guide with transformTargetPage, reads the first step through getInfo into
 * data, and hands data to an adapter with initPageAdapt. initSpecialEvent sets what the next and
 * back buttons do. The guide comes from AddBaseStationCache for the base station currently being
 * added.
 */
package com.dalvafen.device.activity.guide;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.guide.adapt.X35GuideCommonAdapt;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the base station install guide: one card (text and picture) of the guide the server
 * gave for the base station being added, a next button and a skip link. Each page picks its part
 * of the guide (transformTargetPage), fills {@link #data} and sets what its buttons open.
 */
public abstract class X35GuideCommonDisplayActivity extends BaseActivity {

    /** the pages: before adding, charging, pairing, memory card, placement, PIR */
    static final int PAGE_ADD = 0;
    static final int PAGE_CHARGE = 1;
    static final int PAGE_LAMP = 2;
    static final int PAGE_STORE = 3;
    static final int PAGE_PLACEMENT = 4;
    static final int PAGE_PIR = 5;

    /** the picture of each page when the server gives none */
    final List<DefaultImg> defaultImgUrl = Arrays.asList(new DefaultImg(R.mipmap.base_station_default),
            new DefaultImg(R.mipmap.battery_add_img_guide_opration), new DefaultImg(R.mipmap.base_station_reset_default),
            new DefaultImg(R.mipmap.card_icon_expired), new DefaultImg(R.mipmap.base_station_camera_default),
            new DefaultImg(R.drawable.x35_setting_detect_pir_area));

    /**
     * Filled by the subclass in initSpecialPage before initPageAdapt hands it to the adapter; each
     * page shows this one card.
     */
    final X35GuideAddBaseStationInfo data = new X35GuideAddBaseStationInfo();

    TextView tv_content_flash_no;
    Button btn_nextPage;
    ImageView iv_title_back;
    RecyclerView rv_page;

    /**
     * Starts empty so getInfo works even when no page was loaded; transformTargetPage replaces it.
     */
    private List<AddDeviceGuideInfo.Instruction> mInstructions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_x35_guide_common);
        tv_content_flash_no = findViewById(R.id.tv_content_flash_no);
        btn_nextPage = findViewById(R.id.btn_next);
        iv_title_back = findViewById(R.id.iv_title_back);
        rv_page = findViewById(R.id.rv_guide_page);
        // The layout manager is set here, so subclasses only supply the adapter.
        rv_page.setLayoutManager(new LinearLayoutManager(this));
        btn_nextPage.setText(SrcStringManager.SRC_next);
        tv_content_flash_no.setText(SrcStringManager.SRC_Addevice_Flashing_becomes_constant);
        // Views are found first because both hooks use them; the page hook runs before the event
        // hook.
        initSpecialPage();
        initSpecialEvent();
    }

    abstract void initSpecialPage();

    abstract void initSpecialEvent();

    /**
     * Takes the part of the server's guide that this page shows.
     */
    void transformTargetPage(int page) {
        // Reset first, so a missing guide leaves an empty list rather than steps from an earlier
        // call.
        mInstructions = new ArrayList<>();
        AddBaseStationCache cache = AddBaseStationCache.getInstance();
        AddDeviceGuideInfo info = cache.getBaseStationInfo(cache.getCurrentBaseStationAdd());
        // Any missing level of the server's answer leaves the page with no steps.
        if (info == null || info.getData() == null || info.getData().getProduct_networking_guide() == null
                || info.getData().getProduct_networking_guide().getNetworking_guide() == null) {
            return;
        }
        AddDeviceGuideInfo.Networking_guide guide = info.getData().getProduct_networking_guide().getNetworking_guide();
        switch (page) {
            case PAGE_ADD:
                mInstructions = guide.getDevice_pre_instruction();
                break;
            case PAGE_CHARGE:
                mInstructions = guide.getDevice_charging_guide();
                break;
            case PAGE_LAMP:
                mInstructions = guide.getDevice_pairing_instruction();
                break;
            case PAGE_STORE:
                mInstructions = guide.getStorage_pre_instruction();
                break;
            case PAGE_PLACEMENT:
                mInstructions = guide.getDevice_placement_guide();
                break;
            // PAGE_PIR and unknown pages keep the empty list.
            default:
                break;
        }
    }

    /**
     * The index-th step of the page ("title", "content", "img"); empty when the guide has none.
     */
    Map<String, Object> getInfo(int index) {
        Map<String, Object> map = new HashMap<>();
        // An index outside the list gives an empty map, so the callers' casts yield null. Example:
        // with one step, getInfo(0) holds its title, content and img, and getInfo(1) is empty.
        if (index >= 0 && index < mInstructions.size()) {
            AddDeviceGuideInfo.Instruction instruction = mInstructions.get(index);
            map.put("title", instruction.getTitle());
            map.put("content", instruction.getContent());
            map.put("img", instruction.getImg());
        }
        return map;
    }

    /**
     * Shows the page's card with the adapter's style.
     */
    void initPageAdapt(X35GuideCommonAdapt adapt) {
        String title = (String) getInfo(0).get("title");
        // Without a step title the page keeps its current title.
        if (title != null) {
            setBaseTitle(title);
        }
        rv_page.setAdapter(adapt);
        // data is handed over after the subclass has filled it, so the card is complete when the
        // adapter receives it.
        adapt.setData(data);
    }

    /**
     * A page's default picture.
     */
    static class DefaultImg {
        private final int img;

        DefaultImg(int img) {
            this.img = img;
        }

        int getImg() {
            return img;
        }
    }
}
