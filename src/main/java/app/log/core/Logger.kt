package app.log.core

import timber.log.Timber

/**
 * The app's logger, written on Timber.
 */
object Logger {
    fun info(message: String) = Timber.i(message)

    fun debug(message: String) = Timber.d(message)
}
