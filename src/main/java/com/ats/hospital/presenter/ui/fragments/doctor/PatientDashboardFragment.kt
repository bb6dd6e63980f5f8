package com.ats.hospital.presenter.ui.fragments.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R
import com.ats.hospital.databinding.AdapterPatientServicesBinding
import com.ats.hospital.databinding.FragmentPatientDashboardBinding
import com.ats.hospital.domain.model.drdPatientData.DrdPatient
import com.ats.hospital.presenter.models.ServiceCategories
import com.ats.hospital.presenter.ui.activities.DoctorDetailsActivity
import com.ats.hospital.presenter.ui.adapters.GridSpacingItemDecoration
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.ui.fragments.lab.LabListFragment
import com.ats.hospital.presenter.ui.fragments.radiology.RadiologyListFragment
import com.ats.hospital.utils.FragmentHelper
import com.ats.hospital.utils.LanguageUtils

/**
 * The doctor's view of one patient (argument KEY_DR_PATIENT, a DrdPatient), shown by
 * DoctorDetailsActivity: the patient's name in the header and a tile per record the doctor can
 * browse (visits, labs, radiology). Each tile opens the shared record screen for this patient in
 * the same container; back returns here.
 */
class PatientDashboardFragment : BaseFragment() {

    lateinit var binding: FragmentPatientDashboardBinding
    lateinit var patientInfo: DrdPatient

    /**
     * The record screens that take the patient from KEY_DR_PATIENT.
     */
    private val services = listOf(
        ServiceCategories.VISITS,
        ServiceCategories.LABS,
        ServiceCategories.RADIOLOGY
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPatientDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        patientInfo = requireArguments().getSerializable("KEY_DR_PATIENT") as DrdPatient

        val spacing = resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_left_right)
        binding.recList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recList.addItemDecoration(
            GridSpacingItemDecoration(
                spacing, spacing, resources.getDimensionPixelSize(R.dimen.rv_home_item_spacing_bottom)
            )
        )
        binding.recList.adapter = ServicesAdapter()
    }

    override fun onResume() {
        super.onResume()
        (activity as? DoctorDetailsActivity)?.let { host ->
            // English shows the English name, any other language the Arabic one.
            host.setTitle(
                (if (LanguageUtils.isEng()) patientInfo.patientNameE else patientInfo.patientNameA)
                    ?: getString(R.string.fragment_patient_dashboard_title)
            )
            host.getBackButton().setOnClickListener { host.onBackPressed() }
        }
    }

    private fun openService(category: ServiceCategories) {
        val fragment: Fragment = when (category) {
            ServiceCategories.LABS -> LabListFragment()
            ServiceCategories.RADIOLOGY -> RadiologyListFragment()
            else -> PatientVisitsFragment()
        }
        // Each screen gets its own copy of the arguments, as they write into them.
        fragment.arguments = Bundle(requireArguments())
        FragmentHelper.navigateToFragment(
            requireActivity(), parentFragmentManager, R.id.details_frame_layout, fragment, true
        )
    }

    private fun serviceName(category: ServiceCategories): Int = when (category) {
        ServiceCategories.LABS -> R.string.service_cate_labs
        ServiceCategories.RADIOLOGY -> R.string.service_cate_radiology
        else -> R.string.patient_visits
    }

    private fun serviceIcon(category: ServiceCategories): Int = when (category) {
        ServiceCategories.LABS -> R.drawable.ic_md_lab
        ServiceCategories.RADIOLOGY -> R.drawable.ic_md_radiology
        else -> R.drawable.ic_timeline_visits
    }

    private inner class ServicesAdapter : RecyclerView.Adapter<ServicesAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            AdapterPatientServicesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val category = services[position]
            holder.binding.tvName.setText(serviceName(category))
            holder.binding.ivIcon.setImageResource(serviceIcon(category))
        }

        override fun getItemCount(): Int = services.size

        inner class ItemViewHolder(val binding: AdapterPatientServicesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.cardView.setOnClickListener { openService(services[adapterPosition]) }
            }
        }
    }
}
