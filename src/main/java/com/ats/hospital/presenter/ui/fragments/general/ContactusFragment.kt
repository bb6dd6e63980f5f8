/*
 * Contact screen with no view model, where each tap is handed to another app through an implicit
 * intent. initUI, run from onViewCreated, attaches the click listeners. The call-center card opens
 * the dialer, and the social icons open their URL string resources. The medical-reports and
 * approvals cards only show an error message. onResume clears the shared activity title and points
 * its back button at onBackPressed.
 */
package com.ats.hospital.presenter.ui.fragments.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentContactusBinding
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.utils.MessageHelper

class ContactusFragment : BaseFragment() {
    lateinit var binding: FragmentContactusBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contactus, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Runs on every resume, so the title and back action are applied again each time this screen
     * comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity?)!!.setTitle("")
        (activity as SharedActivity?)!!.getBackButton().setOnClickListener {
            (activity as SharedActivity?)!!.onBackPressed()
        }
    }

    private fun initUI() {

        binding.cardCallCenter.setOnClickListener {
            // The number comes from a string resource, so changing it needs no code change.
            phoneCall(getString(R.string.contact_us_call_center))
        }

        binding.cardMedicalReports.setOnClickListener {
            MessageHelper.showErrorMessage(requireContext(), "we need whatsapp no")

        }

        binding.cardApprovals.setOnClickListener {
            MessageHelper.showErrorMessage(requireContext(), "we need whatsapp no")
        }

        binding.ivFacebook.setOnClickListener {
            openBrowser(getString(R.string.social_media_facebook))
        }

        binding.ivWeb.setOnClickListener {
            openBrowser(getString(R.string.social_media_website))
        }

        binding.ivTwitter.setOnClickListener {
            openBrowser(getString(R.string.social_media_twitter))
        }

        binding.ivInstagram.setOnClickListener {
            openBrowser(getString(R.string.social_media_instagram))
        }

        binding.ivYoutube.setOnClickListener {
            openBrowser(getString(R.string.social_media_youtube))
        }
    }

    private fun openBrowser(url:String) {
        // ACTION_VIEW with the parsed URL lets the system choose which installed app handles that
        // link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. For example, "123" becomes the URI tel:123.
     */
    private fun phoneCall(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        })
    }
}
