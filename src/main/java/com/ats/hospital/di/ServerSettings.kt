package com.ats.hospital.di

import com.ats.hospital.BuildConfig
import java.net.URI

/**
 * Where the app finds its backend. The JVM system property hospital.base.url, when set, replaces
 * BuildConfig.BASE_URL, so a run or a test can point the app at a local stand-in server. Other
 * built-in addresses on the same server (BuildConfig.IMAGE_URL, PDF_URL...) follow it through url.
 */
object ServerSettings {

    const val BASE_URL_PROPERTY = "hospital.base.url"

    /**
     * Read on every call, so a property set after start is seen by the next lookup. Retrofit needs
     * the trailing slash, so one is added when the property lacks it.
     */
    val baseUrl: String
        get() {
            val override = overrideUrl() ?: return BuildConfig.BASE_URL
            return if (override.endsWith("/")) override else "$override/"
        }

    /**
     * Moves a built-in address to the server the property names: the scheme, host and port of
     * BuildConfig.BASE_URL are swapped for those of the property, and the path is kept. Without the
     * property, or for an address on another host, the address comes back unchanged.
     */
    fun url(builtIn: String): String {
        val override = overrideUrl() ?: return builtIn
        val builtInOrigin = origin(BuildConfig.BASE_URL)
        if (!builtIn.startsWith(builtInOrigin)) return builtIn
        return origin(override) + builtIn.substring(builtInOrigin.length)
    }

    private fun overrideUrl(): String? =
        System.getProperty(BASE_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }

    // "https://host:port" with no path, as written in the address.
    private fun origin(url: String): String {
        val uri = URI(url)
        return uri.scheme + "://" + uri.rawAuthority
    }
}
