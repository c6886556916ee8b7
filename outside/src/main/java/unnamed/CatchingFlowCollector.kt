/*
 * Serves as one step in an interceptor pipeline, with the variant byte choosing the role and how
 * handler is cast. Variants 0 and 1 run the remaining steps and, on any throwable, pass the
 * failure to handler with the response's call or a request snapshot. They rethrow whatever the
 * handler returns. Any other variant runs a body transformer and continues the pipeline with its
 * result.
 */
package unnamed

class CatchingFlowCollector(val handler: Function<*>, val variant: Byte) : suspend (InterceptorContext, Any?) -> Unit {
    override suspend fun invoke(pipeline: InterceptorContext, subject: Any?) {
        when (variant.toInt()) {
            // lets the handler replace a failure of the remaining response steps
            0 -> {
                try {
                    pipeline.proceed()
                } catch (e: Throwable) {
                    val errorHandler = handler as suspend (Any?, Throwable) -> Throwable?
                    val error = errorHandler((pipeline.context as ResponseHolder).call(), e)
                    // A null from the handler treats the failure as handled, and this step returns
                    // normally.
                    if (error != null) {
                        throw error
                    }
                }
            }
            // lets the handler replace a failure of the remaining request steps
            1 -> {
                try {
                    pipeline.proceed()
                } catch (e: Throwable) {
                    val errorHandler = handler as suspend (Any?, Throwable) -> Throwable?
                    val request = RequestSnapshot(pipeline.context as RequestBuilder)
                    val error = errorHandler(request, e)
                    if (error != null) {
                        throw error
                    }
                }
            }
            // continues with the transformed body when the handler returns one
            else -> {
                val transformer = handler as BodyTransformer
                val result = transformer.transform(
                    BodyTransformContext(),
                    pipeline.context,
                    pipeline.subject(),
                    (pipeline.context as RequestBuilder).attributes.getOrNull(BodyTypeAttribute.key)
                )
                // A null result returns without calling proceedWith, so the subject is left as it
                // was.
                if (result == null) {
                    return
                }
                pipeline.proceedWith(result)
            }
        }
    }
}
