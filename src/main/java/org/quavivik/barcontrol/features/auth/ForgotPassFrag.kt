/*
 * Lets the user request a password reset by email. Tapping reset checks the typed address locally,
 * shows progress and passes ForgotPassParams to ForgotPassVM. Two coroutines collect the view
 * model's error and reset flows. Each non-null value hides the progress indicator and shows a
 * snackbar. A reset result also navigates back, and so does the system back button.
 */
package org.quavivik.barcontrol.features.auth

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragForgotPasswordBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.ForgotPassVM
import org.quavivik.core.utils.isEmailValid
import org.quavivik.domain.model.params.ForgotPassParams

class ForgotPassFrag : BaseFrag<FragForgotPasswordBinding>(R.layout.frag_forgot_password) {
    private val mViewModel: ForgotPassVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        collectResults()
        // Tied to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed and cannot fire against a dead binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun initListeners() {
        mBinding.actionReset.setOnClickListener { reset() }
    }

    private fun collectResults() {
        lifecycleScope.launch {
            mViewModel.error.collect {
                // Null values from the flow are ignored, so only an actual error hides progress
                // and shows a message.
                it?.let {
                    hideProgress()
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        isError = true,
                    )
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.reset.collect {
                it?.let {
                    hideProgress()
                    mBinding.root.snack(
                        getString(R.string.check_email),
                        actionText = getString(R.string.label_hide),
                    )
                    // The confirmation snackbar is attached to this fragment's root just before
                    // leaving the screen.
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun reset() {
        val email = mBinding.inputEmail.text.toString()
        // Validation runs before showProgress, so invalid input returns early with an error
        // snackbar and never leaves the progress indicator shown.
        if (!email.isEmailValid()) {
            mBinding.root.snack(
                "Email is invalid",
                actionText = getString(R.string.label_hide),
                isError = true,
            )
            return
        }
        showProgress()
        mViewModel.resetPassword(ForgotPassParams(email))
    }
}
