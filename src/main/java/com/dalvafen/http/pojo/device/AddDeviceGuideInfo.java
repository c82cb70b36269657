/*
 * Holds the guide shown when a device is added: an acknowledgement, a message, a DataBean and a
 * product-info record. The nested types form a tree. DataBean holds a list of Product_fun entries
 * and one Product_networking_guide, which holds a Networking_guide. The Networking_guide has five
 * lists of Instruction steps, each with a title, content and image. Most getters for nested
 * objects and lists return a new empty value when their field is null, so callers can walk down
 * the tree without null checks. String and number getters return stored values as they are, nulls
 * included.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：添加设备-操作引导信息
 */

public class AddDeviceGuideInfo extends BaseInfo {
    private String ack;
    private String msg;
    /**
     * getData has no empty default, unlike the getters inside DataBean, so callers must check it
     * for null before calling getProduct_fun or getProduct_networking_guide.
     */
    private DataBean data;
    /**
     * This is the nested DataBean of DevProductInfo, a different type from this class's own
     * DataBean. Its getter returns null until setProductInfo is called.
     */
    private DevProductInfo.DataBean productInfo;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public DevProductInfo.DataBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(DevProductInfo.DataBean productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Top level of the guide data: the product's function entries and its networking guide. Both
     * getters stand in an empty value for a null field.
     */
    public static class DataBean {
        List<Product_fun> product_fun;
        Product_networking_guide product_networking_guide;

        public void setProduct_fun(List<Product_fun> product_fun) {
            this.product_fun = product_fun;
        }

        public List<Product_fun> getProduct_fun() {
            // A null field yields a new ArrayList on each call, and that list is not stored back.
            // Items added to it are lost, and the next call again returns a new list of size 0.
            // Use setProduct_fun to keep a list.
            return product_fun == null ? new ArrayList<>() : product_fun;
        }

        public void setProduct_networking_guide(
                Product_networking_guide product_networking_guide) {
            this.product_networking_guide = product_networking_guide;
        }

        public Product_networking_guide getProduct_networking_guide() {
            // As with the list above, a null field gives a new blank Product_networking_guide that
            // is not kept. Its string getters then return null, and its getNetworking_guide
            // returns another empty object.
            return product_networking_guide == null ? new Product_networking_guide() : product_networking_guide;
        }
    }

    /**
     * One product function entry. No getter here supplies a default: the int fields read 0 and the
     * String fields read null until they are set.
     */
    public static class Product_fun {
        int id;
        String fun_name;
        String fun_flag;
        int trans_type;
        int data_type;
        String data_value;
        String default_value;
        String func_often_value;
        String fun_remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public String getData_value() {
            return data_value;
        }

        public void setData_value(String data_value) {
            this.data_value = data_value;
        }

        public String getFun_remark() {
            return fun_remark;
        }

        public void setFun_remark(String fun_remark) {
            this.fun_remark = fun_remark;
        }

        public String getFun_name() {
            return fun_name;
        }

        public void setFun_name(String fun_name) {
            this.fun_name = fun_name;
        }

        public String getFun_flag() {
            return fun_flag;
        }

        public void setFun_flag(String fun_flag) {
            this.fun_flag = fun_flag;
        }

        public String getDefault_value() {
            return default_value;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }

        public String getFunc_often_value() {
            return func_often_value;
        }

        public void setFunc_often_value(String func_often_value) {
            this.func_often_value = func_often_value;
        }
    }

    /**
     * Naming and display data for the networking step, plus the nested step-by-step guide. Only
     * getNetworking_guide substitutes a default. The five String getters can return null.
     */
    public static class Product_networking_guide {
        String product_name;
        String product_model;
        String networking_desc;
        String networking_button;
        String networking_guide_img;
        Networking_guide networking_guide;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public String getNetworking_desc() {
            return networking_desc;
        }

        public void setNetworking_desc(String networking_desc) {
            this.networking_desc = networking_desc;
        }

        public String getNetworking_button() {
            return networking_button;
        }

        public void setNetworking_button(String networking_button) {
            this.networking_button = networking_button;
        }

        public String getNetworking_guide_img() {
            return networking_guide_img;
        }

        public void setNetworking_guide_img(String networking_guide_img) {
            this.networking_guide_img = networking_guide_img;
        }

        public Networking_guide getNetworking_guide() {
            // A null field gives a new empty Networking_guide, which is not stored. For example,
            // new
            // Product_networking_guide().getNetworking_guide().getDevice_pre_instruction().size()
            // is 0.
            return networking_guide == null ? new Networking_guide() : networking_guide;
        }

        public void setNetworking_guide(Networking_guide networking_guide) {
            this.networking_guide = networking_guide;
        }
    }

    /**
     * Five independent lists of Instruction steps, grouped by stage. Every getter returns a new
     * empty list when its field is null, and that list is not kept in the field.
     */
    public static class Networking_guide {
        List<Instruction> device_pre_instruction;
        List<Instruction> storage_pre_instruction;
        List<Instruction> device_placement_guide;
        List<Instruction> device_charging_guide;
        /**
         * This field is a plain list of Instruction. It is not of type Device_pairing_instruction,
         * the class declared further down.
         */
        List<Instruction> device_pairing_instruction;

        public List<Instruction> getDevice_pre_instruction() {
            return device_pre_instruction == null ? new ArrayList<>() : device_pre_instruction;
        }

        public void setDevice_pre_instruction(List<Instruction> device_pre_instruction) {
            this.device_pre_instruction = device_pre_instruction;
        }

        public List<Instruction> getStorage_pre_instruction() {
            return storage_pre_instruction == null ? new ArrayList<>() : storage_pre_instruction;
        }

        public void setStorage_pre_instruction(List<Instruction> storage_pre_instruction) {
            this.storage_pre_instruction = storage_pre_instruction;
        }

        public List<Instruction> getDevice_placement_guide() {
            return device_placement_guide == null ? new ArrayList<>() : device_placement_guide;
        }

        public void setDevice_placement_guide(List<Instruction> device_placement_guide) {
            this.device_placement_guide = device_placement_guide;
        }

        public List<Instruction> getDevice_charging_guide() {
            return device_charging_guide == null ? new ArrayList<>() : device_charging_guide;
        }

        public void setDevice_charging_guide(List<Instruction> device_charging_guide) {
            this.device_charging_guide = device_charging_guide;
        }

        public List<Instruction> getDevice_pairing_instruction() {
            return device_pairing_instruction == null ? new ArrayList<>() : device_pairing_instruction;
        }

        public void setDevice_pairing_instruction(List<Instruction> device_pairing_instruction) {
            this.device_pairing_instruction = device_pairing_instruction;
        }
    }

    /**
     * A single step with title, content and image text. There are no defaults, so a blank
     * Instruction returns null from all three getters.
     */
    public static class Instruction {
        String title;
        String content;
        String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Two named steps, boot_up and charge. Each getter returns a new blank Instruction when its
     * field is null, and that Instruction's title, content and img are all null.
     */
    public static class Device_pairing_instruction {
        Instruction boot_up;
        Instruction charge;

        public Instruction getBoot_up() {
            return boot_up == null ? new Instruction() : boot_up;
        }

        public void setBoot_up(Instruction boot_up) {
            this.boot_up = boot_up;
        }

        public Instruction getCharge() {
            return charge == null ? new Instruction() : charge;
        }

        public void setCharge(Instruction charge) {
            this.charge = charge;
        }
    }

}
