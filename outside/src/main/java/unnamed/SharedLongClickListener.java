/*
 * Long-click listener that stores three yads handlers, a view and a list, and hands them all to
 * ClickDispatcher.handleLongClick, whose boolean result is returned as whether the long click was
 * consumed.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class SharedLongClickListener implements View.OnLongClickListener
{
    public final yads.FirstHandler firstHandler;
    public final yads.SecondHandler secondHandler;
    public final yads.ClickDispatcher thirdHandler;
    public final View view;
    public final List items;

    public SharedLongClickListener(final View view, final yads.FirstHandler firstHandler, final yads.SecondHandler secondHandler, final yads.ClickDispatcher thirdHandler, final List items)
    {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.view = view;
        this.items = items;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Both the view captured at construction and the view that was long-clicked are passed,
        // and the two need not be the same.
        return yads.ClickDispatcher.handleLongClick(this.firstHandler, this.secondHandler, this.thirdHandler, this.view, this.items, view);
    }
}
