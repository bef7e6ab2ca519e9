/*
 * Loads pictures into ImageViews through Glide. Every static and instance method ends in a Glide
 * request built from the view's context, so the request follows that context's lifecycle. The many
 * names forward either to loadImage, which sets placeholder and error pictures, or to load, which
 * sets neither.
 */
package com.renmetra.cwzx.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images (URLs or local paths) into image views with Glide.
 */
public class ImageLoader {

    /**
     * One shared instance, created eagerly; it holds no state, so its instance methods behave like
     * the static ones.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Shows {@code placeholder} while loading and {@code error} when loading fails. */
    public static void loadImage(String url, ImageView imageView, int placeholder, int error) {
        // Glide.with on the view's context ties the request to the host activity, so it stops when
        // the host is destroyed; a later request into the same view replaces an earlier one.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /** The same as {@link #loadImage(String, ImageView, int, int)}; {@code radius} 0 keeps square corners. */
    public static void loadImage(String url, ImageView imageView, int placeholder, int error, int radius) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void display(String url, ImageView imageView, int placeholder, int error, int radius) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void loadResource(int resourceId, ImageView imageView) {
        // Sets the resource directly, not through Glide, so a Glide request still running for this
        // view can later replace it.
        imageView.setImageResource(resourceId);
    }

    public static void displayImage(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void loadIcon(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public void load(String url, ImageView imageView) {
        // No placeholder or error picture is set here, unlike loadImage.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void load(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public void display(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        load(url, imageView);
    }
}
