/*
 * Builds and caches a thumbnail of the add-picture drawable. The first call decodes the resource,
 * scales it to the point's x and y, and keeps it in a static field.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.renmetra.cwzx.R;

/**
 * 获取添加默认界面的bitmap
 */
public class UtilsGetDefultAddImage {

    private static Bitmap defaultBitmap;

    /**
     * The size is fixed by the first call; later calls return the cached bitmap whatever point
     * they pass.
     */
    public static Bitmap getDefoultImg(Point point){
        Bitmap retu = null;
        if(defaultBitmap != null){
            retu = defaultBitmap;
        }else{
            Bitmap bitmap = UtilsGetDefultAddImage.getDefaultBitmap();
            defaultBitmap = DZFBitmapUtils.extractThumbnail(bitmap, point.x, point.y);
            retu = defaultBitmap;
        }
        return retu;
    }

    protected static Bitmap getDefaultBitmap() {

        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getResource(), R.drawable.add_picture);
        return bitmap;
    }

}
