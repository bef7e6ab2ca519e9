/*
 * Draws one data set as a ring or a full pie. onDraw sums the values and gives each entry a sweep
 * of 360 × value / sum degrees, clockwise from rotationAngle. It fills one path per slice, then
 * places the labels in a second pass using the same angles. Both passes must walk the entries in
 * the same order from the same start angle, or labels land on the wrong slices. Drawing stops
 * early when there is no data or when the sum is zero or less.
 */
package com.renmetra.cwzx.view.chars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A pie chart with a hole in its middle: one slice a value, its share of the circle that of the
 * value in the sum, clockwise from the rotation angle, labelled with its x label and/or value.
 */
public class PieChart extends Chart<PieData2> {
    private boolean drawSliceText = true;
    private float dragDecelerationFrictionCoef;
    private boolean drawHoleEnabled;
    private boolean holeColorTransparent;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private boolean usePercentValues;
    /**
     * A percentage of the outer radius, used only when the hole is enabled.
     */
    private float holeRadius;
    private float transparentCircleRadius;
    private boolean drawCenterText;
    private CharSequence centerText = "";
    /**
     * Start angle in degrees; 0 is the positive x direction.
     */
    private float rotationAngle;
    private boolean rotationEnabled;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    public void setHoleColorTransparent(boolean transparent) {
        this.holeColorTransparent = transparent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float radius) {
        this.transparentCircleRadius = radius;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        // Only the data set held by PieData2 is drawn.
        PieDataSet2 set = data.dataSet;
        float sum = 0f;
        for (AxisBase entry : set.getEntries()) {
            sum += entry.getVal();
        }
        // A sum of zero would divide by zero below, so nothing is drawn.
        if (sum <= 0f) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius fits the smaller padded side with 5dp to spare, while the centre is the
        // view's centre regardless of padding.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - dp(5);
        // E.g. holeRadius 50 on a 100px radius leaves a 50px hole.
        float hole = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        // Labels sit halfway across the ring: radius 100 with hole 50 puts them 75px from the
        // centre, and with no hole they sit at half the radius.
        float middle = (radius + hole) / 2f;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            AxisBase entry = set.getEntries().get(i);
            // E.g. values 1, 1 and 2 sum to 4, giving sweeps of 90°, 90° and 180°.
            float sweep = 360f * entry.getVal() / sum;
            // The slice: along the outer circle, back along the hole (or to the centre), a gap of
            // sliceSpace degrees to the next.
            float drawn = Math.min(Math.max(sweep - set.sliceSpace, 0f), 359.9f);
            Path slice = new Path();
            slice.arcTo(outer, angle + set.sliceSpace / 2f, drawn);
            if (hole > 0f) {
                // The inner arc runs backwards from the outer arc's end angle, so close joins the
                // two arcs into a ring segment.
                slice.arcTo(inner, angle + set.sliceSpace / 2f + drawn, -drawn);
            } else {
                slice.lineTo(cx, cy);
            }
            slice.close();
            paint.setStyle(Paint.Style.FILL);
            // Colours cycle by entry position.
            paint.setColor(set.colors == null ? ColorTemplate.getDefaultColor() : set.colors.get(i % set.colors.size()));
            canvas.drawPath(slice, paint);
            // angle advances by the full sweep, gap included, so the next slice starts where this
            // one's share ends.
            angle += sweep;
        }
        // The labels go over the slices, each at the middle of its slice's ring.
        paint.setColor(data.valueTextColor);
        paint.setTextSize(dp(data.valueTextSize));
        paint.setTypeface(data.valueTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (AxisBase entry : set.getEntries()) {
            float sweep = 360f * entry.getVal() / sum;
            // With percent values, 1 out of a sum of 4 becomes 25 before formatting.
            float value = usePercentValues ? entry.getVal() / sum * 100f : entry.getVal();
            // The formatter receives data set index 0 and a null view port.
            String text = !set.isDrawValues() ? "" : data.valueFormatter != null
                    ? data.valueFormatter.getFormattedValue(value, entry, 0, null) : String.valueOf(value);
            // The x label at the entry's index is appended. trim drops the space when the value
            // text is empty, and entries past the label list keep only their value.
            if (drawSliceText && entry.getXIndex() < data.getXVals().size()) {
                text = (text + " " + data.getXVals().get(entry.getXIndex())).trim();
            }
            double middleAngle = Math.toRadians(angle + sweep / 2f);
            // textSize / 3 lowers the baseline so the text is about centred on the point.
            canvas.drawText(text, cx + middle * (float) Math.cos(middleAngle),
                    cy + middle * (float) Math.sin(middleAngle) + paint.getTextSize() / 3f, paint);
            angle += sweep;
        }
        // The centre text is drawn only inside a hole, with the value label paint.
        if (drawHoleEnabled && drawCenterText && centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
