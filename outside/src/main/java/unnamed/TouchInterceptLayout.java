package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Wraps a view and forwards every touch event to a listener before normal dispatching.
 */
public final class TouchInterceptLayout extends FrameLayout {
    public final TouchEventSink touchListener;

    public TouchInterceptLayout(Context context, View child, TouchEventSink listener) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(child);
        this.touchListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        touchListener.onEvent(event);
        return false; // Proceed with normal event dispatching
    }

    @Override
    public final void removeAllViews() {
        // Destroyable children are destroyed after they have been removed
        ArrayList<DestroyableView> objects = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DestroyableView) {
                objects.add((DestroyableView) child);
            }
        }
        super.removeAllViews();
        for (DestroyableView view : objects) {
            view.destroy();
        }
    }
}
