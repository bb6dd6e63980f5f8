// Stand-in for Google Maps' model classes (com.google.android.gms.maps.model, play-services-maps),
// see GoogleMap.kt beside it. Members this app calls only.
package com.google.android.gms.maps.model

import android.content.Context

/**
 * Google Maps clamps latitude to -90..90 and wraps longitude to -180..180; this stub stores both
 * as given.
 */
data class LatLng(val latitude: Double, val longitude: Double)

/**
 * Google Maps rejects a southwest latitude above the northeast one; this stub does not.
 */
class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }
}

class CameraPosition(val target: LatLng, val zoom: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f

        fun target(location: LatLng) = apply { target = location }

        fun zoom(level: Float) = apply { zoom = level }

        fun build() = CameraPosition(requireNotNull(target) { "camera target must not be null." }, zoom)
    }
}

class VisibleRegion(val latLngBounds: LatLngBounds)

class MarkerOptions {
    internal var at: LatLng? = null
    internal var label: String? = null

    fun position(latLng: LatLng) = apply { at = latLng }

    fun title(title: String?) = apply { label = title }
}

class Marker internal constructor(val position: LatLng, val title: String?)

class MapStyleOptions(val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
