/*
 * Lets the user pick a point on a map for a home-care appointment and sends the chosen coordinates
 * to the server. onCreate reads the appointment from the intent, then gets a location if GPS
 * permissions are granted: the cached last location first, else one fresh high-accuracy fix.
 * showLocation stores that fix, makes it the selection, moves the camera there at zoom 17 and
 * attaches the camera-idle listener. From then on, each camera stop copies the map center into
 * selectedLat and selectedLongt. The map and the fix can arrive in either order, and both paths
 * end in showLocation. The confirm button calls setLocation, which collects the view model's flow
 * and switches between the loading and server-error layouts.
 */
package com.ats.hospital.presenter.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.ActivityLocateOnMapBinding
import com.ats.hospital.domain.model.homecare.SHomeCareAppointment
import com.ats.hospital.presenter.viewmodels.HomeCareVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.ServerErrorModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.ats.hospital.utils.PermissionUtils
import com.ats.hospital.utils.StatusBarUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class LocateOnMapActivity : Hilt_LocateOnMapActivity(), EmptyLayoutCallbacks, ValidationCallbacks,
    GoogleMap.OnCameraIdleListener {
    /**
     * Inflated in onCreate, which must happen before any of the view model wiring there.
     */
    lateinit var binding: ActivityLocateOnMapBinding
    private var googleMap: GoogleMap? = null
    /**
     * Assigned in onCreate only when the GPS permission check passes; getLocation reads it, so it
     * is only called inside that branch.
     */
    lateinit var mLocationProviderClient: FusedLocationProviderClient
    /**
     * Last fix passed to showLocation; readers check isInitialized first, because it stays unset
     * until a fix arrives.
     */
    lateinit var userCurrentLocation: Location
    /**
     * Comes from the intent extras; its appointmentNo is converted to Int when the location is
     * submitted.
     */
    lateinit var appointment: SHomeCareAppointment

    /**
     * Selection sent by setLocation. It is written by showLocation, the user-location button and
     * onCameraIdle, and the latest writer wins. It stays 0.0, 0.0 until one of them runs.
     */
    var selectedLat: Double = 0.0
    var selectedLongt: Double = 0.0

    @Inject
    lateinit var viewModelAssistedFactory: HomeCareVM.Factory
    /**
     * Created lazily from the injected assisted factory on first access, which is the binding
     * assignment in onCreate.
     */
    val viewModel: HomeCareVM by viewModels {
        HomeCareVM.provideFactory(viewModelAssistedFactory, this, this)
    }
    /**
     * Receives updates from requestNewLocationData; with numUpdates set to 1 it is called once and
     * forwards that fix to showLocation.
     */
    private val mLocationCallBack = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val mLastLocation = locationResult.lastLocation
            showLocation(mLastLocation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_locate_on_map)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The error and no-internet layouts watch viewModel.uiState, so setting SERVER_ERROR in
        // setLocation is what makes the error view appear.
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        viewModel.setEmptyLayoutCallbacks(this)

        val bundle = this.intent.extras
        // The caller must put an SHomeCareAppointment under "KEY_HOME_CARE_APPT"; the non-null
        // cast throws if the extra is missing or has another type.
        appointment = bundle?.getSerializable("KEY_HOME_CARE_APPT") as SHomeCareAppointment;

        // The translucent flag is cleared and system-bar drawing is enabled because statusBarColor
        // only takes effect with that combination; the map then draws behind a transparent status
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            Color.parseColor("#00000000")

        StatusBarUtil.setLightMode(this)

        // Without the permission no location is requested, showLocation never runs and the idle
        // listener is never attached, so the selection stays 0.0, 0.0.
        if (PermissionUtils.allPermissionGrantedGps(this)) {
            mLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            getLocation()
        }

        // Runs whether or not permission was granted, so the map and buttons are always set up.
        initUI()
    }

    private fun initUI() {
        binding.btnConfirmLocation.setOnClickListener {
            setLocation()
        }
        binding.btnUserLocation.setOnClickListener {
            // userCurrentLocation is set only by showLocation, so tapping this before the first
            // fix arrives does nothing.
            if (!::userCurrentLocation.isInitialized) return@setOnClickListener
            selectedLat = userCurrentLocation.latitude
            selectedLongt = userCurrentLocation.longitude;

            // A bounds built from one point has that point as its center, so the camera goes to
            // the user's location at zoom 17, the same zoom showLocation uses.
            val builder = LatLngBounds.Builder()
            builder.include(LatLng(userCurrentLocation.latitude, userCurrentLocation.longitude))
            val bounds = builder.build()
            val centerLatLong =
                googleMap?.projection?.visibleRegion?.latLngBounds?.center
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 17f))
        }

        initializationMap()
    }

    private fun initializationMap() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googlemap ->
            googleMap = googlemap
            // Applies the map style from the raw style_uber resource, then turns off the traffic,
            // indoor and building layers.
            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this@LocateOnMapActivity, R.raw.style_uber));
            googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL;
            googleMap?.isTrafficEnabled = false;
            googleMap?.isIndoorEnabled = false;
            googleMap?.isBuildingsEnabled = false;
            if (::userCurrentLocation.isInitialized) {
                showLocation(userCurrentLocation)
            }
        }


    }

    /**
     * Does nothing and shows nothing when the network is unavailable. The flow is collected in
     * lifecycleScope, so collection is cancelled when the activity is destroyed.
     */
    fun setLocation() {
        if (NetworkUtils.isNetworkAvailable()) {
            lifecycleScope.launch {
                viewModel.setHomeLocation(appointment.appointmentNo.toInt(), selectedLat, selectedLongt)
                    .collect {
                        when (it.status) {
                            Status.LOADING -> {
                                // Hides the content and shows the loading animation; none of the
                                // branches below restore these views.
                                binding.lytContent.visibility = View.INVISIBLE
                                binding.animationLoading.visibility = View.VISIBLE
                            }
                            Status.SUCCESS -> {

                                // An empty or null message counts as success and goes to
                                // handleEmptyLocationResponse. Any non-empty message is shown as a
                                // server error; for example, "Invalid" becomes the error hint.
                                if (it.data?.message.isNullOrEmpty()) {
                                    GlobalScope.async(Dispatchers.Main) {
                                        handleEmptyLocationResponse(this@LocateOnMapActivity)
                                    }
                                } else {
                                    viewModel.setUiState(UIState.SERVER_ERROR)
                                    viewModel.serverErrorHint.value =ServerErrorModel(
                                        it.data?.message ?: getString(R.string.server_error))
                                }
                            }
                            // ERROR and FAILURE are handled the same way: the server-error state,
                            // with the resource message as the hint.
                            Status.ERROR -> {
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.serverErrorHint.value =ServerErrorModel(it.message!!)
                            }
                            Status.FAILURE -> {
                                viewModel.setUiState(UIState.SERVER_ERROR)
                                viewModel.serverErrorHint.value =ServerErrorModel(it.message!!)

                            }
                            else -> {}
                        }
                    }
            }
        }
    }

    private fun getLocation() {
        // Completes with a null result when the provider has no cached location; the listener is
        // tied to this activity's lifecycle.
        mLocationProviderClient.lastLocation
            .addOnCompleteListener(this) { task ->
                var mLocation = task.result
                // The choice between the cached fix and a new request is made on the main thread,
                // so showLocation touches the map from the UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    // Use the cached location if there is one, otherwise ask for a fresh fix
                    if (mLocation != null) {
                        showLocation(mLocation!!)
                    } else {
                        requestNewLocationData()
                    }
                }
            }
    }

    private fun requestNewLocationData() {
        val mLocationRequest = com.google.android.gms.location.LocationRequest()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals of 0 ask for a fix as soon as one is available, and numUpdates 1 stops updates
        // after the first result.
        mLocationRequest.interval = 0
        mLocationRequest.fastestInterval = 0
        mLocationRequest.numUpdates = 1

        mLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Returns silently when neither fine nor coarse location is granted, so no fix is ever
        // delivered on that path.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Looper.myLooper() is the main looper here, because this is reached from the
        // Dispatchers.Main block in getLocation, so mLocationCallBack runs on the UI thread.
        mLocationProviderClient!!.requestLocationUpdates(
            mLocationRequest, mLocationCallBack,
            Looper.myLooper()
        )
    }

    /**
     * Entry point for every fix, whether cached, freshly requested or replayed when the map
     * becomes ready.
     */
    private fun showLocation(location: Location) {
        userCurrentLocation = location

        selectedLat = location.latitude
        selectedLongt = location.longitude

        // The idle listener is attached only after the first fix, so the map center starts driving
        // the selection only once the camera has been placed on the user. If the map is not ready
        // yet, this runs again once the map instance is set.
        googleMap?.setOnCameraIdleListener(this)

        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(LatLng(location!!.latitude, location!!.longitude))      // Sets the center of the map to location user
            .zoom(17f)                   // Sets the zoom
            .build()                   // Creates a CameraPosition from the builder
        // The animation ends in a camera-idle event, so onCameraIdle then writes the map center,
        // which equals this fix, back into the selection.
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

    }

    /**
     * Returns the first geocoder result, or null. An IOException (geocoder unavailable) or an
     * IllegalArgumentException (latitude outside -90..90 or longitude outside -180..180) is
     * swallowed and also yields null.
     */
    private fun getAdressInfo(dLatitude: Double, dLongitude: Double): Address? {
        // to convert coordinate information of a place (given by latitude and longitude) to street addresses.
        val geocoder: Geocoder = Geocoder(this@LocateOnMapActivity, Locale.getDefault())
        var listAddresses: List<Address?>? = null
        try {
            listAddresses = geocoder.getFromLocation(dLatitude, dLongitude, 1)
        } catch (exception: IOException) {
        } catch (exception: IllegalArgumentException) {
        }
        if (listAddresses != null && listAddresses!!.isNotEmpty()) {
            return listAddresses!!.get(0)
        }
        return null
    }

    /**
     * Fires after every camera stop, whether the user panned or the camera was animated, so the
     * point under the map center is what setLocation sends. For example, panning to 24.71, 46.67
     * makes those the submitted values.
     */
    override fun onCameraIdle() {
        GlobalScope.launch(Dispatchers.Main) {
            // Reached only after showLocation has attached this listener to an existing map, so
            // googleMap is set here.
            val cameraPosition = googleMap?.cameraPosition!!
            //Get latlng of the map center
            val centerLatLong: LatLng = cameraPosition.target

            selectedLat = centerLatLong.latitude
            selectedLongt = centerLatLong.longitude
        }
    }


    /**
     * Returns the first address line, or null when the geocoder finds nothing. On an IOException
     * it shows the message in a toast and returns an empty string.
     */
    fun getAddress(lat: Double, lng: Double): String? {
        var add: String? = null
        var geoCoder = Geocoder(this@LocateOnMapActivity, Locale.getDefault())
        try {
            var address =
                geoCoder.getFromLocation(lat, lng, 1)?.firstOrNull()

            // Logs every field of the found Address at error level; each null field appears as the
            // text "null".
            Log.e(
                "LocateOnMapActivty", "Address" + ("\n            " + ("\n            " + ("\n            " +
                        ("\n            " + ("\n            " + ("\n            " + ("\n            " +
                        ("\n            " + ("\n            " + ("\n            " + ("\n            " +
                        address?.getAddressLine(0) +
                        "\n            AddressLine : " + address?.getAddressLine(1) + "\n            ").trimIndent() +
                        "\n            getCountryName : " + address?.countryName + "\n            ").trimIndent() +
                        "\n            getCountryCode : " + address?.countryCode + "\n            ").trimIndent() +
                        "\n            getAdminArea : " + address?.adminArea + "\n            ").trimIndent() +
                        "\n            getSubAdminArea : " + address?.subAdminArea + "\n            ").trimIndent() +
                        "\n            getLocality : " + address?.locality + "\n            ").trimIndent() +
                        "\n            getSubLocality : " + address?.subLocality + "\n            ").trimIndent() +
                        "\n            getFeatureName : " + address?.featureName + "\n            ").trimIndent() +
                        "\n            getPremises : " + address?.premises + "\n            ").trimIndent() +
                        "\n            getThoroughfare : " + address?.thoroughfare + "\n            ").trimIndent() +
                        "\n            getSubThoroughfare : " + address?.subThoroughfare + "\n            ").trimIndent()
            )

            return address?.getAddressLine(0)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this@LocateOnMapActivity, e.message, Toast.LENGTH_SHORT).show()
            add = ""
        }
        return add
    }


    /**
     * Joins locality, sub-locality, admin area, country and feature name of the first result with
     * newlines. Any exception is caught and shown in a toast along with its message.
     */
    fun getAddress2(latitude: Double, longitude: Double) {
        val geocoder: Geocoder
        var addresses: List<Address>? = ArrayList()
        geocoder = Geocoder(baseContext, Locale.getDefault())

        try {
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            ) // 1 is the maximum number of results

            if (addresses != null && addresses!!.isNotEmpty()
            ) {
                val fullAddress =
                    addresses?.get(0)?.locality + "\n" +
                            addresses?.get(0)?.subLocality + "\n" +
                            addresses?.get(0)?.adminArea + "\n" +
                            addresses?.get(0)?.countryName  +  "\n" +
                            addresses?.get(0)?.featureName  + "\n"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this@LocateOnMapActivity,
                "Error getting address for the location\n" + e.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The retry and validation callbacks are empty, so the retry buttons on the error layouts have
     * no effect on this screen.
     */
    override fun onServerErrorRetryClicked() {

    }

    override fun onNoInternetRetryClicked() {

    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

}
