/*
 * Per-message operations to write, parse with an extension registry, freeze, merge, create,
 * validate, size, compare and hash protocol messages of one kind. Messages are passed as untyped
 * Objects, so each implementation must only receive its own kind.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema
{
    void writeTo(final Object message, final WorkSpec writer) throws IOException;

    void parseFrom(final Object message, final Reader reader, final ExtensionRegistry extensionRegistry) throws IOException;

    void makeImmutable(final Object message);

    void mergeFrom(final Object message, final Object other);

    MessageInfo newInstance();

    boolean isInitialized(final Object message);

    int getSerializedSize(final MessageInfo messageInfo);

    boolean equalsMessage(final MessageInfo messageInfo, final MessageInfo messageInfo2);

    int hashMessage(final MessageInfo messageInfo);
}
