/*
 * Implements a log tree that either fans every call out to the trees in Timber.trees or defers to
 * LogTree's own handling, where logToCrashlytics uploads to Crashlytics. plant appends to
 * Timber.plantedTrees under its lock and replaces Timber.trees with a fresh array copy. That lets
 * the forwarding loops iterate a stable snapshot without locking.
 */
package unnamed

import android.os.Bundle

// Kind 0 forwards every call to the planted trees; any other kind reports to Crashlytics.
class CompositeLogTree(val kind: Byte) : LogTree() {
    /**
     * Planting this tree into itself is refused through Checks.fail, since a kind-0 tree would
     * then forward each call back to itself without end.
     */
    fun plant(tree: LogTree) {
        if (tree !== this) {
            val list = Timber.plantedTrees
            synchronized(list) {
                list += tree
                Timber.trees = list.toTypedArray()
            }
            return
        }
        Checks.fail("Cannot plant Timber into itself.")
    }

    override fun verbose(message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.verbose(message, *args)
            }
            else -> super.verbose(message, *args)
        }
    }

    override fun logException(exception: Exception) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.logException(exception)
            }
            else -> super.logException(exception)
        }
    }

    override fun debug(message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.debug(message, *args)
            }
            else -> super.debug(message, *args)
        }
    }

    override fun error(throwable: Throwable?, message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.error(throwable, message, *args)
            }
            else -> super.error(throwable, message, *args)
        }
    }

    override fun warn(message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.warn(message, *args)
            }
            else -> super.warn(message, *args)
        }
    }

    override fun logToCrashlytics(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (kind.toInt()) {
            // A kind-0 tree only forwards, so reaching this branch is treated as an impossible
            // state.
            0 -> throw AssertionError()
            else -> if (priority != 2 && priority != 3 && priority != 4 && AppLog.enabled) {
                val crashlytics = crashlyticsInstance()
                // A null tag leaves just the message; otherwise the line reads "tag: message".
                val string = listOfNotNull(tag, message).joinToString(": ")
                val core = crashlytics.core
                // The log entry is stamped with milliseconds since the Crashlytics core started,
                // not with wall-clock time.
                val timestamp = System.currentTimeMillis() - core.startTime
                (core.workers.common as CrashExecutor).submit(CrashLogTask(core, timestamp, string))

                // warnings stop here; higher priorities are also sent to Firebase Analytics
                if (priority != 5) {
                    withFirebaseAnalytics().a(Bundle().apply {
                        putString("content", message)
                    }, "exception")

                    // the throwable is recorded as a non-fatal report
                    if (throwable != null) {
                        // The Crashlytics instance is fetched again here, and the task goes
                        // through submitTask rather than submit.
                        val exceptionCore = crashlyticsInstance().core
                        (exceptionCore.workers.common as CrashExecutor).submitTask(
                            RecordExceptionTask(exceptionCore, throwable)
                        )
                    }
                }
            }
        }
    }

    override fun info(message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.info(message, *args)
            }
            else -> super.info(message, *args)
        }
    }

    override fun warnWithThrowable(throwable: Throwable, message: String, vararg args: Any) {
        when (kind.toInt()) {
            0 -> for (tree in Timber.trees) {
                tree.warnWithThrowable(throwable, message, *args)
            }
            else -> super.warnWithThrowable(throwable, message, *args)
        }
    }
}
