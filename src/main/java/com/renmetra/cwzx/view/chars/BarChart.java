/*
 * Draws grouped bars from a BarData2 onto a Canvas. onDraw first scans every entry and limit line
 * to find the value range and the number of x slots, then picks a round axis step. It then
 * reserves margins for the y labels, the value labels and the x labels. Drawing follows in a fixed
 * order: grid, axes, limit lines, bars with their value labels, and finally the x labels. The
 * layout numbers (left, right, unit, zero, scale) are computed once and shared by every later
 * step, so changing one means keeping the others consistent. line and label reset the shared
 * paint's style and colour, but onDraw itself manages the text size.
 */
package com.renmetra.cwzx.view.chars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A bar chart with an x axis and a left and a right y axis. The bars of the data sets stand side
 * by side in a group at each x index, from zero to their value; the y range runs from zero (or the
 * left axis' minimum) to the highest value or limit line, with a tenth more above.
 */
public class BarChart extends Chart<BarData2> {
    /**
     * Only its enabled flag, text colour and position are read here.
     */
    private final XAxis xAxis = new XAxis();
    /**
     * Supplies the limit lines, the optional minimum, the grid and limit line ordering flags, and
     * the left label colour.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean drawValueAboveBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied data.
        if (data == null) {
            return;
        }
        List<BarDataSet2> sets = data.getDataSets();
        // Slots start at the label count and grow to cover the highest x index, so an entry beyond
        // the labels still gets room.
        int slots = data.getXVals().size();
        // Both start at zero, so the range always contains the zero line the bars grow from.
        float min = 0f, max = 0f;
        for (BarDataSet2 set : sets) {
            for (BarEntry2 entry : set.getEntries()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
                slots = Math.max(slots, entry.getXIndex() + 1);
            }
        }
        // Limit lines can only raise the top of the range, never lower its bottom.
        for (LimitLine line : axisLeft.getLimitLines()) {
            max = Math.max(max, line.getLimit());
        }
        // A minimum other than NaN replaces the scanned minimum outright.
        if (!Float.isNaN(axisLeft.axisMinValue)) {
            min = axisLeft.axisMinValue;
        }
        // Axis steps of 1, 2 or 5 times a power of ten, about five of them.
        double rough = Math.max((max - min) * 1.1 / 5, 1e-6);
        // E.g. values 0 to 87: rough is 87 × 1.1 / 5 = 19.14, power is 10, and the ratio 1.914
        // falls in the 2 band, so step is 20; the 1e-6 floor keeps log10 finite when the range is
        // zero.
        double power = Math.pow(10, Math.floor(Math.log10(rough)));
        double step = rough / power <= 1 ? power : rough / power <= 2 ? 2 * power : rough / power <= 5 ? 5 * power : 10 * power;
        // low and high snap outward to whole steps, high after a tenth of the range is added: (87
        // + 8.7) / 20 = 4.785 rounds up to 5, so the axis runs from 0 to 100.
        float low = (float) (Math.floor(min / step) * step);
        float high = (float) (Math.ceil((max + (max - min) * 0.1) / step) * step);
        // Reached for example when every value is 0 with no limit lines; one step of height keeps
        // scale from dividing by zero.
        if (high <= low) {
            high = (float) (low + step);
        }

        // Up to three decimals with grouping, e.g. 1234.5 shows as 1,234.5; used for the axis
        // labels and as the last resort for value labels.
        DecimalFormat format = new DecimalFormat("#,##0.###");
        float text = dp(10);
        paint.setTextSize(text);
        // The wider of the two end labels sets the space reserved beside each enabled axis.
        float labelWidth = Math.max(paint.measureText(format.format(low)), paint.measureText(format.format(high)));
        boolean xAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + dp(8) + (axisLeft.isEnabled() ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - dp(8) - (axisRight.isEnabled() ? labelWidth : 0);
        int count = sets.size();
        float space = count > 1 ? data.groupSpace / 100f : 0f;
        // Each slot holds count bars plus the gap, so unit is one bar's width: 300px across 5
        // slots with 2 sets and groupSpace 80 gives 300 / (5 × 2.8) ≈ 21.4px.
        float unit = (right - left) / (slots * (count + space));

        // Value labels wider than a bar stand upright, as high as the bar is wide (10dp at most).
        float widest = 0f;
        // Labels are measured at the axis text size set above, so widest compares with unit in
        // pixels.
        for (int j = 0; j < count; j++) {
            for (BarEntry2 entry : sets.get(j).getEntries()) {
                if (sets.get(j).drawValues) {
                    widest = Math.max(widest, paint.measureText(valueText(sets.get(j), j, entry, format)));
                }
            }
        }
        boolean upright = widest > unit;
        float valueSize = upright ? Math.min(text, unit) : text;
        // room is the space a value label needs past a bar's end: its length rescaled to the
        // smaller size when upright, otherwise its height, plus a 3dp gap.
        float room = (upright ? widest * valueSize / text : valueSize) + dp(3);
        // The lowest y the plot may reach; it leaves a line for the x labels when they go below.
        float labels = getHeight() - getPaddingBottom() - dp(4) - (xAtTop ? 0 : text + dp(4));
        float top = getPaddingTop() + room + (xAtTop ? text + dp(4) : 0);
        // Room under the plot is reserved only when some bar is negative, for the labels below
        // those bars.
        float bottom = labels - (min < 0 ? room : 0);
        float scale = (bottom - top) / (high - low);
        // The pixel y of the value 0, from y = bottom − (v − low) × scale; when low is 0 this is
        // bottom itself.
        float zero = bottom + low * scale;

        // One grid line per step including both ends, e.g. 0 to 100 by 20 gives six; text / 3
        // lowers each baseline so the label sits about centred on its line.
        for (int i = 0; i <= Math.round((high - low) / step); i++) {
            float value = (float) (low + i * step);
            float y = bottom - (value - low) * scale;
            if (axisLeft.drawGridLines) {
                line(canvas, left, y, right, y, Color.LTGRAY, 1);
            }
            if (axisLeft.isEnabled()) {
                label(canvas, format.format(value), left - dp(4), y + text / 3, Paint.Align.RIGHT, axisLeft.textColor);
            }
            if (axisRight.isEnabled()) {
                label(canvas, format.format(value), right + dp(4), y + text / 3, Paint.Align.LEFT, axisRight.textColor);
            }
        }
        // The horizontal axis line lies at low, which is the zero line only when low is 0.
        line(canvas, left, top, left, bottom, Color.GRAY, 1);
        line(canvas, left, bottom, right, bottom, Color.GRAY, 1);
        // Limit lines go either before the bars (behind them) or after them (over them); the same
        // flag is checked again below.
        if (axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas, left, right, zero, scale, text);
        }

        for (int j = 0; j < count; j++) {
            BarDataSet2 set = sets.get(j);
            // Half the percentage comes off each side of the bar, so 15 leaves 85% of unit filled.
            float inset = unit * set.barSpacePercent / 200f;
            for (BarEntry2 entry : set.getEntries()) {
                // Slot start, plus half the gap, plus j bar widths: x index 2 with 2 sets and a
                // gap of 0.8 puts set 1 at 2 × 2.8 + 0.4 + 1 = 7 units from left.
                float x = left + unit * (entry.getXIndex() * (count + space) + space / 2 + j);
                float y = zero - entry.getVal() * scale;
                paint.setStyle(Paint.Style.FILL);
                // Colours cycle by x index, not by data set.
                paint.setColor(set.colors == null ? ColorTemplate.getDefaultColor() : set.colors[entry.getXIndex() % set.colors.length]);
                // Top and bottom are ordered so that a negative bar extends down from the zero
                // line.
                canvas.drawRect(x + inset, Math.min(y, zero), x + unit - inset, Math.max(y, zero), paint);
                if (set.drawValues) {
                    // Beyond the bar's end: above it, or below it for a negative value.
                    boolean up = entry.getVal() >= 0;
                    float end = up ? y - dp(3) : y + dp(3);
                    paint.setTextSize(valueSize);
                    // save and restore undo the rotation, and the text size is reset afterwards
                    // because the x labels share the paint.
                    canvas.save();
                    if (upright) {
                        // Rotating −90° around the anchor makes the text run upward. Left
                        // alignment starts the label at the bar end; right alignment ends it
                        // there, so a negative bar's label runs downward. valueSize / 3 centres
                        // the label across the bar.
                        canvas.rotate(-90, x + unit / 2, end);
                        label(canvas, valueText(set, j, entry, format), x + unit / 2, end + valueSize / 3, up ? Paint.Align.LEFT : Paint.Align.RIGHT, set.valueTextColor);
                    } else {
                        // Under a negative bar the baseline moves down one text height, so the
                        // text starts at the gap.
                        label(canvas, valueText(set, j, entry, format), x + unit / 2, up ? end : end + valueSize, Paint.Align.CENTER, set.valueTextColor);
                    }
                    canvas.restore();
                    paint.setTextSize(text);
                }
            }
        }
        if (!axisLeft.drawLimitLinesBehindData) {
            drawLimitLines(canvas, left, right, zero, scale, text);
        }

        if (xAxis.isEnabled()) {
            // Only xVals get labels, each centred on its slot; a bar past the label list has no
            // label.
            for (int i = 0; i < data.getXVals().size(); i++) {
                float x = left + unit * (count + space) * (i + 0.5f);
                // Above the plot the baseline lands one text height under the top padding; below
                // it, the baseline lands 4dp above the bottom padding.
                label(canvas, data.getXVals().get(i), x, xAtTop ? top - room - dp(4) : labels + dp(4) + text, Paint.Align.CENTER, xAxis.textColor);
            }
        }
    }

    /** A bar's value label, from the data set's formatter. */
    private static String valueText(BarDataSet2 set, int index, BarEntry2 entry, DecimalFormat format) {
        // The ValueFormatter2 wins over the AxisValueFormatter, which receives a null entry; the
        // view port argument is always null.
        return set.valueFormatter != null ? set.valueFormatter.getFormattedValue(entry.getVal(), entry, index, null)
                : set.axisValueFormatter != null ? set.axisValueFormatter.getFormattedValue(entry.getVal(), null, index, null)
                : format.format(entry.getVal());
    }

    /**
     * Each line uses the same zero and scale as the bars, so it meets the tops of bars of equal
     * value; lines are 2dp thick.
     */
    private void drawLimitLines(Canvas canvas, float left, float right, float zero, float scale, float text) {
        for (LimitLine limit : axisLeft.getLimitLines()) {
            float y = zero - limit.getLimit() * scale;
            line(canvas, left, y, right, y, limit.lineColor, dp(2));
            // An empty label draws only the line.
            if (limit.label.length() > 0) {
                boolean atLeft = limit.labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP
                        || limit.labelPosition == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                boolean above = limit.labelPosition == LimitLine.LimitLabelPosition.LEFT_TOP
                        || limit.labelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP;
                // Above the line the baseline sits 4dp over it; below the line it sits a text
                // height plus 2dp under, so the text clears the stroke.
                label(canvas, limit.label, atLeft ? left + dp(4) : right - dp(4), above ? y - dp(4) : y + text + dp(2),
                        atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT, limit.textColor);
            }
        }
    }

    /**
     * Leaves the paint in stroke style with this width until the next call changes it.
     */
    private void line(Canvas canvas, float x0, float y0, float x1, float y1, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    /**
     * Sets fill, alignment and colour; the caller must set the text size.
     */
    private void label(Canvas canvas, String text, float x, float y, Paint.Align align, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
    }
}
