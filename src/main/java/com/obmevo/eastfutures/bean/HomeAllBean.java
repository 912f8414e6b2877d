/*
 * Holds only a nested type, HomeBottom: one entry of reply 10029's data array, with a video
 * address, a title and an image, filled by fastjson through the setters.
 */
package com.obmevo.eastfutures.bean;

public class HomeAllBean {
    public static class HomeBottom {
        private String mp4;
        private String title;
        private String img;

        public String getMp4() { return mp4; }
        public void setMp4(String mp4) { this.mp4 = mp4; }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }
}
