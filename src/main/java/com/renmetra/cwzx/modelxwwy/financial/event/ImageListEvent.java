/*
 * Carries a list of ImageData from one screen to another as an event object.
 */
package com.renmetra.cwzx.modelxwwy.financial.event;

import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;

import java.util.List;

/**
 * The pictures of a bill as the gallery leaves them, with the marks set there.
 */
public class ImageListEvent {

    private final List<ImageData> images;

    public ImageListEvent(List<ImageData> images) {
        // Stores the caller's list itself, so later changes to that list show through getImages.
        this.images = images;
    }

    public List<ImageData> getImages() {
        return images;
    }
}
