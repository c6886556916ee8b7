/*
 * Paints a moon disc for a phase value. A dark full circle goes down first, then the lit part as
 * one closed path made of a half circle and a half ellipse, all rotated by lunarAngle around the
 * content center. Phase and angle start from XML attributes and can be changed through setters,
 * but only the phase setters request a redraw.
 */
package com.solvivex.skycalendar.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.kb.SkyCalendar.R;


public final class LunarPhaseView extends View {
    public float lunarAngle;
    public float lunarPhase;
    public final Paint lightPaint;
    public final Paint darkPaint;
    public final Path path = new Path();

    public LunarPhaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The phase and the angle both default to 0. The TypedArray is recycled once read.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.LunarPhaseView, 0, 0);
        this.lunarPhase = attributes.getFloat(R.styleable.LunarPhaseView_lunarPhase, 0.0f);
        this.lunarAngle = attributes.getFloat(R.styleable.LunarPhaseView_lunarAngle, 0.0f);
        attributes.recycle();
        Resources resources = getResources();
        // Anti-aliasing smooths the circle and arc edges.
        this.lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lightPaint.setColor(resources.getColor(R.color.lunar_light, null));
        this.darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.darkPaint.setColor(resources.getColor(R.color.lunar_dark, null));
    }

    public final void setLunarAngle(double angle) {
        this.lunarAngle = (float) angle;
    }

    /**
     * Unlike setLunarPhase, neither angle setter calls invalidate, so a new angle shows only at
     * the next redraw.
     */
    public final void setLunarAngle(float angle) {
        this.lunarAngle = angle;
    }

    public final void setLunarPhase(float phase) {
        this.lunarPhase = phase;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the content size excluding padding, clamped at 0. The disc's diameter is
        // min(width, height) and it is centered: for width 100 and height 60 the oval spans x 20
        // to 80 and y 0 to 60.
        int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
        int height = Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 0);
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        float phase = this.lunarPhase;
        float angle = this.lunarAngle;
        Path path = this.path;
        Paint lightPaint = this.lightPaint;
        Paint darkPaint = this.darkPaint;
        int size = Math.min(width, height);
        // Restoring in finally undoes the translate and rotate even if drawing throws.
        int save = canvas.save();
        canvas.translate(paddingStart, paddingTop);
        try {
            canvas.rotate(angle, width / 2, height / 2);
            int horizontalSpace = width - size;
            int verticalSpace = height - size;
            canvas.drawOval(new RectF(horizontalSpace / 2.0f, verticalSpace / 2.0f, (width + size) / 2.0f, (height + size) / 2.0f), darkPaint);
            int left = horizontalSpace / 2;
            int top = verticalSpace / 2;
            path.reset();
            double phaseValue = phase;
            double quarters = 4.0d * phaseValue;
            // quarterFraction is the progress inside the current quarter of the cycle. In the
            // second and fourth quarters it becomes 1 minus itself, so the terminator narrows and
            // widens in the right order. Below 0.5 the lit half circle is the right side, starting
            // at 270 (top); from 0.5 it is the left side, starting at 90.
            double quarterFraction = quarters - Math.floor(quarters);
            int innerSweep = -180;
            int innerStart;
            int outerStart;
            if (phaseValue < 0.5d) {
                if (phaseValue >= 0.25d) {
                    quarterFraction = 1.0d - quarterFraction;
                    innerSweep = 180;
                }
                innerStart = 90;
                outerStart = 270;
            } else {
                if (phaseValue < 0.75d) {
                    innerSweep = 180;
                } else {
                    quarterFraction = 1.0d - quarterFraction;
                }
                outerStart = 90;
                innerStart = 270;
            }
            float arcTop = top;
            float arcBottom = top + size;
            RectF rectF = new RectF(left, arcTop, left + size, arcBottom);
            path.addArc(rectF, outerStart, 180.0f);
            // the terminator is an ellipse whose width shrinks with the phase inside the current quarter
            double terminatorWidth = Math.cos(quarterFraction * 1.5707963267948966d) * size;
            double terminatorLeft = (size - terminatorWidth) / 2.0d + left;
            rectF.set((float) terminatorLeft, arcTop, (float) (terminatorLeft + terminatorWidth), arcBottom);
            path.addArc(rectF, innerStart, innerSweep);
            path.close();
            canvas.drawPath(path, lightPaint);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public final void setLunarPhase(double phase) {
        this.lunarPhase = (float) phase;
        invalidate();
    }
}
