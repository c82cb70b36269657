/*
 * Serializable record of one log entry: an int tag, a topic, a module, content text and an int
 * timestamp. Each field has a plain getter and setter with no validation.
 */
package com.dalvafen.http.pojo.message;

import java.io.Serializable;

/**
 * A log kept on the phone until it is posted.
 */
public class OSSLogInfo implements Serializable {
    private int tag;
    private String topic;
    private String module;
    private String content;
    /**
     * This is an int, not a long, so it only holds values up to 2,147,483,647. A millisecond clock
     * value would overflow it.
     */
    private int timestamp;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

}

