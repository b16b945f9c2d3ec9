/*
 * Shows the sign-in screen, or leaves it at once for home when a stored token already exists.
 * onViewCreated either takes that shortcut or wires the buttons and starts collecting the view
 * model's error and login flows. login() checks the input and asks LoginVM to sign in. A non-null
 * login result stores the token and user, requests user settings through mMainViewModel, and moves
 * on to the usage guide or home depending on the first-launch flag. The keyboard mode is set to
 * adjust-nothing in onStart and set back to adjust-resize in onDestroyView.
 */
package org.quavivik.barcontrol.features.auth

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragLoginBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.LoginVM
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.core.utils.isEmailValid
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.result.LoginResult

class LoginFrag: BaseFrag<FragLoginBinding>(R.layout.frag_login) {

    /**
     * The token and the first-launch flag are read from, and the token written to, this store
     * injected under the "securePrefs" qualifier.
     */
    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    private val mViewModel: LoginVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if there is a saved token, navigate to the Home Frag automatically
        if (PreferencesUtils.getToken(sharedPreferences).isNotEmpty() &&
            findNavController().currentDestination?.id == R.id.loginFrag) {
            // The action is defined from loginFrag, so the destination check keeps it from being
            // fired while the controller is at another destination.
            findNavController().navigate(LoginFragDirections.actionLoginFragToHomeFrag())
            // Returning here skips initViews and collectResults, so no listeners or collectors are
            // set up on this path.
            return
        }

        initViews()
        collectResults()
    }

    override fun onStart() {
        super.onStart()
        // While this screen is started, the window does not resize when the soft keyboard opens.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        // Puts the window back to resize mode before the view is torn down.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroyView()
    }

    private fun initViews() {
        mBinding.apply {
            actionLogin.setOnClickListener { login() }
            actionRegister.setOnClickListener {
                val url = "https://app-vendor.example/sign_up"
                // Opens the sign-up page in whatever app handles ACTION_VIEW for the URL.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
            actionForgotPassword.setOnClickListener {
                findNavController().navigate(LoginFragDirections.actionLoginFragToForgotPassFrag())
            }
        }
    }

    private fun collectResults() {
        // Launched on the view's lifecycle, so collection is cancelled with the view and started
        // again by the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.collect {
                // Null values are ignored, so only a real error hides the progress and shows its
                // message.
                if (it != null) {
                    hideProgress()
                    mBinding.root.snack(it.message, actionText = getString(R.string.label_hide))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.login.collect {
                if (it != null) {
                    hideProgress()
                    // The token is saved and settings are requested before navigation starts.
                    saveToken(it)

                    // 1) Save user to the storage
                    UserManager.saveUser(it.user)

                    // 2) If app is open first time get how to use app guide
                    if (PreferencesUtils.isFirst(sharedPreferences)) {
                        findNavController().navigateUp()
                        findNavController().navigate(LoginFragDirections.actionLoginFragToUsageGuideFrag())
                    } else {
                        // 3) Otherwise navigate to the home fragment
                        findNavController().navigateUp()
                        findNavController().navigate(LoginFragDirections.actionLoginFragToHomeFrag())
                    }
                }
            }
        }
    }

    private fun login() {
        val email = mBinding.inputEmail.text.toString()
        val password = mBinding.inputPassword.text.toString()

        // The keyboard is hidden whether or not validation passes.
        mBinding.inputPassword.hideKeyboard(requireActivity())

        // Progress is shown only for valid input and is hidden again by the error or login
        // collector.
        if (isValid(email, password)) {
            showProgress()
            mViewModel.login(LoginParams(email, password))
        }
    }

    /**
     * Save token into [sharedPreferences]
     * */
    private fun saveToken(result: LoginResult) {
        PreferencesUtils.saveToken(sharedPreferences, result.token)
        UserManager.saveUser(result.user)
        mMainViewModel.requestUserSettings(result.token)

        // first() suspends until userSettings emits once and then stops collecting, so the
        // settings are applied one time per login.
        lifecycleScope.launch(Dispatchers.IO) {
            val settings = mMainViewModel.userSettings.first()
            UserManager.updateSettingsFrom(settings) {
                val activity = requireActivity()
                // The callback runs in a coroutine on Dispatchers.IO, so recreate is posted to the
                // UI thread.
                activity.runOnUiThread { activity.recreate() }
            }
        }
    }

    private fun isValid(email: String, password: String): Boolean {
        // The emptiness check runs first, so "Email is invalid" appears only when both fields are
        // filled.
        if (email.isEmpty() || password.isEmpty()) {
            mBinding.root.snack("All fields are required", actionText = getString(R.string.label_hide))
            return false
        }

        // Is email pattern incorrect?
        if (!email.isEmailValid()) {
            mBinding.root.snack("Email is invalid", actionText = getString(R.string.label_hide))
            return false
        }

        return true
    }

}
