/*
 * Paints a soft radial shadow around an oval arc or pie wedge whose bounds and angles come from
 * the ShadowShape given at construction. Each draw picks gradient colors by sweep direction and
 * computes where the shadow band starts in the gradient. It then draws the arc under the caller's
 * matrix, saving and restoring the canvas around its changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowDrawer extends ShadowDrawerBase {
    public final ShadowShape shadowState;

    public ArcShadowDrawer(ShadowShape shadowState) {
        this.shadowState = shadowState;
    }

    @Override
    public final void drawShadow(Matrix matrix, ShadowParams shadowParams, int shadowSize, Canvas canvas) {
        RectF scratchRect = ShadowShape.scratchRect;
        ShadowShape shadowState = this.shadowState;
        float angle = shadowState.startAngle;
        float sweepAngle = shadowState.sweepAngle;
        RectF rectF = new RectF(shadowState.left, shadowState.top, shadowState.right, shadowState.bottom);

        Paint shadowPaint = (Paint) shadowParams.shadowPaint;
        boolean backwards = sweepAngle < 0;
        Path arcTo = (Path) shadowParams.path;
        // The color array is static and shared, so each draw rewrites entries 0 to 3 before
        // building its gradient.
        int[] colors = ShadowParams.colors;

        if (backwards) {
            colors[0] = 0;
            colors[1] = shadowParams.endColor;
            colors[2] = shadowParams.midColor;
            colors[3] = shadowParams.startColor;
        } else {
            // Forward sweeps trace the wedge from the center, then grow the bounds outward by
            // shadowSize so the gradient reaches past the shape.
            arcTo.rewind();
            arcTo.moveTo(rectF.centerX(), rectF.centerY());
            arcTo.arcTo(rectF, angle, sweepAngle);
            arcTo.close();
            rectF.inset(-shadowSize, -shadowSize);

            colors[0] = 0;
            colors[1] = shadowParams.startColor;
            colors[2] = shadowParams.midColor;
            colors[3] = shadowParams.endColor;
        }
        float radius = rectF.width() / 2.0f;
        // A zero or negative radius returns before the division below and before the canvas is
        // saved.
        if (radius <= 0.0f) {
            return;
        }
        // Puts the shadow band at the outer edge: radius 50 and shadowSize 10 start the band at
        // 0.8, and the middle color sits halfway to the edge at 0.9.
        float leftColorStop = 1.0f - (shadowSize / radius);
        float[] stops = ShadowParams.positions;
        stops[1] = leftColorStop;
        stops[2] = leftColorStop + ((1.0f - leftColorStop) / 2.0f);
        shadowPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, stops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Stretches vertically by height over width so the circular gradient follows the oval.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!backwards) {
            canvas.clipPath(arcTo, Region.Op.DIFFERENCE);
            canvas.drawPath(arcTo, (Paint) shadowParams.edgePaint);
        }
        canvas.drawArc(rectF, angle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }
}
