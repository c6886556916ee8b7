/*
 * Lists three sample handling modes, from passing samples through to discarding them.
 */
package unnamed;

public enum SampleDiscardPolicy {
    PASS_THROUGH,
    DISCARD_AFTER_NEXT_SAMPLE_METADATA,
    DISCARDING
}
