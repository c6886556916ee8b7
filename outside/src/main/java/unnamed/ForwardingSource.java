/*
 * Final subclass that passes a SourceDelegate unchanged to ForwardingSourceBase.
 */
package unnamed;

public final class ForwardingSource extends ForwardingSourceBase {
    public ForwardingSource(final SourceDelegate delegate) {
        super(delegate);
    }
}
