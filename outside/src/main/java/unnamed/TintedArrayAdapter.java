/*
 * Array adapter for a dropdown that highlights the row whose text equals the dropdown's current
 * text. updateColors derives a ripple list and a tint list from the dropdown's ripple and selected
 * colours. getView uses them to build the highlighted row's background and clears the background
 * of every other row.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class TintedArrayAdapter extends ArrayAdapter {

    public ColorStateList rippleList;
    public ColorStateList tintList;
    public final DropdownTextView config;

    public TintedArrayAdapter(DropdownTextView config, Context context, int layoutRes, String[] objects) {
        super(context, layoutRes, objects);
        this.config = config;
        // Colours are computed once here; later colour changes on the dropdown only take effect
        // when updateColors is called again.
        this.updateColors();
    }

    public final void updateColors() {
        DropdownTextView config = this.config;
        ColorStateList rippleColor = config.itemRippleColor;
        if (rippleColor != null) {
            // The ripple uses the pressed-state ripple colour only while pressed; every other
            // state maps to 0, which is fully transparent.
            int[] pressed = new int[]{android.R.attr.state_pressed};
            int[] colors = new int[]{rippleColor.getColorForState(pressed, 0), 0};
            this.rippleList = new ColorStateList(new int[][]{pressed, new int[0]}, colors);
        } else {
            this.rippleList = null;
        }
        // No tint unless both a selected colour and a ripple colour exist; a selected colour of 0
        // means no highlight at all.
        if (config.itemSelectedColor == 0 || config.itemRippleColor == null) {
            this.tintList = null;
        } else {
            // The negative attributes require "not pressed", so while pressed neither entry
            // matches and the plain selected colour applies.
            int[] hovered = new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selected = new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedColor = config.itemRippleColor.getColorForState(selected, 0);
            int hoveredColor = config.itemRippleColor.getColorForState(hovered, 0);
            int[] colors = new int[]{
                    ColorMath.composite(selectedColor, config.itemSelectedColor),
                    ColorMath.composite(hoveredColor, config.itemSelectedColor),
                    config.itemSelectedColor
            };
            // ColorStateList picks the first matching state set, so selected wins over hovered,
            // and the empty set is the fallback that must stay last.
            this.tintList = new ColorStateList(new int[][]{selected, hovered, new int[0]}, colors);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        if (itemView instanceof TextView) {
            TextView itemTextView = (TextView) itemView;
            Drawable background = null;
            // Only the row equal to the current text gets a background, and only when a selected
            // colour is set.
            if (this.config.getText().toString().contentEquals(itemTextView.getText()) && this.config.itemSelectedColor != 0) {
                Drawable base = new ColorDrawable(this.config.itemSelectedColor);
                background = base;
                // Without a ripple list the row gets the plain selected colour, untinted.
                if (this.rippleList != null) {
                    base.setTintList(this.tintList);
                    RippleDrawable ripple = new RippleDrawable(this.rippleList, base, null);
                    // The ripple is wrapped for focus; when a focus ring is returned, its spec is
                    // taken from the dropdown.
                    FocusRingDrawable focusRing = FocusRingDrawable.f(this.getContext(), ripple, null);
                    background = ripple;
                    if (focusRing != null) {
                        focusRing.p.x = this.config.focusRingSpec;
                        background = focusRing;
                    }
                }
            }
            // Setting null on non-matching rows also clears a highlight left on a recycled
            // convertView.
            itemTextView.setBackground(background);
        }
        return itemView;
    }
}
