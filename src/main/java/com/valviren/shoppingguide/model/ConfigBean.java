/*
 * Plain data holder for app settings: a search hint, a floating entry holding one url, share text,
 * a String-to-String map of pages and a String-keyed map of VersionBean. Setters store the given
 * reference as is, with no copying or checks.
 */
package com.valviren.shoppingguide.model;

import java.util.Map;

/**
 * 应用配置。The fields are null until set.
 */
public class ConfigBean {

    /**
     * 搜索框提示文字
     */
    private String search_hint;
    /**
     * 首页悬浮入口
     */
    private FloatEntry float_entry;
    /**
     * Keys and values are kept exactly as set; this class itself never reads them.
     */
    private Map<String, String> pages;
    /**
     * 分享文案
     */
    private String share_text;
    /**
     * Maps a String key to a VersionBean carrying a name, a code and a download url.
     */
    private Map<String, VersionBean> versions;

    public String getSearch_hint() {
        return search_hint;
    }

    public void setSearch_hint(String search_hint) {
        this.search_hint = search_hint;
    }

    public FloatEntry getFloat_entry() {
        return float_entry;
    }

    public void setFloat_entry(FloatEntry float_entry) {
        this.float_entry = float_entry;
    }

    public Map<String, String> getPages() {
        return pages;
    }

    public void setPages(Map<String, String> pages) {
        this.pages = pages;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public Map<String, VersionBean> getVersions() {
        return versions;
    }

    public void setVersions(Map<String, VersionBean> versions) {
        this.versions = versions;
    }

    /**
     * 悬浮入口。
     */
    public static class FloatEntry {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
