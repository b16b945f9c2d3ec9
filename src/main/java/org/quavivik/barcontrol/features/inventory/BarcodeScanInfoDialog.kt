/*
 * Shows the inventory barcode-scan help dialog at full width. Its description has two inserted
 * digits drawn in red, and an underlined link lets the user stop it appearing. The dialog's
 * arguments say whether the user opened it manually, and a manual opening hides that link.
 * Choosing the link saves a false flag in the secure preferences and dismisses the dialog. Every
 * dismissal then runs the optional onDismiss callback set by the host.
 */
package org.quavivik.barcontrol.features.inventory

import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogBarcodeScanInfoBinding
import org.quavivik.barcontrol.features.base.BaseDialogFrag
import org.quavivik.barcontrol.util.getSpannableString
import org.quavivik.core.AppConstants

class BarcodeScanInfoDialog : BaseDialogFrag<DialogBarcodeScanInfoBinding>(R.layout.dialog_barcode_scan_info) {

    /**
     * When the arguments are missing, the opening counts as automatic, so the link stays visible.
     */
    private val openedManually: Boolean by lazy { arguments?.getBoolean(AppConstants.ARGS_DATA_KEY_INV_INFO_MANUALLY_OPENED, false) ?: false }

    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))
    /**
     * The host sets this before showing the dialog. It runs after every dismissal, whether from
     * OK, from the link or from any other way of closing.
     */
    var onDismiss: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // The width is set here because the dialog window is available once the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }


    private fun initViews() {
        initActionListeners()

        mBinding.labelDescriptionInventoryInfo.setText(
            this.getSpannableString(R.string.inventory_info_description_format, formatSpannableNumber(), formatSpannableNumber()),
            TextView.BufferType.SPANNABLE
        )

        mBinding.actionDontShowAgain.paintFlags = mBinding.actionDontShowAgain.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.actionDontShowAgain.visibility = if (openedManually) View.GONE else View.VISIBLE
    }

    private fun initActionListeners() {
        mBinding.actionOk.setOnClickListener {
            dismiss()
        }

        mBinding.actionDontShowAgain.setOnClickListener {
            // apply() writes in the background, so the dialog closes without waiting for the disk.
            sharedPreferences.edit().putBoolean(AppConstants.SHOW_INV_INFO_DIALOG, false).apply()
            dismiss()
        }
    }

    private fun formatSpannableNumber(): Spannable {
        val numberSpannableString = SpannableString(BARCODE_DIGIT_STRING_VALUE)
        // The red color covers the whole string, from index 0 to its length.
        numberSpannableString.setSpan(
            ForegroundColorSpan(Color.RED), 0,
            numberSpannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return numberSpannableString
    }

    companion object {
        const val TAG = "BarcodeScanInfoDialog"
        private const val BARCODE_DIGIT_STRING_VALUE = "0"
    }

}
