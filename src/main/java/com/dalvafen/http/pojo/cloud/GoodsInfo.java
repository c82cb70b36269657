/*
 * Holds one goods entry: its id, name, prices, currency, text fields, service period values,
 * counts and timing values, and several int flags, each behind a plain getter and setter. It
 * extends BaseInfo and implements Serializable, so Java serialization writes the instance fields
 * declared here. The static code constants are not written. Flag fields hold int codes rather than
 * booleans, and every int field reads 0 until it is set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息类
 */
public class GoodsInfo extends BaseInfo implements Serializable {

    /**
     * <p> 购买 </p>
     * <p> 1 允许购买　</p>
     * <p> 0 不允许购买 </p>
     */
    public static int NOT_ALLOW_BUY = 0;
    /**
     * These two purchase codes and NOT_LIMIT are plain static fields, not final, so each use reads
     * their current value from the class.
     */
    public static int ALLOW_BUY = 1;

    /**
     * <p> 限购</p>
     * <p> 1 限购</p>
     * <p> 2 不限购</p>
     */
    public static int NOT_LIMIT = 2;

    /**
     * <p> 是否看广告领取 </p>
     * <p> 1 看广告 </p>
     * <p> 0 不看广告 </p>
     */
    public static final int NOT_LOOK_AD = 0;
    public static final int LOOK_AD = 1;

    /**
     * A fresh object holds 0 here, equal to NOT_ALLOW_BUY, until setAllow_buy or deserialization
     * gives another value.
     */
    private int allow_buy;
    private int promo_type; // 促销(特价)商品类型，0：默认(无活动)，1：火速领取(商品总数以后面goods_count为准)，2：折扣(低至**折)
    private int receive_condition; // 是否允许免费领取，0：不允许，1：允许
    private int receive_limit; // 是否限领，1：限领，2：不限领
    private int receive_sort;


    /**
     * Two final codes, 1 and 2, separate from the purchase and ad codes even though the numbers
     * overlap.
     */
    public static final int EXTENSION_CLOUD = 1;
    public static final int AD_CLOUD = 2;

    /**
     * 活动展示:0 不展示  1 展示
     */
    private int is_sales;
    /**
     * 促销:0 不促销  1 促销
     */
    private int is_promo;
    /**
     * 工厂推来的活动:0 不是活动  1 是活动
     */
    private int is_factory_promote;

    /**
     * Both lists are null until set. The setters keep the caller's list reference, not a copy, so
     * later edits to that list show through the getters.
     */
    private List<String> spe_type_name;
    private List<String> spe_type;

    /**
     * 商品标识
     */
    private int goods_id;
    /**
     * 商品名称
     */
    private String goods_name;
    /**
     * 商品原价
     */
    private float price;
    /**
     * 商品售价
     */
    private float sale_price;
    /**
     * 货币单位，如：US
     */
    private String currency_type;
    /**
     * 商品简介
     */
    private String goods_describe;
    /**
     * 商品细节描述
     */
    private String goods_detail;
    /**
     * 商品顶部图 URL
     */
    private String goods_imgurl;
    /**
     * 服务限制总天数
     */
    private int service_ceil;
    /**
     * 服务期限天数
     */
    private int service_length;
    /**
     * 服务周期(1:天 2:月 3:季度 4:年 5:月月卡 6:季度卡 7:年翻译)
     */
    private int service_cycle;
    /**
     * 服务期限简介
     */
    private String service_name;
    /**
     * 服务期限详细描述
     */
    private String service_describe;
    /**
     * 商品个数
     */
    private int goods_count;
    /**
     * 上架时间
     */
    private int goods_puttime;
    /**
     * 下架时间
     */
    private int goods_outtime;


    /**
     * Both flags start false, are unrelated to the int codes above, and as non-transient fields
     * are included in Java serialization.
     */
    private boolean isEnable = false;
    private boolean isChecked = false;


    /**
     * 设备的通道数
     */
    private int channel_count;

    /**
     * 广告云 增值云
     */
    private int type_kind;


    /**
     * 彩铃特有
     */
    private int type_video;

    /**
     * Each getter and setter below touches exactly one field with no checks, so negative counts,
     * unlisted codes or null strings are stored as given.
     */
    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Prices are float, so a value like 9.99 is kept as the nearest binary float and may print
     * with extra digits.
     */
    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public void setGoods_describe(String goods_describe) {
        this.goods_describe = goods_describe;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getGoods_imgurl() {
        return goods_imgurl;
    }

    public void setGoods_imgurl(String goods_imgurl) {
        this.goods_imgurl = goods_imgurl;
    }

    public int getService_ceil() {
        return service_ceil;
    }

    public void setService_ceil(int service_ceil) {
        this.service_ceil = service_ceil;
    }

    public int getService_length() {
        return service_length;
    }

    public void setService_length(int service_length) {
        this.service_length = service_length;
    }

    public int getService_cycle() {
        return service_cycle;
    }

    public void setService_cycle(int service_cycle) {
        this.service_cycle = service_cycle;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_describe() {
        return service_describe;
    }

    public void setService_describe(String service_describe) {
        this.service_describe = service_describe;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    /**
     * Both timing values are 32-bit ints, so the largest value they can hold is 2147483647.
     */
    public int getGoods_puttime() {
        return goods_puttime;
    }

    public void setGoods_puttime(int goods_puttime) {
        this.goods_puttime = goods_puttime;
    }

    public int getGoods_outtime() {
        return goods_outtime;
    }

    public void setGoods_outtime(int goods_outtime) {
        this.goods_outtime = goods_outtime;
    }

    public int getType_video() {
        return type_video;
    }

    public void setType_video(int type_video) {
        this.type_video = type_video;
    }

    /**
     * The getter shares the name isEnable with its field; Java keeps methods and fields in
     * separate namespaces, so this compiles.
     */
    public boolean isEnable() {
        return isEnable;
    }

    /**
     * The parameter is named enable, so the bare name isEnable already refers to the field and
     * needs no this prefix.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getType_kind() {
        return type_kind;
    }

    public void setType_kind(int type_kind) {
        this.type_kind = type_kind;
    }

    public int getIs_sales() {
        return is_sales;
    }

    public void setIs_sales(int is_sales) {
        this.is_sales = is_sales;
    }

    public int getIs_promo() {
        return is_promo;
    }

    public void setIs_promo(int is_promo) {
        this.is_promo = is_promo;
    }

    public int getIs_factory_promote() {
        return is_factory_promote;
    }

    public void setIs_factory_promote(int is_factory_promote) {
        this.is_factory_promote = is_factory_promote;
    }

    public List<String> getSpe_type_name() {
        return spe_type_name;
    }

    public void setSpe_type_name(List<String> spe_type_name) {
        this.spe_type_name = spe_type_name;
    }

    public List<String> getSpe_type() {
        return spe_type;
    }

    /**
     * Passing null is accepted, and getSpe_type then returns null.
     */
    public void setSpe_type(List<String> spe_type) {
        this.spe_type = spe_type;
    }

    public int getAllow_buy() {
        return allow_buy;
    }

    public void setAllow_buy(int allow_buy) {
        this.allow_buy = allow_buy;
    }

    /**
     * An unset object reads 0, the no-activity code in the field note, so it reports no promotion.
     */
    public int getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(int promo_type) {
        this.promo_type = promo_type;
    }

    public int getReceive_condition() {
        return receive_condition;
    }

    public void setReceive_condition(int receive_condition) {
        this.receive_condition = receive_condition;
    }

    /**
     * Before any set call this returns 0, which is neither of the two limit codes 1 and 2.
     */
    public int getReceive_limit() {
        return receive_limit;
    }

    public void setReceive_limit(int receive_limit) {
        this.receive_limit = receive_limit;
    }

    public int getReceive_sort() {
        return receive_sort;
    }

    public void setReceive_sort(int receive_sort) {
        this.receive_sort = receive_sort;
    }
}
