package org.quavivik.barcontrol.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.quavivik.barcontrol.viewmodels.MainVM

/**
 * A bottom sheet whose layout is inflated through data binding. Its progress calls drive
 * MainActivity's progress bar through the activity's MainVM.
 */
abstract class BaseBottomFrag<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    BottomSheetDialogFragment() {

    lateinit var mBinding: T

    private val mMainViewModel: MainVM by sharedViewModel()

    /**
     * Null until the dialog exists; from onViewCreated on it is the sheet's behavior.
     */
    val bottomSheetBehavior: BottomSheetBehavior<*>?
        get() = (dialog as? BottomSheetDialog)?.behavior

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
}
