/*
 * Suspends until the constraint states tracked for a work entry, passed through the observing flow
 * and mapped to results, yield a first ConstraintResult, and returns that result's code.
 */
package unnamed

object ConstraintTrackingHelper {
    val TAG: String = LogFactory.createTag("ConstraintTrkngWrkr")

    suspend fun awaitConstraintTracking(tracker: ConstraintsTracker, work: WorkEntry): Int {
        val states = tracker.track(work)
        val observed = ObservingFlow(states, TrackingLambda(work, null, 1))
        val results = ConstraintResultFlow(observed, 0)
        return (FlowUtils.awaitFirst(results) as ConstraintResult).code
    }
}
