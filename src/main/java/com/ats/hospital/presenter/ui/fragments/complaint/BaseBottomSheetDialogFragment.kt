package com.ats.hospital.presenter.ui.fragments.complaint

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the feedback and complaint bottom sheets.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
