/*
 * Shows a background image with tappable marker points over it and records each accepted tap as a
 * PointSimple. setImgBg loads the image and resets the point list. onTouchEvent filters
 * ACTION_DOWN taps by point count, edge padding and the clickBool flag. addPoint stores each tap
 * with coordinates scaled into a 600 by 240 space, then rebuilds every marker view. Tapping a
 * marker trims the list back to the points before it. pointList must be set by setImgBg or
 * setPoints before any touch, and pointsLayout's children stay in the same order as pointList,
 * which the trimming relies on.
 */
package com.renmetra.cwzx.view.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.b.b_2;
import com.bumptech.glide.request.a.c_2;
import com.bumptech.glide.request.b.e_2;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.PointSimple;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.log.Logger;

import java.util.ArrayList;

public class CodeLayout extends FrameLayout{
    /**
     * Holds one inflated marker view per entry of pointList, in the same order; removePointsAfter
     * removes children by list index.
     */
    private FrameLayout pointsLayout;

    private Context context;
    private ImageView bgImage;
    private ArrayList<PointSimple> pointList;
    /**
     * Width used to scale taps in addPoint; it starts as screen width minus widthMargin and is
     * replaced by setImageLayout.
     */
    public int layoutWidth;

    /**
     * Inset in pixels (10 dp) that a tap must keep from the left, right and bottom edges of
     * pointsLayout.
     */
    private int padding;
    /**
     * Gates tap recording: set to true by setImgBg(String) and by a successful load, and to false
     * by setImgBg(int).
     */
    private boolean clickBool = true;

    public static int widthMargin=100;
    /**
     * onTouchEvent accepts a tap while the list holds no more than this many points, so with the
     * value 2 up to three points can be recorded.
     */
    public static int maxPointCount=2;

    public CodeLayout(Context context) {
        this(context, null);
    }

    public CodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeLayout(Context context, AttributeSet attrs, int imgId) {
        super(context, attrs, imgId);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // For example, a 1080 px screen gives 980 px until setImageLayout supplies the image
        // width.
        layoutWidth = ResourceUtils.getScreenWidth(this.context) - widthMargin;
        View view = inflate(context, R.layout.layout_imgview_point, this);
        bgImage = (ImageView) view.findViewById(R.id.imgBg);
        pointsLayout = (FrameLayout) view.findViewById(R.id.layouPoints);
        padding = ResourceUtils.dp2px(10.0F);
        Logger.debug(" padding " + padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setImgBg(String url) {
        // Disk caching is off, so each call fetches the url anew. The callback keeps the default
        // behaviour and adds two reactions: the override taking an Exception swaps in the failure
        // mipmap through setImgBg(int), which also blocks taps, and the override taking the loaded
        // resource re-enables taps.
        l.c(context).a(url).a(true).a(DiskCacheStrategy.NONE).f().b(new e_2(bgImage) {
            @Override
            public void a(Drawable placeholder) {
                super.a(placeholder);
            }

            @Override
            public void a(Exception e, Drawable errorDrawable) {
                super.a(e, errorDrawable);
                setImgBg(R.mipmap.sms_code_load_fail_icon_328);
            }

            @Override
            public void a(b_2 resource, c_2<? super b_2> animation) {
                super.a(resource, animation);
                setClickBool(true);
            }
        });
        // The list is reset before the load completes, so points from a previous image are dropped
        // at once, and taps are allowed immediately.
        pointList = new ArrayList<>();
        setClickBool(true);
    }

    public void setImgBg(int imgId) {
        bgImage.setImageResource(imgId);
        pointList = new ArrayList<>();
        // Taps stay disabled while a static resource such as the load-failure icon is shown.
        setClickBool(false);
    }

    /**
     * Sizes the image and the marker overlay identically, so a tap position on one matches the
     * same pixel on the other, and makes the image width the basis for point scaling.
     */
    public void setImageLayout(int imgWidth, int imgHeight) {
        setCodeLayoutWidth(imgWidth);
        ViewGroup.LayoutParams bgImageParams = bgImage.getLayoutParams();
        bgImageParams.width = imgWidth;
        bgImageParams.height = imgHeight;
        bgImage.setLayoutParams(bgImageParams);
        ViewGroup.LayoutParams pointsLayoutParams = pointsLayout.getLayoutParams();
        pointsLayoutParams.width = imgWidth;
        pointsLayoutParams.height = imgHeight;
        pointsLayout.setLayoutParams(pointsLayoutParams);
    }

    public void setCodeLayoutWidth(int width) {
        this.layoutWidth = width;
    }

    public void setClickBool(boolean clickBool) {
        this.clickBool = clickBool;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Once the limit is passed, the event goes to the default handling without being
            // recorded.
            if (pointList.size() > maxPointCount) {
                return super.onTouchEvent(event);
            }
            Logger.debug("  getX()  " + event.getX() + " event.getY() " + event.getY());
            int x = (int) event.getX();
            int y = (int) event.getY();
            // y is checked only against the bottom edge, so taps near the top are accepted.
            if (x > padding && y < pointsLayout.getHeight() - padding && x < pointsLayout.getWidth() - padding && clickBool) {
                addPoint(x, y);
            }
        }
        return super.onTouchEvent(event);
    }

    public void clearPoints() {
        if (pointList != null) {
            pointList.clear();
        }
        pointsLayout.removeAllViews();
    }

    /**
     * 从那一个之后的显示删除
     *
     * @param from
     */
    public void removePointsAfter(int from) {
        // from is the index of the tapped marker; that point and every later one are removed.
        if (pointList != null && pointList.size() > from) {
            // With from 0, every point goes, so a single clear is enough.
            if (from == 0) {
                clearPoints();
            } else {
                // Removes size - from entries, always at index from, so the remaining entries
                // shift down each time. For example, with size 3 and from 1 there are two
                // removals, leaving only point 0.
                int removeCount = pointList.size();
                for (int i = removeCount; i > from; i--) {
                    pointsLayout.removeViewAt(from);
                    pointList.remove(from);
                }
            }
        } else {
            clearPoints();
        }
    }

    public ArrayList<PointSimple> getPointList() {
        return pointList;
    }

    /**
     * Replaces the list without touching the marker views in pointsLayout.
     */
    public void setPoints(ArrayList<PointSimple> points) {
        this.pointList = points;
    }

    private void addPoint(int xx, int yy) {
        // Every marker is rebuilt from pointList on each tap, so each click listener captures its
        // current index.
        pointsLayout.removeAllViews();
        PointSimple pointSimple = new PointSimple();
        pointSimple.x = xx;
        pointSimple.y = yy;
        pointSimple.left = xx;
        pointSimple.top = yy;
        // Maps x into a 600-wide space: with layoutWidth 500 and x 250, 600/500*250 gives 300.
        pointSimple.width_scale = 600 / (double) layoutWidth * pointSimple.x;
        // Maps y into a 240-high space, taking the image height as 2/5 of layoutWidth: layoutWidth
        // 500 gives 200, so y 100 becomes 1.2*100 = 120.
        pointSimple.height_scale = 240 / (((double) layoutWidth / 5) * 2) * pointSimple.y;
        pointList.add(pointSimple);
        for (int i = 0; i < pointList.size(); i++) {
            LinearLayout finalLayout_imgPoint = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_code_img_point, this, false);
            final ImageView imgPoint = (ImageView) finalLayout_imgPoint.findViewById(R.id.imgPoint);
            final String index = String.valueOf(i);
            PointSimple point = pointList.get(i);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) finalLayout_imgPoint.getLayoutParams();
            // Places the marker view 7 px left of and above the tap point.
            layoutParams.leftMargin = point.left - 7;
            layoutParams.topMargin = point.top - 7;
            finalLayout_imgPoint.setLayoutParams(layoutParams);
            // Only indexes below maxPointCount get a numbered icon here; the others keep whatever
            // the inflated layout provides.
            if (i < maxPointCount) {
                if (i == 0) {
                    imgPoint.setImageResource(R.mipmap.code_index_0_icon_328);
                } else if (i == 1) {
                    imgPoint.setImageResource(R.mipmap.code_index_1_icon_328);
                } else if (i == 2) {
                    imgPoint.setImageResource(R.mipmap.code_index_2_icon_328);
                }
            }
            imgPoint.setOnClickListener(v -> {

                // Tapping marker i keeps points 0 to i-1 and drops it and all later ones.
                removePointsAfter(Integer.parseInt(index));

            });
            pointsLayout.addView(finalLayout_imgPoint);
        }

    }
}
