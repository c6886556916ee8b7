package app.crash.reporting

import com.crashlytics.android.Crashlytics
import timber.log.Timber

/**
 * Reports an error that was caught: to the log and to the crash reports.
 */
object ErrorReporter {
    fun report(e: Throwable) {
        Timber.e(e)
        Crashlytics.logException(e)
    }
}
