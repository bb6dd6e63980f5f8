package com.ats.hospital.presenter.ui.dialogs

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs; each sets its own style, window and cancel behaviour.
 */
open class BaseDialogFragment : DialogFragment()
