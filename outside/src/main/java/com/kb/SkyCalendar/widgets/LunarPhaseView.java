package com.kb.SkyCalendar.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.a.b_2;
import android.util.AttributeSet;
import android.view.View;

import com.kb.SkyCalendar.R;

/**
 * View displaying a lunar sphere.
 */
public class LunarPhaseView extends View {

    /**
     * Reused on every draw; drawLunarPath resets it before rebuilding the outline.
     */
    private Path mMoonPath;
    private Paint mMoonPaint;
    private Paint mBorderPaint;

    private double mLunarPhase = 0;
    /**
     * Degrees of canvas rotation about the view centre; it takes effect at the next draw.
     */
    private double mLunarAngle = 0;

    /**
     * Constructor.
     *
     * @param context the context.
     */
    public LunarPhaseView(Context context) {
        super(context);
        prepare();
    }

    /**
     * Constructor.
     *
     * @param context the context.
     * @param attributeSet the attribute set.
     */
    public LunarPhaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        prepare();
    }

    /**
     * Sets the lunar phase to draw.
     *
     * @param lunarPhase the lunar phase to display.
     */
    public void setLunarPhase(double lunarPhase) {
        mLunarPhase = lunarPhase;
        invalidate();
    }

    /**
     * Sets the lunar angle (angle the moon will be rotated to display correctly).
     *
     * @param lunarAngle the angle.
     */
    public void setLunarAngle(double lunarAngle) {
        mLunarAngle = lunarAngle;
    }

    /**
     * Prepares this view.
     */
    private void prepare() {
        // Paints and path are created once here, so onDraw allocates only its rectangles.
        Resources resources = getResources();
        mMoonPath = new Path();
        mMoonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMoonPaint.setColor(b_2.a(resources, R.color.lunar));
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(b_2.a(resources, R.color.grey));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        drawLunar(mLunarPhase, mLunarAngle, width, height, canvas, mMoonPath, mMoonPaint, mBorderPaint);
    }

    /**
     * Draws lunar phase.
     *
     * @param lunarPhase the lunar phase to draw.
     * @param lunarAngle the angle to apply.
     * @param width the available painting width.
     * @param height the available painting height.
     * @param canvas the canvas.
     * @param moonPath the moon path to draw.
     * @param moonPaint the moon path paint.
     * @param borderPaint the paint of the full moon disc behind the path.
     */
    private static void drawLunar(double lunarPhase, double lunarAngle, int width, int height,
                                  Canvas canvas, Path moonPath, Paint moonPaint, Paint borderPaint) {
        int size = Math.min(width, height);
        // The rotation is undone by restore, so it never carries over to later drawing on this
        // canvas.
        canvas.save();
        canvas.rotate((float) lunarAngle, width / 2, height / 2);
        // The grey full disc is painted first and the lit path over it; swapping the two would
        // hide the disc.
        canvas.drawOval(new RectF((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f), borderPaint);
        // The path sits in a centred square: a 200x100 view gives size 100 at x 50, y 0.
        drawLunarPath(moonPath, lunarPhase, (width - size) / 2, (height - size) / 2, size);
        canvas.drawPath(moonPath, moonPaint);
        canvas.restore();
    }

    /**
     * Draws lunar phase.
     *
     * @param path the path to draw.
     * @param phase the phase, as a fraction of the lunar cycle.
     * @param x the x of the path.
     * @param y the y of the path.
     * @param size the size of the path
     */
    private static void drawLunarPath(Path path, double phase, int x, int y, int size) {
        path.reset();

        // p is the position within the current quarter cycle, in [0, 1); phase 0.3 gives 4 * 0.3 =
        // 1.2, so p = 0.2.
        double p = 4 * phase - Math.floor(4 * phase);
        int sweepAngle;
        int startAngle1; // for big circle arc
        int startAngle2; // for inner oval arc
        // Before full moon the outer arc is the right half of the disc (start 270, top); from full
        // moon on it is the left half.
        if (phase < 0.5) {
            startAngle2 = 90;
            startAngle1 = 270;
            // In the first quarter the inner arc bulges to the same side as the outer arc, leaving
            // a crescent; in the second it bulges the other way, giving a gibbous shape.
            if (phase < 0.25) {
                sweepAngle = -180;
            } else {
                sweepAngle = 180;
                // Inverted so the oval widens again towards full moon: phase 0.3 gives p 0.8 and
                // an oval width of cos(0.4 pi) * size, about 0.31 * size.
                p = 1 - p;
            }
        } else {
            startAngle2 = 270;
            startAngle1 = 90;
            if (phase > .75) {
                sweepAngle = -180;
                p = 1 - p;
            } else {
                sweepAngle = 180;
            }
        }

        RectF rect = new RectF(x, y, x + size, y + size);

        path.addArc(rect, startAngle1, 180);
        // The width runs from size at p 0 (empty at new moon, full disc at full moon) down to 0 at
        // p 1, a straight terminator and a half disc at phases 0.25 and 0.75.
        double ovalWidth = Math.cos(p * 0.5 * Math.PI) * size;
        // Same height as the disc, centred horizontally within it.
        rect.set((float) (x + (size - ovalWidth) / 2), y, (float) ((x + (size - ovalWidth) / 2) + ovalWidth), y + size);
        path.addArc(rect, startAngle2, sweepAngle);
        path.close();
    }
}
