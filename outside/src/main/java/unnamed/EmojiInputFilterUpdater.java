/*
 * Re-runs emoji processing on a TextView's text when the emoji input filter asks for it. Both the
 * view and the filter are held only weakly, so this updater keeps neither alive. reapplyFilter()
 * acts only when both still exist, the filter is still one of the view's filters and the view is
 * attached to a window. It replaces the text only when processing returns a new object, and
 * restores the selection found on the processed text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiInputFilterUpdater extends InputFilterUpdater
{
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiInputFilterUpdater(final TextView view, final EmojiInputFilter filter)
    {
        this.viewRef = new WeakReference<>(view);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void reapplyFilter() {
        final TextView textView = (TextView)this.viewRef.get();
        final InputFilter inputFilter = (InputFilter)this.filterRef.get();
        // Either reference may have been collected, and then there is nothing left to update.
        if (inputFilter == null || textView == null) {
            return;
        }
        final InputFilter[] filters = textView.getFilters();
        if (filters == null) {
            return;
        }
        // Compares by identity, so an equal but different filter instance does not count; the
        // first match ends the loop either way.
        for (int i = 0; i < filters.length; ++i) {
            if (filters[i] == inputFilter) {
                // Reprocess the text only while the filter is still installed on an attached view
                if (textView.isAttachedToWindow()) {
                    final CharSequence text = textView.getText();
                    final EmojiProcessor processor = EmojiProcessor.getInstance();
                    int length;
                    // A null text is processed with length 0.
                    if (text == null) {
                        length = 0;
                    }
                    else {
                        processor.getClass();
                        length = text.length();
                    }
                    final CharSequence processed = processor.process(text, 0, length);
                    // Getting the same object back means nothing changed, so setText is skipped
                    // and the cursor is left alone.
                    if (text == processed) {
                        return;
                    }
                    // The selection is read from the processed text before setText and reapplied
                    // to that same Spannable. Negative bounds are skipped, and when only one bound
                    // is valid the cursor collapses there.
                    final int selectionStart = Selection.getSelectionStart(processed);
                    final int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        final Spannable spannable = (Spannable)processed;
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                            return;
                        }
                        if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                            return;
                        }
                        if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
        }
    }
}
