/*
 * Bare mutable holder: public double coordinates and scales, int offsets, no methods.
 */
package com.renmetra.cwzx.dao;

public class PointSimple {
    public double x;
    public double y;

    public double width_scale;
    public double height_scale;

    public int left, top;
}
