/*
 * Ties a location database to an invalidation tracker built from the given shadow-table map,
 * view-table map and table names. requestRefresh starts a refresh when the database is open and
 * none is pending. It launches tracker work in the database's coroutine scope under a fixed
 * coroutine name. refresh syncs tables on a connection and then briefly takes the shared lock.
 */
package unnamed

import com.solvivex.toolkitx.maps.service.history.database.LocationDatabase_Impl
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

class DatabaseInvalidationObserver(database: LocationDatabase_Impl, shadowTablesMap: LinkedHashMap<String, Set<String>>, viewTables: LinkedHashMap<String, Set<String>>, vararg tableNames: String) {
    val database: LocationDatabase_Impl
    val invalidationTracker: InvalidationTracker
    val observerCount: AtomicInteger
    val refreshRunnable: Function0<Unit>
    val notifyRunnable: Function0<Unit>
    val lock: Any

    init {
        this.database = database
        val _invalidationTracker: InvalidationTracker = InvalidationTracker(database, shadowTablesMap, viewTables, tableNames, database.trackerSettings)
        this.invalidationTracker = _invalidationTracker
        val _observerCount = AtomicInteger(0)
        this.observerCount = _observerCount
        refreshRunnable = InvalidationAction(this, 0)
        notifyRunnable = InvalidationAction(this, 1)
        lock = Any()
        // The tracker's refresh callback, refreshRunnable and notifyRunnable are all
        // InvalidationAction objects on this observer, distinguished by their second argument.
        invalidationTracker.refreshCallback = InvalidationAction(this, 2)
    }

    suspend fun refresh(connection: SQLiteConnection) {
        this.invalidationTracker.syncTables(connection)
        // waits until no other thread holds the lock
        synchronized(this.lock) {
        }
    }

    fun requestRefresh() {
        if (!database.closeBarrier.closed.get()) {
            val tracker: InvalidationTracker = this.invalidationTracker
            // compareAndSet lets only one caller start a refresh while pendingRefresh is true.
            // Repeated requests in that window do nothing.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                refreshRunnable.invoke()
                tracker.database.coroutineScope.launch(CoroutineName("Room Invalidation Tracker Refresh"), block = TrackerRefreshTask(tracker, notifyRunnable, 3))
            }
        }
    }
}
