package app.log

import timber.log.Timber

/**
 * Logs this text as a debug message.
 */
fun String.bug() = Timber.d(this)
