/*
 * Holds two image strings and a height, and each setter returns the same instance so calls can be
 * chained.
 */
package com.renmetra.cwzx.publicmodel.login.dao;

public class ImgCodeDao {
    private String bigImage;
    private String smallImage;
    private double height;


    public String getBigImage() {
        return bigImage;
    }

    public ImgCodeDao setBigImage(String bigImage) {
        this.bigImage = bigImage;
        return this;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public ImgCodeDao setSmallImage(String smallImage) {
        this.smallImage = smallImage;
        return this;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Returning this lets a chain such as new
     * ImgCodeDao().setBigImage(a).setSmallImage(b).setHeight(h) end with the filled object.
     */
    public ImgCodeDao setHeight(double height) {
        this.height = height;
        return this;
    }
}
