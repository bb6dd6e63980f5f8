// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): it needs Google Play
// services on the device, which the host lacks (getMapAsync would never call back). Members this
// app calls only. The map fragment calls back onMapReady and shows a plain view that lists its
// markers' titles; the map keeps the markers and the camera the app sets, ends each camera move
// with the idle callback as a map does, and a drag on it pans the camera under the screen's pin.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.pow

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(internal val moveFrom: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }
}

class Projection internal constructor(val visibleRegion: VisibleRegion)

class GoogleMap internal constructor() {
    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    var mapType = MAP_TYPE_NORMAL
    var isTrafficEnabled = false
    var isIndoorEnabled = true
    var isBuildingsEnabled = true
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    private val markers = ArrayList<Marker>()
    private var idleListener: OnCameraIdleListener? = null
    internal var surface: LinearLayout? = null

    /** The region shown, taken here as the camera's target alone. */
    val projection: Projection
        get() = Projection(VisibleRegion(LatLngBounds(cameraPosition.target, cameraPosition.target)))

    fun setMapStyle(style: MapStyleOptions?): Boolean = true

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {}

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(options.at ?: error("a marker needs a position"), options.label).also { markers += it; show() }

    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update.moveFrom(cameraPosition)
        idle()
    }

    /** A drag of dx, dy dp moves the camera's target the other way, at the camera's zoom. */
    internal fun pan(dx: Float, dy: Float) {
        val degreesPerDp = 360.0 / (256.0 * 2.0.pow(cameraPosition.zoom.toDouble()))
        val target = cameraPosition.target
        cameraPosition = CameraPosition(
            LatLng(target.latitude + dy * degreesPerDp, target.longitude - dx * degreesPerDp), cameraPosition.zoom
        )
    }

    internal fun idle() {
        Handler(Looper.getMainLooper()).post { idleListener?.onCameraIdle() }
    }

    internal fun show() {
        val view = surface ?: return
        view.removeAllViews()
        markers.forEach { view.addView(TextView(view.context).apply { text = it.title }) }
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}

open class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapSurface(requireContext(), map)
}

private class MapSurface(context: Context, private val map: GoogleMap) : LinearLayout(context) {
    private var lastX = 0f
    private var lastY = 0f

    init {
        orientation = VERTICAL
        setBackgroundColor(0xFFE5E3DF.toInt())
        map.surface = this
        map.show()
    }

    override fun onInterceptTouchEvent(event: MotionEvent) = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val density = resources.displayMetrics.density
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> map.pan((event.x - lastX) / density, (event.y - lastY) / density)
            MotionEvent.ACTION_UP -> map.idle()
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
