package unnamed

import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.view.InputEvent
import com.solvivex.skycalendar.LocationActivity
import `j$`.time.ZonedDateTime
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import org.maplibre.android.geometry.LatLng

/**
 * Several suspend lambdas merged into one class; [label] selects which body runs,
 * [first], [second] and [extra] hold the captured values and [resumed] marks the resume step.
 */
class ResumableTask : CoroutineBase, CoroutineInterface {
    val extra: Any?
    val label: Byte
    var resumed: Boolean = false
    var first: Any? = null
    var second: Any? = null

    constructor(store: PreferenceStore, key: PreferenceKey, defaultValue: Any?, completion: Continuation) : super(2, completion) {
        this.label = 6
        this.second = store
        this.extra = key
        this.first = defaultValue
    }

    constructor(activity: LocationActivity, completion: Continuation) : super(2, completion) {
        this.label = 11
        this.extra = activity
    }

    constructor(second: Any?, extra: Any?, completion: Continuation, label: Byte) : super(2, completion) {
        this.label = label
        this.second = second
        this.extra = extra
    }

    constructor(first: Any?, second: Any?, extra: Any?, completion: Continuation, label: Byte) : super(2, completion) {
        this.label = label
        this.first = first
        this.second = second
        this.extra = extra
    }

    override fun create(value: Any?, completion: Continuation): Continuation {
        val captured = this.extra
        when (this.label.toInt()) {
            0 -> {
                val instance = ResumableTask(second as ValueCollector, captured as ChannelSource, completion, 0.toByte())
                instance.first = value
                return instance
            }
            1 -> return ResumableTask(first as EventModel, second as ZonedDateTime, captured as Location, completion, 1.toByte())
            2 -> return ResumableTask(first as TaskContext, second as TaskInput, captured as CoroutineInterface, completion, 2.toByte())
            3 -> {
                val instance = ResumableTask(second as UpdatingStore, captured as CoroutineInterface, completion, 3.toByte())
                instance.first = value
                return instance
            }
            4 -> {
                val instance = ResumableTask(second, captured as ByteStream, completion, 4.toByte())
                instance.first = value
                return instance
            }
            5 -> return ResumableTask(first as Long?, second as RequestData, captured as ExecutionJob, completion, 5.toByte())
            6 -> return ResumableTask(second as PreferenceStore, captured as PreferenceKey, first, completion)
            7 -> return ResumableTask(first as PreferenceStore, second as PreferenceKey, captured as Long?, completion, 7.toByte())
            8 -> {
                val instance = ResumableTask(second as CoroutineInterface, captured as FutureCompleter, completion, 8.toByte())
                instance.first = value
                return instance
            }
            9 -> return ResumableTask(first as LocationHost, second as LatLng, captured as PlaceCallback, completion, 9.toByte())
            10 -> return ResumableTask(first as LocationHost, second as LatLng, captured as AddressCallback, completion, 10.toByte())
            11 -> return ResumableTask(captured as LocationActivity, completion)
            12 -> return ResumableTask(first as MeasurementFutures, second as Uri, captured as InputEvent?, completion, 12.toByte())
            13 -> {
                val instance = ResumableTask(second as WorkConstraints, captured as NetworkConstraintController, completion, 13.toByte())
                instance.first = value
                return instance
            }
            14 -> return ResumableTask(second as ValueHolder, captured as PendingValue, completion, 14.toByte())
            15 -> return ResumableTask(second as ValueHolder, captured as PendingResult, completion, 15.toByte())
            16 -> {
                val instance = ResumableTask(second as CoroutineInterface, captured as ByteStream, completion, 16.toByte())
                instance.first = value
                return instance
            }
            17 -> {
                val instance = ResumableTask(second as DeferredResult, captured as ResumableTask, completion, 17.toByte())
                instance.first = value
                return instance
            }
            18 -> {
                val instance = ResumableTask(second as DeferredResult, captured as CoroutineInterface, completion, 18.toByte())
                instance.first = value
                return instance
            }
            else -> return ResumableTask(first as StateRepository, second as ObservedItem, captured as ObservedListener, completion, 19.toByte())
        }
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(obj, obj2 as Continuation) as ResumableTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = Unit
        val captured = this.extra
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (this.label.toInt()) {
            0 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val collector = second as ValueCollector
                    val channel = (captured as ChannelSource).produce(scope)
                    first = null
                    this.resumed = true
                    val emitted = ChannelEmitter.emitAll(collector, channel, true, this)
                    if (emitted === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            1 -> {
                val model = first as EventModel
                val resumed = this.resumed
                val computed: Any?
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    TaskSupport.throwOnFailure(result)
                    computed = result
                } else {
                    TaskSupport.throwOnFailure(result)
                    val dispatcher: BackgroundDispatcher = DispatcherSource.background
                    val time = second as ZonedDateTime
                    val location = captured as Location
                    val task = BackgroundTask(model, time, location, null, 0.toByte())
                    this.resumed = true
                    computed = CoroutineLaunch.withContext(dispatcher, task, this)
                    if (computed === suspended) {
                        return suspended
                    }
                }
                val map = computed as Map<*, *>?
                model.results.update(map)
                return value
            }
            2 -> {
                val resumed = this.resumed
                var outcome: Any?
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val context = first as TaskContext
                    val input = second as TaskInput
                    val block = captured as CoroutineInterface
                    val task = SuspendBlock(input, block, null, 11.toByte())
                    this.resumed = true
                    outcome = CoroutineLaunch.withContext(context, task, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                val store = second as UpdatingStore
                val resumed = this.resumed
                var outcome: Any? = null
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val deferred = DeferredResult()
                    val state = store.stateHolder.currentState()
                    val transform = captured as CoroutineInterface
                    val context = scope.currentContext()
                    val message = UpdateMessage(transform, deferred, state, context)
                    val actor = store.actor
                    val sendResult = (actor.messageQueue as MessageChannel).trySend(message)
                    if (sendResult is ClosedResult) {
                        val cause = sendResult.cause
                        throw cause ?: ClosedSendException("Channel was closed normally", 1.toByte())
                    }
                    if (sendResult !is FailedResult) {
                        // Starts the consumer loop only for the first pending message.
                        if (((actor.remainingMessages as AtomicHolder).value as AtomicInteger).getAndIncrement() == 0) {
                            CoroutineLaunch.launch(actor.scope as TaskScope, null, null, ActorLoop(actor, null, 2.toByte()), 3)
                        }
                        this.resumed = true
                        val awaited = deferred.await(this)
                        outcome = if (awaited === suspended) suspended else awaited
                    } else {
                        Failures.illegalState("Check failed.")
                    }
                }
                return outcome
            }
            4 -> {
                val stream = captured as ByteStream
                val source = this.second
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        TaskSupport.throwOnFailure(result)
                        val scope = first as WriterScope
                        val channel = source as ByteSource
                        val sink = scope.channel
                        first = null
                        this.resumed = true
                        if (Extensions.copyTo(channel, sink, Long.MAX_VALUE, this) === suspended) {
                            return suspended
                        }
                    }
                    val channel = source as ByteSource
                    val cause = channel.closedCause()
                    if (cause != null) {
                        throw cause
                    }
                    return value
                } catch (e: CancellationException) {
                    StreamCancellation.cancel(stream, e)
                    throw e
                } catch (e: Throwable) {
                    StreamCancellation.cancel(stream, Cancellations.withCause("Receive failed", e))
                    throw e
                }
            }
            5 -> {
                val request = second as RequestData
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    TaskSupport.throwOnFailure(result)
                } else {
                    TaskSupport.throwOnFailure(result)
                    val companion: DurationCompanion = DurationSupport.companion
                    val duration = DurationConversions.toDuration(first as Long, DelayUnit.MILLISECONDS)
                    this.resumed = true
                    val delayed = Delays.delay(Delays.toDelayMillis(duration), this)
                    if (delayed === suspended) {
                        return suspended
                    }
                }
                val url = request.url
                val urlString = url.urlString()
                val capabilities = request.attributes.getOrNull(EngineKeys.capabilities) as Map<Any?, Any?>?
                val config = (if (capabilities != null) capabilities[TimeoutPlugin.key] else null) as TimeoutConfig?
                val timeoutMillis = if (config != null) config.requestTimeoutMillis else null
                val error: Throwable = RequestTimeoutException(urlString, timeoutMillis, null)
                val logger = TimeoutLogging.logger
                if (TaskSupport.isTraceEnabled(logger)) {
                    logger.trace("Request timeout: " + url)
                }
                val job: JobBase = captured as ExecutionJob
                val message = error.message!!
                job.cancel(Cancellations.withCause(message, error))
                return value
            }
            6 -> {
                val resumed = this.resumed
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    TaskSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    TaskSupport.throwOnFailure(result)
                    val data = (second as PreferenceStore).dataStore.data
                    this.resumed = true
                    loaded = CommonOps.firstOrNull(data, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val snapshot = loaded as PreferenceSnapshot?
                if (snapshot != null) {
                    val key = captured as PreferenceKey
                    var stored = snapshot.preferencesMap[key]
                    // Byte arrays are handed out as copies.
                    if (stored is ByteArray) {
                        stored = Arrays.copyOf(stored, stored.size)
                    }
                    if (stored != null) {
                        return stored
                    }
                }
                return first
            }
            7 -> {
                val resumed = this.resumed
                var outcome: Any?
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val dataStore = (first as PreferenceStore).dataStore
                    val key = second as PreferenceKey
                    val newValue = captured as Long?
                    val task = BackgroundTask(key, newValue, null)
                    this.resumed = true
                    outcome = dataStore.updateData(EditTask(task, null, 5.toByte()), this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            8 -> {
                val completer = captured as FutureCompleter
                val resumed = this.resumed
                val scope: TaskScope?
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = null
                } else {
                    TaskSupport.throwOnFailure(result)
                    scope = first as TaskScope
                }
                try {
                    val outcome: Any?
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        val block = second as CoroutineInterface
                        this.resumed = true
                        outcome = block.invoke(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    completer.set(outcome)
                    return value
                } catch (e: CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                    return value
                } catch (e: Throwable) {
                    completer.setException(e)
                    return value
                }
            }
            9 -> {
                val position = second as LatLng
                val host = first as LocationHost
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val firstCoordinate = position.c()
                    val secondCoordinate = position.d()
                    val callback = captured as PlaceCallback
                    val handler = PlaceResultHandler(host, callback, 1.toByte())
                    this.resumed = true
                    val locale = Locale.getDefault()
                    val geocoder = Geocoder(host, locale)
                    val cacheKey = Extensions.coordinateKey(MathSupport.roundToLong(firstCoordinate * 1E06), MathSupport.roundToLong(1E06 * secondCoordinate))
                    val dispatcher: BackgroundDispatcher = DispatcherSource.background
                    val geocoded = CoroutineLaunch.withContext(IoScheduler.instance, GeocodeTask(handler, geocoder, firstCoordinate, secondCoordinate, cacheKey, null), this)
                    if (geocoded === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            10 -> {
                val position = second as LatLng
                val host = first as LocationHost
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val firstCoordinate = position.c()
                    val secondCoordinate = position.d()
                    val callback = captured as AddressCallback
                    val forwarder = ResultForwarder(host, callback, 8.toByte())
                    this.resumed = true
                    val locale = Locale.getDefault()
                    val geocoder = Geocoder(host, locale)
                    val cacheKey = Extensions.coordinateKey(MathSupport.roundToLong(firstCoordinate * 1E06), MathSupport.roundToLong(1E06 * secondCoordinate))
                    val dispatcher: BackgroundDispatcher = DispatcherSource.background
                    val geocoded = CoroutineLaunch.withContext(IoScheduler.instance, GeocodeTask(forwarder, geocoder, firstCoordinate, secondCoordinate, cacheKey, null), this)
                    if (geocoded === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            11 -> {
                val resumed = this.resumed
                val activity: LocationActivity
                val mutex: MutexLock
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    activity = second as LocationActivity
                    mutex = first as SimpleMutex
                    TaskSupport.throwOnFailure(result)
                } else {
                    TaskSupport.throwOnFailure(result)
                    activity = captured as LocationActivity
                    val lock = activity.locationMutex
                    first = lock
                    second = activity
                    this.resumed = true
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                    mutex = lock
                }
                try {
                    val code = LocationActivity.activityCode
                    activity.refreshLocation()
                } finally {
                    mutex.unlock(null)
                }
                return value
            }
            12 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val api = (first as MeasurementFutures).api
                    val uri = second as Uri
                    val event = captured as InputEvent?
                    this.resumed = true
                    if (api.registerSource(uri, event, this) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            13 -> {
                val constraints = second as WorkConstraints
                val controller = captured as NetworkConstraintController
                val connectivityManager: ConnectivityManager = controller.connectivityManager
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val producer = first as ResultProducer
                    var request: NetworkRequest? = constraints.networkRequest()
                    if (request == null) {
                        val networkType = constraints.networkType
                        if (networkType == NetworkTypeRequirement.NOT_REQUIRED) {
                            request = null
                        } else {
                            var builder = NetworkRequest.Builder().addCapability(12)
                                .addCapability(16).removeCapability(15).removeCapability(13)
                            if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkTypeRequirement.TEMPORARILY_UNMETERED) {
                                request = builder.addCapability(25).build()
                            } else {
                                val ordinal = networkType.ordinal
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            builder = builder.addTransportType(0)
                                        }
                                    } else {
                                        builder = builder.addCapability(18)
                                    }
                                } else {
                                    builder = builder.addCapability(11)
                                }
                                request = builder.build()
                            }
                        }
                    }
                    if (request == null) {
                        val producerImpl = producer as ResultProducerImpl
                        producerImpl.channel.closeWith(null, false)
                    } else {
                        val job = CoroutineLaunch.launch(producer, null, null, SuspendBlock(controller, producer, null, 21.toByte()), 3)
                        val forwarder = ResultForwarder(job, producer, 9.toByte())
                        val cleanup: CleanupAction
                        if (Build.VERSION.SDK_INT >= 30) {
                            cleanup = SharedNetworkCallback.register(connectivityManager, request, forwarder)
                        } else {
                            val count = NetworkCallbackAdapter.instanceCount
                            val callback = NetworkCallbackAdapter(forwarder)
                            val flag = RegistrationFlag()
                            try {
                                val logger = WorkLogger.get()
                                val tag = LogTags.networkTag
                                connectivityManager.registerNetworkCallback(request, callback)
                                flag.registered = true
                            } catch (e: RuntimeException) {
                                if (!StringChecks.endsWith(e.javaClass.name, "TooManyRequestsException", false)) {
                                    throw e
                                }
                                val logger = WorkLogger.get()
                                val tag = LogTags.networkTag
                                forwarder.invoke(ConstraintUnmet(7))
                            }
                            cleanup = CallbackUnregister(flag, connectivityManager, callback, 0.toByte())
                        }
                        val closeAction = AwaitCloseAction(cleanup, 0.toByte())
                        this.resumed = true
                        if (ProducerSupport.awaitClose(producer, closeAction, this) === suspended) {
                            value = suspended
                        }
                    }
                }
                return value
            }
            14 -> {
                val resumed = this.resumed
                val holder: ValueHolder
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = first as ValueHolder
                    TaskSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    TaskSupport.throwOnFailure(result)
                    holder = second as ValueHolder
                    val pending = captured as PendingValue
                    first = holder
                    this.resumed = true
                    loaded = pending.await(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                holder.value = loaded
                return value
            }
            15 -> {
                val resumed = this.resumed
                val holder: ValueHolder
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = first as ValueHolder
                    TaskSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    TaskSupport.throwOnFailure(result)
                    holder = second as ValueHolder
                    val pending = captured as PendingResult
                    first = holder
                    this.resumed = true
                    loaded = pending.await(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                holder.value = loaded
                return value
            }
            16 -> {
                val resumed = this.resumed
                var outcome: Any? = value
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        TaskSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        outcome = OutcomeFailure(e)
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val block = second as CoroutineInterface
                    val stream = captured as ByteStream
                    try {
                        first = null
                        this.resumed = true
                        if (block.invoke(stream, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        outcome = OutcomeFailure(e)
                    }
                }
                return Outcome(outcome)
            }
            17 -> {
                val resumed = this.resumed
                val target: CompletableResult
                val outcome: Any?
                if (!resumed) {
                    TaskSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val deferred = second as DeferredResult
                    val inner = captured as ResumableTask
                    outcome = try {
                        first = deferred
                        this.resumed = true
                        inner.invoke(scope, this)
                    } catch (e: Throwable) {
                        OutcomeFailure(e)
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    target = deferred
                } else {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = first as CompletableResult
                    outcome = try {
                        TaskSupport.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        OutcomeFailure(e)
                    }
                }
                val error = Outcome.exceptionOrNull(outcome)
                val job: JobBase = target as DeferredResult
                if (error == null) {
                    job.completeWithState(outcome)
                } else {
                    job.completeWithState(FailedState(error, false))
                }
                return value
            }
            18 -> {
                val resumed = this.resumed
                val target: CompletableResult
                val outcome: Any?
                if (!resumed) {
                    TaskSupport.throwOnFailure(result)
                    val scope = first as TaskScope
                    val deferred = second as DeferredResult
                    val block = captured as CoroutineInterface
                    outcome = try {
                        first = deferred
                        this.resumed = true
                        block.invoke(scope, this)
                    } catch (e: Throwable) {
                        OutcomeFailure(e)
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    target = deferred
                } else {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = first as CompletableResult
                    outcome = try {
                        TaskSupport.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        OutcomeFailure(e)
                    }
                }
                val error = Outcome.exceptionOrNull(outcome)
                val job: JobBase = target as DeferredResult
                if (error == null) {
                    job.completeWithState(outcome)
                } else {
                    job.completeWithState(FailedState(error, false))
                }
                return value
            }
            else -> {
                val item = second as ObservedItem
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        TaskSupport.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    TaskSupport.throwOnFailure(result)
                    val flow = (first as StateRepository).observe(item)
                    val listener = captured as ObservedListener
                    val collector = ChangeCollector(listener, item, 3.toByte())
                    this.resumed = true
                    if (flow.collect(collector, this) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
