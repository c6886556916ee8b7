/*
 * Holds one application entry read from JSON under the names package, code, url, title and
 * visibility, plus three optional resource ids with no JSON name. The title is picked by device
 * language with fallbacks. The icon counts as available when a resource id is set or a file named
 * after the code exists. Equality and hashing cover all eight properties, so reading any lateinit
 * field before it is set throws.
 */
package com.solvivex.toolkitx.core.apps

import android.app.Application
import json.JsonFieldName
import util.HashUtils
import java.io.File
import java.util.Locale

class AppReference {
    companion object {
        const val KEY = "applications"
    }

    @JsonFieldName("package")
    lateinit var packageName : String

    @JsonFieldName("code")
    lateinit var code : String

    @JsonFieldName("url")
    lateinit var url: String

    @JsonFieldName("title")
    lateinit var title : Map<String, String>

    @JsonFieldName("visibility")
    var visibility: Map<String, Boolean>? = null

    var titleResId: Int? = null
    var iconResId: Int? = null
    var visibilityResId: Int? = null

    val localizedTitle: String
        get() {
            val languageCode = Locale.getDefault().language
            // Fallback order is English, then Russian, then the code. For example, device language
            // "de" with titles for en and ru yields the English title.
            val defaultTitle = title["en"] ?: title["ru"] ?: code
            return title.getOrDefault(languageCode, defaultTitle)
        }

    fun hasCachedIcon(application: Application): Boolean {
        // A set iconResId returns true without touching the file system. Otherwise it checks
        // filesDir for a file whose name HashUtils.join builds from "app_", the code and ".png".
        return iconResId != null ||
                File(
                    application.filesDir,
                    HashUtils.join("app_", code, ".png")
                ).isFile
    }

    /**
     * Folds each field in with the usual multiplier of 31, with null optionals counting as 0. This
     * keeps it consistent with equals, which compares the same eight fields.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (titleResId?.hashCode() ?: 0)
        result = 31 * result + (iconResId?.hashCode() ?: 0)
        result = 31 * result + (visibilityResId?.hashCode() ?: 0)

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppReference) return false
        if (packageName != other.packageName) return false
        if (code != other.code) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (visibility != other.visibility) return false
        if (titleResId != other.titleResId) return false
        if (iconResId != other.iconResId) return false
        if (visibilityResId != other.visibilityResId) return false
        return true
    }

    override fun toString(): String {
        return "AppReference(package=$packageName, code=$code, url=$url, title=$title, " +
                "visibility=$visibility, titleResId=$titleResId, iconResId=$iconResId, " +
                "visibilityResId=$visibilityResId)"
    }
}
