package org.quavivik.barcontrol.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.MainVM

/**
 * Inflates the screen's layout through data binding and gives it the activity's MainVM, whose
 * progress flow drives MainActivity's progress bar.
 */
abstract class BaseFrag<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var mBinding: T

    /**
     * Scoped to the activity, so it is the same MainVM instance that MainActivity uses.
     */
    val mMainViewModel: MainVM by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    fun showProgress(show: Boolean = true) {
        if (show) mMainViewModel.showProgress() else mMainViewModel.hideProgress()
    }

    fun hideProgress() {
        mMainViewModel.hideProgress()
    }

    /**
     * Clears the stored session and opens the login screen with nothing left beneath it.
     */
    fun logOutUser() {
        UserManager.logOut()
        hideProgress()
        val navController = findNavController()
        navController.navigate(R.id.loginFrag, null, navOptions {
            popUpTo(navController.graph.id) { inclusive = true }
        })
    }

    fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes id: Int) {
        toast(getString(id))
    }

    fun showDefaultError() {
        mBinding.root.snack(getString(R.string.label_something_went_wrong), isError = true)
    }
}
