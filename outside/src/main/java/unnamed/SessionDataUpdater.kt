/*
 * Acts as a coroutine body in which the variant byte picks one of two jobs on the coordinator's
 * data store. Variant 0 collects the stored data through a flow stage, and any other value updates
 * the store.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SessionDataUpdater(val coordinator: SessionCoordinator, val variant: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            // collects the stored session data
            0 -> {
                val data = coordinator.dataStore.data
                val sessionFlow = FlowStage(data, SessionFlowStep(coordinator), 1)
                sessionFlow.collect(SessionDataCollector(coordinator, 4))
            }
            // writes the session data, updating only the local copy when the store fails
            else -> {
                try {
                    coordinator.dataStore.updateData(SessionDataTransform(coordinator, 0))
                } catch (e: Exception) {
                    e.message
                    // When the update fails, the store is left as it was and only backgroundTime
                    // in the local copy is set to now.
                    coordinator.localSessionData = coordinator.localSessionData.copy(backgroundTime = WallClock.now())
                }
            }
        }
    }
}
