/*
 * Collects a shape, four corner radii and a fill colour in fields, with each setter returning
 * this, and build turns them into a new GradientDrawable. The builder can be reused; each build
 * reads the current values.
 */
package com.sollavex.jrkq.common.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a {@link GradientDrawable}: its shape (a GradientDrawable shape constant), the radius of
 * each corner and the fill colour. Both the plain and the "set" names chain.
 */
public class ShapeBuilder {
    /**
     * Unset fields stay 0: shape 0 is GradientDrawable.RECTANGLE, and colour 0 is fully
     * transparent.
     */
    private int shape;
    /**
     * Eight floats hold an x and a y radius per corner, in the order setCornerRadii reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private int solidColor;

    public ShapeBuilder shape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeBuilder setShape(int shape) {
        return shape(shape);
    }

    public ShapeBuilder topLeftRadius(float radius) {
        return corner(0, radius);
    }

    public ShapeBuilder setTopLeftRadius(float radius) {
        return corner(0, radius);
    }

    public ShapeBuilder topRightRadius(float radius) {
        return corner(2, radius);
    }

    public ShapeBuilder setTopRightRadius(float radius) {
        return corner(2, radius);
    }

    public ShapeBuilder bottomRightRadius(float radius) {
        return corner(4, radius);
    }

    public ShapeBuilder setBottomRightRadius(float radius) {
        return corner(4, radius);
    }

    public ShapeBuilder bottomLeftRadius(float radius) {
        return corner(6, radius);
    }

    public ShapeBuilder setBottomLeftRadius(float radius) {
        return corner(6, radius);
    }

    public ShapeBuilder solidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeBuilder setSolidColor(int color) {
        return solidColor(color);
    }

    /**
     * Writes the same value to both halves of a corner's pair, so corners are always circular
     * arcs; for example, index 2 sets radii[2] and radii[3].
     */
    private ShapeBuilder corner(int index, float radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // All eight radii are always applied, so corners that were never set stay square.
        drawable.setCornerRadii(radii);
        drawable.setColor(solidColor);
        return drawable;
    }
}
