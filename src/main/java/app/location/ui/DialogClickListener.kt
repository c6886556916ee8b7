package app.location.ui

import android.content.DialogInterface

/**
 * Hands a dialog button press to a function of (dialog, which button).
 */
class DialogClickListener(private val function: (DialogInterface, Int) -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        function(dialog, which)
    }
}
