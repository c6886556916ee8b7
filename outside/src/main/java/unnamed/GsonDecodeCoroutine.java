/*
 * Suspending task that decodes a TaskHandle's content into an object with a Gson instance. create
 * copies the captured source, charset, Gson holder and type token into a fresh instance bound to a
 * new continuation. invoke then runs that copy's invokeSuspend directly. The body reads the source
 * through an InputStreamReader in the given charset.
 */
package unnamed;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public final class GsonDecodeCoroutine extends CoroutineBase implements PendingState {
    public final TaskHandle $source;

    public final Charset $charset;

    public final GsonHolder $deserializer;

    public final TypeToken $type;

    public GsonDecodeCoroutine(TaskHandle taskHandle, Charset charset, GsonHolder gsonHolder, TypeToken typeToken, CoroutineContinuation coroutineContinuation) {
        this.$source = taskHandle;
        this.$charset = charset;
        this.$deserializer = gsonHolder;
        this.$type = typeToken;
        super(2, coroutineContinuation);
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation coroutineContinuation) {
        return new GsonDecodeCoroutine(this.$source, this.$charset, this.$deserializer, this.$type, coroutineContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GsonDecodeCoroutine) create((CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result carries a failure, before any decoding starts.
        ResultKt.throwOnFailure(obj);
        TaskHandle source = this.$source;
        source.getClass();
        SourceStream sourceStream = new SourceStream(source, (byte) 0);
        InputStreamReader reader = new InputStreamReader(sourceStream, this.$charset);
        com.google.gson.a gson = this.$deserializer.gson;
        TypeToken typeToken = this.$type;
        typeToken.getClass();
        Type type;
        // A type key is resolved through MetadataBase.resolveType; without one, the raw type's
        // Java type is used and must not be null.
        if (typeToken.typeKey != null) {
            type = MetadataBase.resolveType(typeToken.typeKey, false);
        } else {
            type = typeToken.rawType.javaType;
            type.getClass();
        }
        return gson.a(reader, new TypeWrapper<>(type));
    }
}
