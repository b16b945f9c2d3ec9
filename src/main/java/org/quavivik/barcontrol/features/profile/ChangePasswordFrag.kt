/*
 * Screen for changing the signed-in user's password. Tapping the change button validates the three
 * inputs, shows progress and asks ChangePassVM to change the password. Two coroutines watch the
 * view model's error and response flows; each hides progress and shows a snackbar. A response
 * navigates back, and an error with code 401 logs the user out.
 */
package org.quavivik.barcontrol.features.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragChangePasswordBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.ChangePassVM
import org.quavivik.domain.model.params.ChangePassParams

class ChangePasswordFrag : BaseFrag<FragChangePasswordBinding>(R.layout.frag_change_password) {

    private val viewModel: ChangePassVM by viewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        collectFlows()
        mBinding.toolbar.actionBack.visibility = View.VISIBLE
        mBinding.user = UserManager.getUser()
    }

    private fun collectFlows() {
        // Launching in the view lifecycle scope ends both collectors when the view is destroyed,
        // so they stop touching mBinding after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect {
                // A null value is ignored, so no snackbar or progress change happens for it.
                if (it != null) {
                    hideProgress()
                    mBinding.root.snack(it.message, actionText = getString(R.string.label_hide), isError = true)
                    // A 401 code logs the user out only after the error snackbar has been shown.
                    if (it.code == 401) {
                        logOutUser()
                    }
                }
            }


        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.response.collect {
                if (it != null) {
                    hideProgress()
                    mBinding.root.snack("Success", actionText = getString(R.string.label_hide))
                    findNavController().navigateUp()
                }
            }
        }

    }

    private fun initListener() {
        mBinding.toolbar.actionBack.visibility = View.VISIBLE

        mBinding.toolbar.actionBack.setOnClickListener {
            findNavController().navigateUp()
        }


        mBinding.actionChange.setOnClickListener {
            val oldPassword = mBinding.inputPassword.text.toString()
            val newPassword = mBinding.inputNewPassword.text.toString()
            val confPassword = mBinding.inputReplyPassword.text.toString()
            if (isValid(oldPassword, newPassword, confPassword)) {
                showProgress()
                // The confirmation value is not passed on its own. After isValid succeeds it
                // equals newPassword, so newPassword fills both password fields of the params.
                viewModel.changePassword(ChangePassParams(oldPassword, newPassword, newPassword, ""))
            }
        }
    }

    /**
     * All three checks run without stopping early, so every failing field shows its error at once.
     * For example, an empty old password together with a mismatched confirmation marks both
     * fields.
     */
    fun isValid(oldPass: String, newPass: String, conPass: String): Boolean {
        var isValid = true
        if (oldPass.isEmpty()) {
            isValid = false
            mBinding.inputPassword.error = getString(R.string.error_invalid_password)
        }

        if (newPass.isEmpty()) {
            isValid = false
            mBinding.inputNewPassword.error = getString(R.string.error_invalid_password)
        }

        // This also catches an empty confirmation whenever a new password has been typed.
        if (newPass != conPass) {
            isValid = false
            mBinding.inputReplyPassword.error = getString(R.string.error_password_mismath)
        }

        return isValid
    }
}
