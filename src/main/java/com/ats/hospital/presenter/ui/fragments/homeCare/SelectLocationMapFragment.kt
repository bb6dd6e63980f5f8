/*
 * Shows a map centred on the device's location and can turn coordinates into a postal address.
 * Once GPS permission is granted, the last known location is read, and if there is none, a single
 * high-accuracy update is requested. Either result goes to showLocation. The map loads
 * asynchronously, so googleMap and userCurrentLocation are shared state that can be filled in
 * either order. Whichever arrives second triggers the camera move to that point at zoom 17.
 * Geocoder helpers reverse-geocode a latitude/longitude pair to its first matching address.
 */
package com.ats.hospital.presenter.ui.fragments.homeCare

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSelectLocationFromMapBinding
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.viewmodels.HomeCareVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.PermissionUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hilt generates the base class; the fragment also acts as the camera-idle listener and as both
 * callback targets handed to the view model.
 */
@AndroidEntryPoint(Fragment::class)
class SelectLocationMapFragment : Hilt_SelectLocationMapFragment(), GoogleMap.OnCameraIdleListener,
    EmptyLayoutCallbacks, ValidationCallbacks {

    lateinit var binding: FragmentSelectLocationFromMapBinding
    /**
     * Stays null until getMapAsync delivers the map, hence the safe calls wherever it is used
     * outside that callback.
     */
    private var googleMap: GoogleMap? = null
    lateinit var mLocationProviderClient: FusedLocationProviderClient
    /**
     * Set only by showLocation; readers check isInitialized because no location may have arrived
     * yet.
     */
    lateinit var userCurrentLocation: Location

    @Inject
    lateinit var viewModelAssistedFactory: HomeCareVM.Factory
    /**
     * Created lazily through the injected assisted factory; the fragment itself is passed twice,
     * as it implements both callback interfaces.
     */
    val viewModel: HomeCareVM by viewModels {
        HomeCareVM.provideFactory(
            viewModelAssistedFactory,
            this,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_location_from_map,
            container,
            false
        )
        // Ties binding observers to the view lifecycle rather than the fragment, so they stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission the client is never created, so no location is fetched and the map
        // opens at its default camera position.
        if (PermissionUtils.allPermissionGrantedGps(requireContext())) {
            mLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            getLocation()
        }
        initUI()
    }

    private fun initUI() {
        binding.lytLocation.btnConfirmLocation.setOnClickListener {
        }

        binding.btnUserLocation.setOnClickListener {
            // Ignores taps until a location has been received.
            if (!::userCurrentLocation.isInitialized) return@setOnClickListener
            val builder = LatLngBounds.Builder()
            builder.include(LatLng(userCurrentLocation.latitude,userCurrentLocation.longitude))
            val bounds = builder.build()
            var latLng = googleMap?.projection?.visibleRegion?.latLngBounds?.center
            // Bounds built from one point have that point as their centre, so this recentres on
            // the user at zoom 17.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 17F))
        }
        initializationMap()
    }

    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle("")
    }

    private fun initializationMap() {
        // The layout must contain a SupportMapFragment with id map, otherwise the non-null
        // assertion below throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(OnMapReadyCallback { googlemap ->
            googleMap = googlemap
            googleMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    activity!!, R.raw.style_uber
                )
            )
            googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap!!.isTrafficEnabled = false
            googleMap!!.isIndoorEnabled = false
            googleMap!!.isBuildingsEnabled = false
            // Replays a location that arrived before the map finished loading.
            if (::userCurrentLocation.isInitialized) showLocation(userCurrentLocation)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The client exists only when permission was granted in onViewCreated or a fresh request
        // was made, so an unguarded call could hit an uninitialized lateinit.
        if (::mLocationProviderClient.isInitialized) {
            // Cancels a pending single-update request so the callback cannot reach a destroyed
            // view.
            mLocationProviderClient.removeLocationUpdates(mLocationCallBack)
        }
    }

    private fun getLocation() {
        // lastLocation can be null when the device has no cached fix, and a failed task is treated
        // the same way.
        mLocationProviderClient.lastLocation.addOnCompleteListener(requireActivity()) { task ->
            var loc: Location? = if (task.isSuccessful) task.result else null
            GlobalScope.launch(Dispatchers.Main) {
                // No cached location: ask for a fresh single update instead
                val location = loc
                // Null falls back to an active request; otherwise the cached fix is shown
                // directly.
                if (location == null) {
                    requestNewLocationData()
                } else {
                    showLocation(location)
                }
            }
        }
    }


    private val mLocationCallBack = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Reports the most recent fix in the batch; with numUpdates set to 1 only one batch is
            // delivered.
            val mLastLocation: Location = locationResult.lastLocation
            showLocation(mLastLocation)
        }
    }

    public fun requestNewLocationData() {
        // Interval 0 with numUpdates 1 asks for one fix as soon as it is available, after which
        // updates stop on their own.
        var mLocationRequest = LocationRequest()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationRequest.interval = 0
        mLocationRequest.fastestInterval = 0
        mLocationRequest.numUpdates = 1
        mLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        // Returns silently when neither fine nor coarse location is granted, so nothing is shown.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Looper.myLooper delivers the callback on the calling thread's looper, which is the main
        // thread when called from getLocation.
        mLocationProviderClient.requestLocationUpdates(
            mLocationRequest, mLocationCallBack,
            Looper.myLooper()
        )
    }

    public fun showLocation(mLastLocation:Location) {
        // Stored before the map check so initializationMap can replay it if the map is not ready.
        this.userCurrentLocation = mLastLocation
        // The idle listener is registered only after the first location is shown, so onCameraIdle
        // never fires before that. If the map is not ready yet, both this call and the animation
        // are skipped here and run once the map has loaded.
        this.googleMap?.setOnCameraIdleListener(this)
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(
                LatLng(
                    mLastLocation.latitude,
                    mLastLocation.longitude
                )
            )
            .zoom(17f)
            .build()
        this.googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

    }

    /**
     * Returns the first geocoder match, or null when there is none. Geocoder exceptions are
     * caught, leaving addresses null, so they also yield null.
     */
    private fun getAdressInfo(lat: Double, lng: Double): Address? {
        val geocoder: Geocoder
        var addresses: List<Address>? = null
        geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1)
        } catch (ioException: IOException) {
            // geocoding service not available
            val errorMessage = "IOException>>" + ioException.message
        } catch (illegalAruException: IllegalArgumentException) {
            // invalid latitude or longitude
            val errorMessage = "IllegalArgumentException>>" + illegalAruException.message
        }

        // no result gives null
        return if (null == addresses || addresses.isEmpty()) null else addresses[0]
    }

    //======for CameraIdle===========
    override fun onCameraIdle() {
        // The listener is only registered through a non-null googleMap in showLocation, so the map
        // exists when this runs and the assertion on its camera position holds.
        GlobalScope.launch(Dispatchers.Main) {
            var position = googleMap?.cameraPosition!!.target
            var geocoder = Geocoder(requireContext())
        }
    }

    /*
    * Get Location Address using Lat,Lng
    * */
    fun getAddress(lat: Double, lng: Double): String? {
        // Returns the first address line of the first match, or null when the geocoder finds
        // nothing.
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            val addresses: List<Address>? = geocoder.getFromLocation(lat, lng, 1)
            val obj: Address? = addresses?.firstOrNull()
            val address = obj?.getAddressLine(0)
            // Each step appends one labelled line, with trimIndent stripping the shared
            // indentation. For a single match the log reads "line0", then "AddressLine : line1",
            // then "getCountryName : …", and so on; missing fields print as "null".
            var add = """
            ${obj?.getAddressLine(0)}
            AddressLine : ${obj?.getAddressLine(1)}
            """.trimIndent()
            add = """
            $add
            getCountryName : ${obj?.countryName}
            """.trimIndent()
            add = """
            $add
            getCountryCode : ${obj?.countryCode}
            """.trimIndent()
            add = """
            $add
            getAdminArea : ${obj?.adminArea}
            """.trimIndent()
            add = """
            $add
            getSubAdminArea : ${obj?.subAdminArea}
            """.trimIndent()
            add = """
            $add
            getLocality : ${obj?.locality}
            """.trimIndent()
            add = """
            $add
            getSubLocality : ${obj?.subLocality}
            """.trimIndent()
            add = """
            $add
            getFeatureName : ${obj?.featureName}
            """.trimIndent()
            add = """
            $add
            getPremises : ${obj?.premises}
            """.trimIndent()
            add = """
            $add
            getThoroughfare : ${obj?.thoroughfare}
            """.trimIndent()
            add = """
            $add
            getSubThoroughfare : ${obj?.subThoroughfare}
            """.trimIndent()
            // The assembled text is only logged, and the caller receives just the first address
            // line.
            Log.e("LocateOnMapActivty", "Address$add")
            return address
        } catch (e: IOException) {
            e.printStackTrace()
            // On a geocoder I/O failure, the user sees the exception message and the method falls
            // through to return an empty string, distinct from null for no match.
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
        return ""
    }

    /**
     * These callback implementations are empty, so view-model results and retry taps reported
     * through them change nothing on this screen.
     */
    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }

}
