/*
 * Asks for calendar read and write permission when the allow button is tapped. If every permission
 * is granted, it returns RESULT_OK with a boolean extra to the host activity and finishes it. The
 * view is inflated with data binding, and the click listener is attached after the view exists.
 * The request runs in a coroutine whose Job is kept, so extra taps are ignored while it runs and
 * onDestroyView can cancel it.
 */
package com.ats.hospital.presenter.ui.fragments.permissions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentAskForCalendarPermissionBinding
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.innfinity.permissionflow.lib.requestPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AskForCalendarPermissionFragment : BaseFragment() {

    lateinit var binding: FragmentAskForCalendarPermissionBinding

    /**
     * Non-null and active only while a permission request is still being collected.
     */
    private var permissionJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ask_for_calendar_permission,
            container,
            false
        )
        binding.lifecycleOwner = this


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onDestroyView() {
        // Stops collecting the permission result once the view is gone, so finish is not reached
        // afterwards.
        permissionJob?.cancel()
        permissionJob = null
        super.onDestroyView()
    }

    private fun initUI() {
        binding.btnAllow.setOnClickListener {
            requestCalendarPermission()
        }
    }

    private fun requestCalendarPermission() {
        // Ignores repeat taps while a request is in flight, so only one permission flow is
        // collected at a time.
        if (permissionJob?.isActive == true) return
        // This scope is created here and is not bound to the fragment's lifecycle, which is why
        // the Job is stored and cancelled in onDestroyView.
        permissionJob = CoroutineScope(Dispatchers.Main).launch {
            requestPermissions(
                this@AskForCalendarPermissionFragment,
                android.Manifest.permission.WRITE_CALENDAR,
                android.Manifest.permission.READ_CALENDAR
            ).collect { list ->
                list.firstOrNull { !it.isGranted } ?: run {
                    // This block runs only when no entry in the emitted list is denied. An empty
                    // list also reaches it, because firstOrNull returns null.
                    val bundle = Bundle()
                    bundle.putBoolean("IS_CALENDAR_PERMISSION_GRANTED", true)
                    val intent = Intent()
                    intent.putExtras(bundle)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
        }
    }
}
