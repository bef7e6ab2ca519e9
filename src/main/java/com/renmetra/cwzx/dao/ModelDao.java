/*
 * Two uses share one class. Pickers set imageId and name through setters. Function grids use the
 * three-argument constructor, which sets imageId, nameId and mclass but leaves name null.
 */
package com.renmetra.cwzx.dao;

/**
 * One entry of a picker or a function grid: its icon and its name.
 */
public class ModelDao {

    private int imageId;
    private String name;
    /** The name as a string resource, and the screen that the entry opens (function grids). */
    private int nameId;
    /**
     * Null for entries made with the empty constructor, since it has no setter.
     */
    private Class<?> mclass;

    public ModelDao() {
    }

    public ModelDao(int imageId, int nameId, Class<?> mclass) {
        this.imageId = imageId;
        this.nameId = nameId;
        this.mclass = mclass;
    }

    public int getNameId() {
        return nameId;
    }

    public Class<?> getMclass() {
        return mclass;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
