/*
 * Describes one app version: a display name, an int version code and a download url; ConfigBean
 * keeps these in a String-keyed map.
 */
package com.valviren.shoppingguide.model;

/**
 * 一个版本的信息。
 */
public class VersionBean {

    private String version_name;
    private int version_code;
    /**
     * 下载地址
     */
    private String url;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
