package com.ats.sajaya.presenter.ui.fragments.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.databinding.FragmentAskForLocationPermissionBinding
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.innfinity.permissionflow.lib.requestPermissions
import kotlinx.coroutines.launch

/**
 * Explains why the app needs the device's location and asks for it; once granted, the host
 * activity (PermissionActivity) closes with RESULT_OK and IS_LOCATION_PERMISSION_GRANTED set.
 * On a denial the screen stays for another try.
 */
class AskForLocationPermissionFragment : BaseFragment() {

    lateinit var binding: FragmentAskForLocationPermissionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAskForLocationPermissionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAllow.setOnClickListener { requestLocationPermission() }
    }

    private fun requestLocationPermission() {
        viewLifecycleOwner.lifecycleScope.launch {
            requestPermissions(
                this@AskForLocationPermissionFragment,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ).collect { list ->
                // Either grant is enough: coarse location still places the user on the map.
                if (list.any { it.isGranted }) {
                    val intent = Intent().putExtra("IS_LOCATION_PERMISSION_GRANTED", true)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
        }
    }
}
