/*
 * Part of the stand-in for the Google Maps SDK (com.google.android.gms.maps), whose map draws only
 * through the Google Play services app, absent here: the plain view that SupportMapFragment shows.
 * It draws the markers as dots and the my-location button as a square, and hands taps and long
 * presses to its GoogleMap with the point touched last (the centre when none was).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

final class MapSurface extends View {
    final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;

    MapSurface(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(170, 211, 223));
        setOnClickListener(v -> map.click(pointX(), pointY()));
        setOnLongClickListener(v -> {
            map.longClick(pointX(), pointY());
            return true;
        });
    }

    private float pointX() {
        return Float.isNaN(touchX) ? getWidth() / 2f : touchX;
    }

    private float pointY() {
        return Float.isNaN(touchY) ? getHeight() / 2f : touchY;
    }

    private float buttonSize() {
        return 48f * getResources().getDisplayMetrics().density;
    }

    boolean inMyLocationButton(float x, float y) {
        return x >= getWidth() - buttonSize() && y <= buttonSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
        for (Marker marker : map.markers) {
            float[] p = map.toScreen(marker.getPosition());
            canvas.drawCircle(p[0], p[1], 8f * density, paint);
        }
        if (map.showsMyLocationButton()) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - buttonSize(), 0f, getWidth(), buttonSize(), paint);
        }
    }
}
