/*
 * Immutable holder joining one RequestKey with one PendingRequest.
 */
package unnamed;

public final class Pair {
     public final RequestKey first;
     public final PendingRequest second;
     
     public Pair( RequestKey first,  PendingRequest second) {
        this.first = first;
        this.second = second;
     }
}
