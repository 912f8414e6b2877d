/*
 * Holds the data object of reply 10032 as HttpClient parses it with fastjson, which matches JSON
 * keys to setter names: an id and a list of entries.
 */
package com.obmevo.eastfutures.bean;

import java.util.List;

public class GuiJInShuBean {
    private int id;
    private List<Data> data;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public List<Data> getData() { return data; }
    public void setData(List<Data> data) { this.data = data; }

    /**
     * One entry holds a thumbnail, a title, detail text and a link; any key missing from the reply
     * leaves its field null.
     */
    public static class Data {
        private String picthumb;
        private String title;
        private String detail;
        private String pcinfourl;

        public String getPicthumb() { return picthumb; }
        public void setPicthumb(String picthumb) { this.picthumb = picthumb; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getDetail() { return detail; }
        public void setDetail(String detail) { this.detail = detail; }

        public String getPcinfourl() { return pcinfourl; }
        public void setPcinfourl(String pcinfourl) { this.pcinfourl = pcinfourl; }
    }
}
