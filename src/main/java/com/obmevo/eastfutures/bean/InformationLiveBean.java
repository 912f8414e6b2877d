/*
 * The data object of reply 10012: a maxid string, under the same key that RequestParams.liveParams
 * sends, and the list of live items, each a time and a title kept as strings.
 */
package com.obmevo.eastfutures.bean;

import java.util.List;

public class InformationLiveBean {
    private String maxid;
    private List<LiveDetail> list;

    public String getMaxid() { return maxid; }
    public void setMaxid(String maxid) { this.maxid = maxid; }

    public List<LiveDetail> getList() { return list; }
    public void setList(List<LiveDetail> list) { this.list = list; }

    public static class LiveDetail {
        private String time;
        private String title;

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
