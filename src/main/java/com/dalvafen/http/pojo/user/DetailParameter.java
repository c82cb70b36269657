/*
 * Holds the ids one ad type uses as a flat set of strings. There is an unsuffixed group (appid,
 * appkey, spid, nbid, inid) and four suffixed groups, _bd, _gdt, _ks and _tt, each with its own
 * appid, spid, nbid and inid; the _tt group adds appname_tt. One int, sptimes, sits beside them.
 * Every field has a direct getter and setter with no checks, and a caller picks a group by calling
 * the accessors with the matching suffix.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

/**
 * The ids of one ad type on each ad platform.
 */
public class DetailParameter implements Serializable {
    /**
     * Every id is a String, so numeric-looking ids keep any leading zeros and are compared as
     * text.
     */
    private String appid;
    /**
     * Only the unsuffixed group has an app key. The suffixed groups carry an appid but no key of
     * their own.
     */
    private String appkey;
    private String spid;
    private String nbid;
    private String inid;
    /**
     * Fields that share a suffix belong together. Taking an appid from one suffix and an id from
     * another pairs values this class never groups.
     */
    private String appid_bd;
    private String spid_bd;
    private String nbid_bd;
    private String inid_bd;
    private String appid_gdt;
    private String spid_gdt;
    private String nbid_gdt;
    private String inid_gdt;
    private String appid_ks;
    private String spid_ks;
    private String nbid_ks;
    private String inid_ks;
    /**
     * Only this group has a name field in addition to its ids. Code that treats all suffixed
     * groups alike must handle appname_tt separately.
     */
    private String appid_tt;
    private String appname_tt;
    private String spid_tt;
    private String nbid_tt;
    private String inid_tt;
    /**
     * The only numeric setting. It defaults to 0 when never set, and the class puts no bound on
     * it, so negative values pass through.
     */
    private int sptimes;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getNbid() {
        return nbid;
    }

    public void setNbid(String nbid) {
        this.nbid = nbid;
    }

    public String getInid() {
        return inid;
    }

    public void setInid(String inid) {
        this.inid = inid;
    }

    public String getAppid_bd() {
        return appid_bd;
    }

    public void setAppid_bd(String appid_bd) {
        this.appid_bd = appid_bd;
    }

    public String getSpid_bd() {
        return spid_bd;
    }

    public void setSpid_bd(String spid_bd) {
        this.spid_bd = spid_bd;
    }

    public String getNbid_bd() {
        return nbid_bd;
    }

    public void setNbid_bd(String nbid_bd) {
        this.nbid_bd = nbid_bd;
    }

    public String getInid_bd() {
        return inid_bd;
    }

    public void setInid_bd(String inid_bd) {
        this.inid_bd = inid_bd;
    }

    public String getAppid_gdt() {
        return appid_gdt;
    }

    public void setAppid_gdt(String appid_gdt) {
        this.appid_gdt = appid_gdt;
    }

    public String getSpid_gdt() {
        return spid_gdt;
    }

    public void setSpid_gdt(String spid_gdt) {
        this.spid_gdt = spid_gdt;
    }

    public String getNbid_gdt() {
        return nbid_gdt;
    }

    public void setNbid_gdt(String nbid_gdt) {
        this.nbid_gdt = nbid_gdt;
    }

    public String getInid_gdt() {
        return inid_gdt;
    }

    public void setInid_gdt(String inid_gdt) {
        this.inid_gdt = inid_gdt;
    }

    public String getAppid_ks() {
        return appid_ks;
    }

    public void setAppid_ks(String appid_ks) {
        this.appid_ks = appid_ks;
    }

    public String getSpid_ks() {
        return spid_ks;
    }

    public void setSpid_ks(String spid_ks) {
        this.spid_ks = spid_ks;
    }

    public String getNbid_ks() {
        return nbid_ks;
    }

    public void setNbid_ks(String nbid_ks) {
        this.nbid_ks = nbid_ks;
    }

    public String getInid_ks() {
        return inid_ks;
    }

    public void setInid_ks(String inid_ks) {
        this.inid_ks = inid_ks;
    }

    public String getAppid_tt() {
        return appid_tt;
    }

    public void setAppid_tt(String appid_tt) {
        this.appid_tt = appid_tt;
    }

    public String getAppname_tt() {
        return appname_tt;
    }

    public void setAppname_tt(String appname_tt) {
        this.appname_tt = appname_tt;
    }

    public String getSpid_tt() {
        return spid_tt;
    }

    public void setSpid_tt(String spid_tt) {
        this.spid_tt = spid_tt;
    }

    public String getNbid_tt() {
        return nbid_tt;
    }

    public void setNbid_tt(String nbid_tt) {
        this.nbid_tt = nbid_tt;
    }

    public String getInid_tt() {
        return inid_tt;
    }

    public void setInid_tt(String inid_tt) {
        this.inid_tt = inid_tt;
    }

    public int getSptimes() {
        return sptimes;
    }

    public void setSptimes(int sptimes) {
        this.sptimes = sptimes;
    }

}

