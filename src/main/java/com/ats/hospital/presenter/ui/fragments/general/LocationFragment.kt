/*
 * Shows locations as markers on a Google map inside a Hilt-injected fragment. The map loads
 * asynchronously; once it is ready it is styled and only then are locations requested through
 * GeneralVM, so markers always have a map to go on. The observed result drives a shared UI state
 * that the loading, server-error, no-internet and empty layouts all bind to. On success each
 * location with both coordinates becomes a marker and the camera animates to the last one. The
 * retry callbacks rerun the same fetch.
 */
package com.ats.hospital.presenter.ui.fragments.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.ats.hospital.databinding.FragmentLocationBinding
import com.ats.hospital.domain.model.general.GeoLocationResponseItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.GeneralVM
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks
import com.ats.hospital.presenter.viewmodels.base.EmptyListModel
import com.ats.hospital.presenter.viewmodels.base.UIState
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks
import com.ats.hospital.utils.NetworkUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.mindorks.retrofit.coroutines.utils.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.ats.hospital.R

/**
 * Hilt generates Hilt_LocationFragment as a subclass of BaseFragment, which is why the class
 * extends the generated type.
 */
@AndroidEntryPoint(BaseFragment::class)
class LocationFragment : Hilt_LocationFragment(), EmptyLayoutCallbacks, ValidationCallbacks {
    /**
     * Stays null until the getMapAsync callback, so map calls before then are skipped through the
     * safe calls.
     */
    private var googleMap: GoogleMap? = null

    @Inject
    lateinit var viewModelFactory: GeneralVM.Factory
    lateinit var binding: FragmentLocationBinding
    /**
     * Created lazily on first access in onCreateView, after Hilt has injected viewModelFactory.
     */
    val viewModel: GeneralVM by viewModels {
        GeneralVM.provideFactory(viewModelFactory, this, this)
    }
    /**
     * Holds every marker added by getLocations.
     */
    var markers = arrayListOf<Marker>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // These state layouts all receive the same uiState, so each setUiState call below reaches
        // all of them.
        binding.lytLoading.setLoading(viewModel.uiState)
        binding.serverError.setUiStateServerError(viewModel.uiState)
        binding.serverError.setError(viewModel.serverErrorHint)
        binding.noInternet.setNoInternetConnection(viewModel.uiState)
        binding.lytEmpty.setUiEmptyList(viewModel.uiState)
        binding.lytEmpty.setEmpty(viewModel.emptyErrorHint)
        // Registers this fragment as the empty-layout callbacks.
        viewModel.setEmptyLayoutCallbacks(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is set up here because the child map fragment exists only once the layout is
        // inflated.
        initializationMap(binding.root)
    }

    /**
     * The host must be a SharedActivity; any other host makes these casts throw
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.location))
        (activity as SharedActivity).getBackButton().setOnClickListener {
            (activity as SharedActivity).onBackPressed()
        }
    }

    override fun onSuccess(message: String) {

    }

    override fun onFailure(message: String, resourceId: Int) {

    }

    private fun initializationMap(view: View) {
        // The layout must hold a SupportMapFragment with id map; otherwise this cast throws.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Locations are fetched only after the map is ready, so markers are added to a live map.
        mapFragment.getMapAsync {
            this.googleMap = it
            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.style_uber))
            googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap?.isTrafficEnabled = true
            googleMap?.isIndoorEnabled = true
            googleMap?.isBuildingsEnabled = true
            getLocations()
        }
    }

    /**
     * Both retry paths rerun the full fetch, including the network check.
     */
    override fun onNoInternetRetryClicked() {
        getLocations()
    }

    override fun onServerErrorRetryClicked() {
        getLocations()
    }

    /**
     * Without a network the state goes straight to NETWORK_ERROR and no request is made.
     */
    private fun getLocations() {
        if (NetworkUtils.isNetworkAvailable())
            // The observer is bound to the view's lifecycle and stops when the view is destroyed.
            viewModel.getLocations().observe(viewLifecycleOwner) { it ->
                when (it.status) {
                    Status.SUCCESS -> {
                        viewModel.setUiState(UIState.SUCCESS)
                        // The safe cast turns any data that is not an ArrayList into null, which
                        // is then handled like an empty list.
                        val result: ArrayList<GeoLocationResponseItem>? =
                            it.data as? ArrayList<GeoLocationResponseItem>
                        if (!result.isNullOrEmpty()) {
                            binding.lytContent.visibility = View.VISIBLE
                            val bounds = LatLngBounds.Builder()
                            var lastLatLng: LatLng? = null
                            for (location in result) {
                                // Entries missing either coordinate are skipped, e.g. three
                                // locations with one lacking a position give two markers.
                                if (location.mAPXPOSITION != null && location.mAPYPOSITION != null) {
                                    // MAPXPOSITION is used as latitude and MAPYPOSITION as
                                    // longitude.
                                    val lat = location.mAPXPOSITION?.toDouble()!!
                                    val lng = location.mAPYPOSITION?.toDouble()!!
                                    val latLng = LatLng(lat, lng)
                                    // Overwritten on each entry, so the last entry with
                                    // coordinates sets the camera target.
                                    lastLatLng = latLng
                                    val marker = googleMap?.addMarker(
                                        MarkerOptions().position(latLng).title(location.cOMPANYNAME)
                                    )
                                    bounds.include(marker!!.position)
                                    markers.add(marker)
                                }
                            }
                            // The camera moves to the last location that had coordinates, at zoom
                            // 17; with none it stays where it is.
                            val cameraPosition = CameraPosition.Builder()
                                .zoom(17f)
                            lastLatLng?.let { latLng ->
                                cameraPosition.target(latLng)
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newCameraPosition(
                                        cameraPosition.build()
                                    )
                                )
                            }
                            // Null keeps the map's default info window and contents
                            googleMap?.setInfoWindowAdapter(
                                object : GoogleMap.InfoWindowAdapter {
                                    override fun getInfoWindow(marker: Marker): View? = null

                                    override fun getInfoContents(marker: Marker): View? = null
                                }
                            )
                        } else {
                            // An empty or null list shows the empty layout with a generic
                            // empty-data message.
                            viewModel.setUiState(UIState.EMPTY_LIST)
                            viewModel.emptyErrorHint.value =
                                EmptyListModel(getString(R.string.empty_data_list))
                        }
                    }
                    // LOADING shows the loading layout until a final status arrives.
                    Status.LOADING -> {
                        viewModel.setUiState(UIState.LOADING)
                    }
                    // FAILURE and ERROR both show the server-error layout; any other status leaves
                    // the state unchanged.
                    Status.FAILURE -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    Status.ERROR -> {
                        viewModel.setUiState(UIState.SERVER_ERROR)
                    }
                    else -> {}
                }
            }
        else {
            viewModel.setUiState(UIState.NETWORK_ERROR)
        }
    }
}
