/*
 * Common base of server answer objects: the error code and text, a change value, and the raw
 * answer text kept beside the parsed fields.
 */
package com.dalvafen.http.pojo.base;

import java.io.Serializable;

/**
 * Base of every server answer: the error code (0 when none), its description, and the change flag some calls return.
 */
public class BaseInfo implements Serializable {
    private int error;
    private String error_description;
    private int change;
    /**
     * 应答原文（不参与解析）
     */
    private transient String json;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * @return 解析出本对象的应答原文；有些应答（如数组）只能从原文读取
     */
    @Override
    public String toString() {
        // Before setJson is called, this falls back to Object's class-name-and-hash form.
        return json != null ? json : super.toString();
    }
}
