/*
 * Holds only a nested type, ZixunItem: a news list item with a title and an image address, both
 * strings.
 */
package com.obmevo.eastfutures.bean;

public class ZiXunBean {
    public static class ZixunItem {
        private String title;
        private String img;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
    }
}
