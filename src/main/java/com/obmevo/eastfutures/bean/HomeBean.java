/*
 * Groups two entry types for the home page, each filled by fastjson through its setters from a
 * reply's data array: Bottom for request 10028 and Banner for request 10005.
 */
package com.obmevo.eastfutures.bean;

public class HomeBean {
    /**
     * A news row. time and pageviews stay strings exactly as the reply sends them, and keys
     * missing from the reply leave their fields null.
     */
    public static class Bottom {
        private String img;
        private String title;
        private String content;
        private String time;
        private String pageviews;
        private String url;
        private String channel;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }

        public String getPageviews() { return pageviews; }
        public void setPageviews(String pageviews) { this.pageviews = pageviews; }

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }

        public String getChannel() { return channel; }
        public void setChannel(String channel) { this.channel = channel; }
    }

    /**
     * A banner slide: an image, its title and the address it opens.
     */
    public static class Banner {
        private String img;
        private String title;
        private String url;

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
