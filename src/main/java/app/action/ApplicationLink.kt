/*
 * Describes one launchable app link and keeps its icon as a PNG in the app's files directory.
 * Title, icon and visibility come either from resource ids or from the plain values. downloadIcon
 * builds a shared OkHttp client on first use and requests an icon matched to the screen density.
 * It streams the response into the file from getIconFile and then runs the callback, and loadIcon
 * later decodes that same file. Both methods first check that the file resolves directly inside
 * filesDir.
 */
package app.action

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import app.ads.HttpClientHolder
import com.crashlytics.android.Crashlytics
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Equality covers only the seven constructor values, and addApplications relies on it when it
 * checks for duplicates.
 */
data class ApplicationLink(
  val packageName: String,
  val title: String,
  val isVisible: Boolean,
  val itemResId: Int?,
  val titleResId: Int?,
  val iconResId: Int?,
  val visibilityResId: Int?
) {

  /**
   * This is declared in the body, so it is not part of equals. It is formatted with the density
   * bucket and then the package name.
   */
  val urlFormat: String = "http://="

  fun loadIcon(context: Context): Drawable? {
    // Returns null when nothing has been downloaded yet or the path leaves filesDir, so callers
    // show no icon.
    if (!getIconFile(context).isFile || !isInFilesDir(context, getIconFile(context))) {
      return null
    }
    // decodeFile returns null for an unreadable file, and the drawable then wraps that null
    // bitmap.
    val bitmap = BitmapFactory.decodeFile(getIconFile(context).absolutePath)
    return BitmapDrawable(context.resources, bitmap)
  }

  fun downloadIcon(context: Context, onSuccess: Runnable) {
    // An existing file is never fetched again, so onSuccess does not run in that case.
    if (getIconFile(context).isFile) return
    if (!isInFilesDir(context, getIconFile(context))) return

    val resources = context.resources
    val metrics = resources.displayMetrics
    try {
      // The client is built once, with a 16 MiB disk cache in cacheDir, and reused through
      // HttpClientHolder.
      if (HttpClientHolder.client == null) {
        // full HTTP logging only for debuggable builds
        val level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
          HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val interceptor = HttpLoggingInterceptor()
        val builder = OkHttpClient.Builder()
            .cache(Cache(context.cacheDir, 16L * 1024 * 1024))
        interceptor.setLevel(level)
        HttpClientHolder.client = builder.addInterceptor(interceptor).build()
      }
      HttpClientHolder.client?.let { client ->
        client.newCall(
            Request.Builder()
                .url(
                    String.format(
                        Locale.US, urlFormat,
                        when {
                          // For example, densityDpi 240 is above 160 but at most 240, giving
                          // "hdpi". 420 gives "xxhdpi", and anything above 480 gives "xxxhdpi".
                          metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
                          metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
                          metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
                          metrics.densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
                          else -> "xxxhdpi"
                        }, packageName
                    )
                )
                .build())
            ?.enqueue(object : Callback {
              // Only logged: no file is written and onSuccess does not run, so a later call tries
              // again.
              override fun onFailure(call: Call, e: IOException) {
                Timber.e(e)
                Crashlytics.logException(e)
              }

              // Runs on OkHttp's background thread, so onSuccess runs there too.
              override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful && response.body() != null) {
                  try {
                    (response.body() as ResponseBody).byteStream().use { input ->
                      FileOutputStream(getIconFile(context)).use { outputStream ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        // read returns -1 at the end of the stream, which ends the loop.
                        var len = input.read(buffer)
                        while (0 <= len) {
                          outputStream.write(buffer, 0, len)
                          len = input.read(buffer)
                        }
                      }
                    }
                  } catch (e: IOException) {
                    // A partly written icon is removed so that a later call downloads it again.
                    getIconFile(context).delete()
                    Timber.e(e)
                    Crashlytics.logException(e)
                    return
                  }
                  // Reached only after both streams have closed with the whole body written.
                  onSuccess.run()
                } else {
                  val message = String.format(
                      Locale.US,
                      "ApplicationLink.download: unexpected response code - %d, %s",
                      response.code(),
                      response.request().url().toString()
                  )
                  Timber.e(message)
                  Crashlytics.log(
                      message
                  )
                  // On this path no stream was opened, so the body is closed here.
                  response.body()?.close()
                }
              }
            })
      }
    } catch (ex: Exception) {
      // Catches errors thrown while building the client or the request. Network errors arrive in
      // onFailure instead.
      Timber.e(ex)
      Crashlytics.logException(ex)
    }
  }

  fun getIconFile(context: Context): File {
    return File(context.filesDir, "app_$packageName.png")
  }

  private fun isInFilesDir(context: Context, file: File): Boolean {
    return try {
      val base = context.filesDir.canonicalFile
      // Canonical forms resolve "..", so a package name containing path parts cannot match
      // filesDir. An IOException counts as outside.
      file.canonicalFile.parentFile == base
    } catch (ex: IOException) {
      false
    }
  }

}
