/*
 * Holds many unrelated single-method roles in one class, with behavior chosen by the type byte
 * given at construction. The companion object holds shared instances and static helpers: it
 * launches URLs and app menu actions, stores unknown protobuf fields read from a Reader, and runs
 * JavaScript in a WebView. The instance methods look up cipher suites, message info and SSL socket
 * adapters. Type 5 stores a preference map as a proto and every other type stores session configs
 * as JSON. Component registration branches on type 6. performAction depends on AppMenu.items
 * already being filled, because with an empty menu it does nothing.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebView
import com.google.firebase.sessions.settings.SessionConfigs
import com.kb.SkyCalendar.R
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.regex.Pattern
import javax.net.ssl.SSLSocket

/**
 * One instance per type byte. createEmpty, writeTo, readFrom and dispatch branch on that byte,
 * while the other overrides ignore it.
 */
class MenuActions(val type: Byte) :
	SocketAdapterFactory, MessageInfoFactory, LiteMessageInfoFactory, DatabaseMigration, ComponentFactory,
	DataSerializer, ComponentRegistrar, CipherSuiteProvider, MigrationRunner {

	/**
	 * Shared instances keyed by type byte. PREFERENCES (5) selects the preference-map serializer,
	 * and every other value takes the session-config path.
	 */
	companion object {
		@JvmField val KIND_2 = MenuActions(2)
		@JvmField val KIND_3 = MenuActions(3)
		@JvmField val KIND_4 = MenuActions(4)
		@JvmField val PREFERENCES = MenuActions(5)
		@JvmField val KIND_6 = MenuActions(6)
		@JvmField val KIND_7 = MenuActions(7)
		/**
		 * All-null session configs that createEmpty returns for every type other than 5, so those
		 * callers share this one object.
		 */
		@JvmField val DEFAULT_CONFIGS = SessionConfigs(null, null, null, null, null)
		@JvmField val KIND_8 = MenuActions(8)
		@JvmField val KIND_9 = MenuActions(9)
		@JvmField val KIND_10 = MenuActions(10)
		@JvmField val KIND_11 = MenuActions(11)
		@JvmField val KIND_12 = MenuActions(12)
		@JvmField val KIND_14 = MenuActions(14)
		@JvmField val KIND_15 = MenuActions(15)
		@JvmField val KIND_16 = MenuActions(16)
		@JvmField val KIND_17 = MenuActions(17)
		@JvmField val KIND_18 = MenuActions(18)
		@JvmField val KIND_19 = MenuActions(19)
		@JvmField val KIND_20 = MenuActions(20)
		@JvmField val KIND_21 = MenuActions(21)

		@JvmStatic
		fun resolveIntent(context: Context, url: String): Intent? {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				return Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
			} else if (url.startsWith("chooser://")) {
				val chooserPackages = url.substring("chooser://".length)
				val packages = Pattern.compile("\\|").split(chooserPackages)
					.filter { it.isNotBlank() }
				// Each package maps to its launch or store intent. maxByOrNull keeps the first of
				// equal scores, so if no intent is bound to a package the first entry wins, and an
				// empty list returns null.
				val intents = packages.map { packageName ->
					context.packageManager.getLaunchIntentForPackage(packageName)
						?: AppMenu.links.storeIntent(context, packageName)
				}
				// prefer the first intent that is bound to a package
				return intents.maxByOrNull { it?.getPackage()?.let { 1 } ?: 0 }
			} else {
				return context.packageManager.getLaunchIntentForPackage(url)
					?: AppMenu.links.storeIntent(context, url)
			}
		}

		@JvmStatic
		fun registerCipherSuite(javaName: String): CipherSuiteEntry {
			return CipherSuiteEntry(javaName).also { CipherSuiteEntry.instances[javaName] = it }
		}

		@JvmStatic
		fun launchUrl(context: Context, url: String) {
			try {
				resolveIntent(context, url)?.apply {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context.startActivity(this)
				}
			} catch (e: ActivityNotFoundException) {
				DebugLog.DEFAULT.debug(e, "cannot launch application for $url")
			}
		}

		@JvmStatic
		fun performAction(
			context: Context,
			callerClassName: String,
			actionId: Int
		): Boolean {
			if (AppMenu.items.isEmpty())
				return false

			val actionInfo = AppMenu.items.firstOrNull { it.id == actionId } ?: return false

			actionInfo.action?.let { info ->
				when (info.kind) {
					0 -> {
						// The privacy URL comes from resources and is logged with the caller's
						// class name before it opens through a chooser.
						val privacyUrl = context.getString(R.string.privacy_url)
						val uri = Uri.parse(privacyUrl)
						Analytics.logLink(uri.toString(), callerClassName)
						context.startActivity(
							Intent.createChooser(
								Intent(Intent.ACTION_VIEW, uri),
								context.getString(R.string.text_privacy)
							).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						)
					}

					1 -> {
						Intent().apply {
							action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
							data = Uri.fromParts("package", context.packageName, null)
							addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						}.let(context::startActivity)
					}

					2 -> {
						// The link is built for the "shared" origin and sent as plain text, with
						// the app title as the subject.
						val link: Uri? = AppMenu.links.appLink(context.packageName, "shared")
						Analytics.logLink(link.toString(), callerClassName)

						Intent(Intent.ACTION_SEND).apply {
							type = "text/plain"
							putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_title))
							putExtra(Intent.EXTRA_TEXT, link.toString())
						}.let {
							context.startActivity(
								Intent.createChooser(it, context.getString(R.string.text_share))
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							)
						}
					}

					3 -> {
						// The rate event records the caller class as its origin, and the same
						// class name is passed when the link is built.
						Bundle().apply {
							putString("origin", callerClassName)
							Analytics.logEvent(this, "rate")
						}
						val link: Uri? = AppMenu.links.appLink(context.packageName, callerClassName)
						launchUrl(context, link.toString())
					}

					4 -> {
						val packageName = context.packageName
						// Resolves an activity in this app that has the preference category and
						// ACTION_VIEW. When none matches, nothing starts.
						val packageResolveIntent = Intent()
							.setPackage(packageName)
							.addCategory(Intent.CATEGORY_PREFERENCE)
							.setAction(Intent.ACTION_VIEW)
							.resolveActivity(context.packageManager)

						if (packageResolveIntent != null) {
							val routerAction = Intent()
								.setComponent(packageResolveIntent)

							// Only an Activity can receive a result, so other contexts start the
							// target without one. The two request codes tell this route apart from
							// the location picker.
							if (context is Activity)
								context.startActivityForResult(routerAction, 10501)
							else
								context.startActivity(routerAction)
						}
					}

					else -> {
						val packageName = context.packageName
						// Asks for a pick activity in this app under the custom location category,
						// with the location_manager extra set to true.
						val pickIntent = Intent()
							.setPackage(packageName)
							.addCategory("com.kb.intent.category.Location")
							.setAction(Intent.ACTION_PICK)
							.putExtra("location_manager", true)
						val packageResolveIntent = pickIntent.resolveActivity(context.packageManager)

						if (packageResolveIntent != null) {
							// Copying pickIntent keeps its action, category and extra. Kind 4, by
							// contrast, starts an intent that carries only the component.
							val routerAction = Intent(pickIntent)
								.setComponent(packageResolveIntent)

							if (context is Activity)
								context.startActivityForResult(routerAction, 10502)
							else
								context.startActivity(routerAction)
						}
					}
				}
			}
			return true
		}

		// Stores the field at the reader's current tag in the target set; depth limits nested groups.
		@JvmStatic
		@Throws(IOException::class)
		fun skipField(depth: Int, input: Reader, target: Any): Boolean {
			// The wire type is the low three bits of the tag and the field number is the rest.
			// Each value is stored under the rebuilt tag; for example, tag 26 gives field 3, type
			// 2, and is stored under 26 again.
			val source = input.input as CodedInput
			val tag = input.tag
			val fieldNumber = tag ushr 3

			when (tag and 7) {
				0 -> {
					input.requireWireType(0)
					val l = source.readInt64()
					(target as UnknownFields).storeField(fieldNumber shl 3, l)
					return true
				}

				1 -> {
					input.requireWireType(1)
					val l = source.readFixed64()
					(target as UnknownFields).storeField(fieldNumber shl 3 or 1, l)
					return true
				}

				2 -> {
					val g = input.readBytes()
					(target as UnknownFields).storeField(fieldNumber shl 3 or 2, g)
					return true
				}

				// Start-group: nested fields go into a fresh set until readFieldNumber returns
				// Int.MAX_VALUE or a nested call returns false on an end-group tag. The current
				// tag must then be this field's end tag.
				3 -> {
					val subTarget = UnknownFields.newInstance()
					val subFieldNumber = fieldNumber shl 3
					val nextDepth = depth + 1
					// Recursion is bounded: a call at depth 98 nests to 99, while a call at depth
					// 99 would reach 100 and is rejected.
					if (nextDepth < 100) {
						while (input.readFieldNumber() != Int.MAX_VALUE &&
							skipField(nextDepth, input, subTarget)) {
						}
						// For example, for field 5 the start tag is 43 (5 shl 3 or 3) and the
						// matching end tag is 44.
						val endtag = subFieldNumber or 4
						if (endtag != input.tag) {
							val str = "Protocol message end-group tag did not " +
								"match expected tag."
							ProtoErrors.invalidProtocol(str)
							return false
						}
						// The nested set is made immutable before the parent stores it.
						if (subTarget.isMutable) {
							subTarget.isMutable = false
						}
						(target as UnknownFields).storeField(subFieldNumber or 3, subTarget)
						return true
					} else {
						val str = "Protocol message had too many levels of nesting.  " +
							"May be malicious.  " +
							"Use setRecursionLimit() to increase the recursion " +
							"depth limit."
						ProtoErrors.invalidProtocol(str)
						return false
					}
				}

				4 -> {
					// An end-group tag inside a group returns false so the caller's loop stops. At
					// depth 0 there is no open group, so it is reported as an error.
					if (depth != 0) {
						return false
					}
					val str = "Protocol message end-group tag did not " +
						"match expected tag."
					ProtoErrors.invalidProtocol(str)
					return false
				}

				5 -> {
					input.requireWireType(5)
					val i = source.readFixed32()
					(target as UnknownFields).storeField(5 or (fieldNumber shl 3), i)
					return true
				}

				else -> {
					// Wire types 6 and 7 fall here.
					ProtoErrors.invalidWireType()
					return false
				}
			}
		}

		@JvmStatic
		fun getUnknownFields(target: Any): UnknownFields {
			val message = target as LiteMessageBase
			var subTarget = message.unknownFields
			if (subTarget === UnknownFields.DEFAULT_INSTANCE) {
				subTarget = UnknownFields.newInstance()
				message.unknownFields = subTarget
			}
			return subTarget
		}

		@JvmStatic
		fun evaluateJs(view: WebView?, js: String) {
			if (view == null || TextUtils.isEmpty(js))
				return

			try {
				try {
					view.evaluateJavascript(js, null)
				} catch (e: IllegalStateException) {
					view.loadUrl("javascript: $js")
				}
			} catch (e: Exception) {
				e.message
			}
		}
	}

	/**
	 * Synchronized on this instance. A cached entry for t is returned at once, without checking
	 * the prefix.
	 */
	@Synchronized
	fun getCipherSuite(t: String): CipherSuiteEntry {
		val storedCs = CipherSuiteEntry.instances[t] as CipherSuiteEntry?
		if (storedCs != null) return storedCs

		// Look the name up with the TLS_/SSL_ prefix swapped before creating a new entry.
		var paramJavaName = t
		if (t.startsWith("TLS_")) {
			paramJavaName = "SSL_" + t.substring(4)
		} else if (t.startsWith("SSL_")) {
			paramJavaName = "TLS_" + t.substring(4)
		}
		var cipherSuite = CipherSuiteEntry.instances[paramJavaName] as CipherSuiteEntry?

		if (cipherSuite == null) cipherSuite = CipherSuiteEntry(t)
		// The found or newly created entry is stored under t. For example, after TLS_X finds an
		// entry under SSL_X, both names map to that one object.
		CipherSuiteEntry.instances[t] = cipherSuite
		return cipherSuite
	}

	override fun isConscrypt(sslSocket: SSLSocket): Boolean {
		// Matches only by the prefix of the socket's class name.
		return sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
	}

	/**
	 * Reads the info by calling dynamicMethod(3) on the type's default instance. A class that is
	 * not a GeneratedMessage, or a failed lookup, is reported through Checks or Failures, and then
	 * null is returned.
	 */
	override fun getMessageInfo(messageType: Class<*>): MessageInfo? {
		if (GeneratedMessage::class.java.isAssignableFrom(messageType)) {
			try {
				return GeneratedMessage
					.defaultInstanceFor(messageType.asSubclass(GeneratedMessage::class.java))
					.dynamicMethod(3) as MessageInfo?
			} catch (e: Exception) {
				Failures.runtimeError("Unable to get message info for "
					+ messageType.name, e)
				return null
			}
		} else {
			Checks.illegalArgument(
				"Unsupported message type: " + messageType.name
			)
			return null
		}
	}

	/**
	 * Works the same way as getMessageInfo, but for GeneratedLiteMessage types.
	 */
	override fun getGeneratedMessageInfo(messageType: Class<*>): LiteMessageInfo? {
		if (GeneratedLiteMessage::class.java.isAssignableFrom(messageType)) {
			try {
				return GeneratedLiteMessage
					.defaultInstanceFor(messageType.asSubclass(GeneratedLiteMessage::class.java))
					.dynamicMethod(3) as LiteMessageInfo?
			} catch (e: Exception) {
				Failures.runtimeError("Unable to get message info for "
					+ messageType.name, e)
				return null
			}
		} else {
			Checks.illegalArgument("Unsupported message type: " + messageType.name)
			return null
		}
	}

	override fun resetEnqueueTime(db: SqlDatabase) {
		// Rewrites only rows whose last_enqueue_time is 0, setting it to -1, and leaves every
		// other value as it is.
		db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
	}

	/**
	 * Fetches the Executor registered under ExecutorQualifier and wraps it with DispatcherFactory.
	 * A missing or non-Executor binding fails at the cast.
	 */
	override fun createExecutor(e: ComponentLookup): Any {
		val dispatcher = e.get(
			QualifiedKey(ExecutorQualifier::class.java, Executor::class.java)
		) as Executor
		return DispatcherFactory.fromExecutor(dispatcher)
	}

	override fun createEmpty(): Any {
		// Type 5 builds a new MutablePrefs on every call, while every other type returns the
		// shared DEFAULT_CONFIGS.
		return when (type.toInt()) {
			5 -> MutablePrefs(true)
			else -> DEFAULT_CONFIGS
		}
	}

	@Throws(IOException::class)
	override fun writeTo(data: Any, output: OutputTarget) {
		// Type 5 turns each preference into a PreferenceValue and writes one PreferenceMap proto.
		// Other types write the session configs as UTF-8 JSON to the output's stream, which must
		// be a FileOutputStream.
		when (type.toInt()) {
			5 -> {
				val builder = PreferenceMap.newBuilder()
				(data as MutablePrefs).asMap().forEach { (key, value) ->
					val name = (key as PrefKey).name

					// The runtime type of the value picks the setter: a Set becomes a string set
					// and a ByteArray is copied into a ByteBlock. An unsupported type reports an
					// error and returns from writeTo before anything is written.
					val preference: PreferenceValue = when (value) {
						is Boolean -> {
							PreferenceValue.newBuilder().run {
								// Each builder calls copyOnWrite before its instance is changed,
								// and the same holds for the map builder below.
								copyOnWrite()
								(instance as PreferenceValue).setBoolean(value)
								build() as PreferenceValue
							}
						}

						is Float -> {
							PreferenceValue.newBuilder().run {
								copyOnWrite()
								(instance as PreferenceValue).setFloat(value)
								build() as PreferenceValue
							}
						}

						is Double -> {
							PreferenceValue.newBuilder().run {
								copyOnWrite()
								(instance as PreferenceValue).setDouble(value)
								build() as PreferenceValue
							}
						}

						is Int -> {
							PreferenceValue.newBuilder().run {
								copyOnWrite()
								(instance as PreferenceValue).setInteger(value)
								build() as PreferenceValue
							}
						}

						is Long -> {
							PreferenceValue.newBuilder().run {
								copyOnWrite()
								(instance as PreferenceValue).setLong(value)
								build() as PreferenceValue
							}
						}

						is String -> {
							PreferenceValue.newBuilder().run {
								copyOnWrite()
								(instance as PreferenceValue).setString(value)
								build() as PreferenceValue
							}
						}

						is Set<*> -> {
							PreferenceValue.newBuilder().run {
								val strArray = StringSetValue.newBuilder()
								strArray.copyOnWrite()
								(strArray.instance as StringSetValue).addAllStrings(value)
								copyOnWrite()
								(instance as PreferenceValue).setStringSet(strArray.build() as StringSetValue)
								build() as PreferenceValue
							}
						}

						is ByteArray -> {
							PreferenceValue.newBuilder().run {
								val bytes = ByteBlock.copyFrom(value, 0, value.size)
								copyOnWrite()
								(instance as PreferenceValue).setBytes(bytes)
								build() as PreferenceValue
							}
						}

						else -> {
							StateErrors.illegalState(
								"PreferencesSerializer does not support type: " + value!!.javaClass.name
							)
							return
						}
					}

					// The map builder is changed once per entry, so copyOnWrite runs before each
					// put keyed by the preference name.
					builder.copyOnWrite()
					(builder.instance as PreferenceMap).mutablePreferencesMap().put(name, preference)
				}

				val message = builder.build() as ProtoMessage
				val size = message.serializedSize(null)
				// The buffer is the message size capped at 4096: a 300-byte message gets 300 bytes
				// and a 10000-byte message gets 4096. Remaining bytes are flushed only when the
				// buffer holds some.
				val bufferSize = if (size > 4096) 4096 else size
				BufferedProtoOutput(output, bufferSize).apply {
					message.writeTo(this)
					if (position > 0)
						flushBuffer()
				}
			}

			else -> {
				val configs = data as SessionConfigs
				val jsonData = JsonFormat.DEFAULT.encode(SessionConfigs.serializer(), configs)
				(output.stream as FileOutputStream)
					.write(jsonData.toByteArray(Charsets.UTF_8))
			}
		}
	}

	override fun readFrom(input: FileInputStream): Any? {
		// Reverses writeTo for the same type byte. A parse failure in either format becomes a
		// CorruptedDataException.
		when (type.toInt()) {
			5 -> {
				val preferencesProto = try {
					PreferenceMap.parseFrom(input)
				} catch (e: ProtoParseException) {
					throw CorruptedDataException(
						"Unable to parse preferences proto.", e
					)
				}

				// Entries are collected in an unfrozen map, then copied through a LinkedHashMap
				// into a new MutablePrefs built with true, which keeps insertion order.
				val mutablePreferencesMap = MutablePrefs(false).apply {
					checkNotFrozen()
				}

				preferencesProto.preferencesMap().forEach { (prefName, value) ->
					val fixedValue = value as PreferenceValue
					val valueCase = fixedValue.valueCase()
					val preferencesKey = PrefKey(prefName)

					// A value case of 0 becomes -1 and fails as a null case. Any other case goes
					// through ValueCaseMapping to pick the getter, and case 9 is rejected as
					// unset.
					when (if (valueCase == 0) -1 else ValueCaseMapping.ordinals[EnumOrdinals.ordinalOf(valueCase)]) {
						-1 -> throw CorruptedDataException("Value case is null.", null)

						1 -> mutablePreferencesMap.put(preferencesKey, fixedValue.booleanValue())
						2 -> mutablePreferencesMap.put(preferencesKey, fixedValue.floatValue())
						3 -> mutablePreferencesMap.put(preferencesKey, fixedValue.doubleValue())
						4 -> mutablePreferencesMap.put(preferencesKey, fixedValue.integerValue())
						5 -> mutablePreferencesMap.put(preferencesKey, fixedValue.longValue())
						6 -> mutablePreferencesMap.put(preferencesKey, fixedValue.stringValue())
						7 -> mutablePreferencesMap.put(
							preferencesKey,
							fixedValue.stringSetValue().strings().toSet()
						)
						// A zero-length value reuses the shared ProtoBytes.EMPTY instead of
						// allocating an array. Longer values are copied into a new array of
						// exactly their size.
						8 -> {
							val block = fixedValue.bytesValue()
							val size = block.size()
							val bytes: ByteArray
							if (size == 0) {
								bytes = ProtoBytes.EMPTY
							} else {
								bytes = ByteArray(size)
								block.copyTo(size, bytes)
							}
							mutablePreferencesMap.put(preferencesKey, bytes)
						}
						9 -> throw CorruptedDataException("Value not set.", null)
						else -> {
							Checks.noWhenBranchMatched()
							return null
						}
					}
				}

				return MutablePrefs(LinkedHashMap(mutablePreferencesMap.asMap()), true)
			}

			else -> {
				try {
					// The whole stream is read and decoded as UTF-8 before JSON parsing. Any
					// exception in this block becomes a CorruptedDataException.
					val rawConfigs = input.readBytes().decodeToString()
					return JsonFormat.DEFAULT.decode(SessionConfigs.serializer(), rawConfigs) as SessionConfigs
				} catch (e: Exception) {
					throw CorruptedDataException("Cannot parse session configs", e)
				}
			}
		}
	}

	@Throws(NoSuchMethodException::class)
	override fun getDelegateSocket(socket: SSLSocket): SslSocketAdapter {
		val c: Class<*> = socket.javaClass
		var c0: Class<*> = c
		while (c0.simpleName != "OpenSSLSocketImpl") {
			c0 = c0.superclass
				?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $c")
		}
		return OpenSslSocketAdapter(c0)
	}

	override fun dispatch(settings: HttpSettings, component: Component) {
		// Type 6 registers the component as primary with task code 1, and any other type registers
		// it as secondary with code 2. The component's class must match that choice, or the cast
		// fails.
		when (type.toInt()) {
			6 -> {
				val primary = component as PrimaryComponent
				settings.registry.register(ComponentKeys.PRIMARY, ComponentTask(primary, null, 1))
			}
			else -> {
				val secondary = component as SecondaryComponent
				settings.registry.register(ComponentKeys.SECONDARY, ComponentTask(secondary, null, 2))
			}
		}
	}

	// Collects clean-up steps while updating the data, then runs all of them,
	// rethrowing the first failure with later ones suppressed.
	suspend fun invokeAllSuspend(list: List<*>, updater: DataUpdater) {
		val cleanUps = ArrayList<suspend () -> Unit>()
		// updateData runs the migration block, which may add clean-ups to the list. They run only
		// after it returns, in order, and every clean-up runs even after one fails.
		updater.updateData(MigrationBlock(list, cleanUps, null))

		var failure: Throwable? = null
		for (cleanUp in cleanUps) {
			try {
				cleanUp()
			} catch (e: Throwable) {
				val first = failure
				if (first == null) {
					failure = e
				} else {
					first.addSuppressed(e)
				}
			}
		}

		// For example, if the second and third clean-ups throw, the second's exception is thrown
		// with the third's attached as suppressed.
		failure?.let { throw it }
	}

	/**
	 * Builds a guarded call to omidBridge.<js>(args). Nulls become null, strings starting with {
	 * are inserted unquoted, other strings are double-quoted, and other values use their string
	 * form. For example, js "f" with args "a", 1, null gives
	 * if(window.omidBridge!==undefined){omidBridge.f("a",1,null)}.
	 */
	fun callOmidBridge(view: WebView?, js: String, vararg args: Any?) {
		view?.let {
			val buff = StringBuilder(128)
				.append("if(window.omidBridge!==undefined){omidBridge.")
				.append(js).append("(")
			args.forEach { arg ->
				when (arg) {
					null -> buff.append("null")
					is String -> {
						val str = arg.toString()
						if (str.startsWith("{")) {
							buff.append(str)
						} else {
							buff.append('"')
								.append(str)
								.append('"')
						}
					}
					else -> buff.append(arg)
				}
				buff.append(",")
			}

			if (args.isNotEmpty()) {
				// Removes the comma left after the last argument. With no arguments there is none
				// to remove, so the call ends up as "()".
				buff.setLength(buff.length - 1)
			}

			val statement = buff.append(")}").toString()
			// Uses the view's handler when it has one and the main looper otherwise. The script
			// runs inline when the caller is already on that looper and is posted otherwise.
			val handler = it.handler ?: Handler(Looper.getMainLooper())

			if (Looper.myLooper() == handler.looper) {
				evaluateJs(it, statement)
			} else {
				handler.post { evaluateJs(it, statement) }
			}
		}
	}

	/**
	 * True for GeneratedLiteMessage and its subclasses, matching the check in
	 * getGeneratedMessageInfo.
	 */
	override fun isLiteType(c: Class<*>): Boolean {
		return GeneratedLiteMessage::class.java.isAssignableFrom(c)
	}

	/**
	 * True for GeneratedMessage and its subclasses, matching the check in getMessageInfo.
	 */
	override fun isGeneratedType(c: Class<*>): Boolean {
		return GeneratedMessage::class.java.isAssignableFrom(c)
	}

}
