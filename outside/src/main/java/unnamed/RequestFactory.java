/*
 * Turns a FeatureSpec into the FeatureRequest to issue for it.
 */
package unnamed;

public interface RequestFactory {
    FeatureRequest toRequest(FeatureSpec feature);
}
