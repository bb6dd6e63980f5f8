/*
 * Shows a yes/no question that only its two buttons can close, and hands the answer to a listener.
 * The host must call setDialogAction before either button is tapped, because iDialogAction is
 * lateinit and reading it while unset throws.
 */
package com.ats.hospital.presenter.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.DialogPregnantBinding

class AreYouPregnantDialog : BaseDialog() {
    lateinit var iDialogAction: IDialogAction
    lateinit var binding: DialogPregnantBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, so every close goes through a button and
        // reports an answer.
        isCancelable = false

        binding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_pregnant, null, false)
        binding.lifecycleOwner = this

        initUI()
        return binding.root
    }

    private fun initUI() {
        binding.btnNoPregnant.setOnClickListener {
            // The dialog is dismissed before the listener runs, in both handlers.
            dismiss()
            iDialogAction.isFemalePregnant(false)
        }

        binding.btnYesPregnant.setOnClickListener {
            dismiss()
            iDialogAction.isFemalePregnant(true)
        }
    }

    fun setDialogAction(iDialogAction: IDialogAction) {
        this.iDialogAction = iDialogAction
    }

    interface IDialogAction {
        fun isFemalePregnant(isPregnant: Boolean)
    }

}
