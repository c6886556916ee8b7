/*
 * One click listener shared by several screens, where kind picks which target and argument pair
 * handles the click. Kinds 2 and up pass the target, argument and clicked view to static handler
 * methods.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import j$.time.LocalDate;

public final class ClickDispatcher implements android.view.View.OnClickListener {

    public final byte kind;

    public final Object target;

    public final Object argument;

    public ClickDispatcher(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                ((SelectionCallback) ((DateSelector)this.target).onDateClick).invoke(((LocalDate)this.argument));
                break;

            case 1: {
                ActionDialog dialog = (ActionDialog) this.target;
                ((View.OnClickListener)this.argument).onClick(view);
                dialog.dismiss(1);
                break;
            }

            case 2:
                yads.hq0.a((yads.my1)this.target, (yads.dt)this.argument, view);
                break;

            case 3:
                yads.ka.a((yads.ka)this.target, (yads.vf0)this.argument, (View)view);
                break;

            case 4:
                yads.ls3.a((yads.ls3)this.target, (CheckBox)this.argument, (View)view);
                break;

            // Kind 5 and any other unlisted value end up here.
            default:
                yads.v0.a((yads.v0)this.target, (yads.yf0)this.argument, (View)view);
        }
    }
}
