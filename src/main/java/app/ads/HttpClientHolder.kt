package app.ads

import okhttp3.OkHttpClient

/**
 * The one HTTP client of the process, built on first use by ApplicationLink.downloadIcon.
 */
object HttpClientHolder {
    var client: OkHttpClient? = null
}
