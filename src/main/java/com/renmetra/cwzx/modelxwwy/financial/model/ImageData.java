/*
 * Gson fills the stored fields from JSON, while the screen sets the three transient fields.
 */
package com.renmetra.cwzx.modelxwwy.financial.model;

import java.io.Serializable;

/**
 * One picture of a bill: its stored path and key, its audit mark ("Y" marked wrong, "N" not), and
 * on the screen its cell type, a local file or the add tile's drawable.
 */
public class ImageData implements Serializable {

    private String imagePath;
    private String imageKey;
    /**
     * Changed through setImageState when a picture's mark is toggled, as in the gallery.
     */
    private String imageState;
    /**
     * These three are transient, so Java serialization skips them and Gson skips them by default.
     * After either, they read 0, null and 0 again.
     */
    private transient int imageType;
    private transient String localPath;
    private transient int resourceId;

    public String getImagePath() {
        return imagePath;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getImageState() {
        return imageState;
    }

    public void setImageState(String imageState) {
        this.imageState = imageState;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
