/*
 * Holds only a nested type, TtDetail: a news item with two sets of fields for its picture, title
 * and time, plus an id and a url.
 */
package com.obmevo.eastfutures.bean;

public class TtBean {
    /**
     * When filled from JSON by key, only the fields whose keys appear are set, so an item carrying
     * image, newsTitle and publishTime leaves img, title and time null, and the reverse.
     */
    public static class TtDetail {
        private String image;
        private String newsTitle;
        private String publishTime;
        private String img;
        private String title;
        private String time;
        private String id;
        private String url;

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }

        public String getNewsTitle() { return newsTitle; }
        public void setNewsTitle(String newsTitle) { this.newsTitle = newsTitle; }

        public String getPublishTime() { return publishTime; }
        public void setPublishTime(String publishTime) { this.publishTime = publishTime; }

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
