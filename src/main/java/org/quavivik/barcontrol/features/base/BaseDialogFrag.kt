/*
 * Inflates a dialog's layout through data binding and keeps the binding in mBinding for
 * subclasses. mBinding is only set in onCreateView, so it must not be read before then. Its
 * lifecycle owner is the view lifecycle, so lifecycle-aware bindings stop with the view.
 */
package org.quavivik.barcontrol.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose layout is inflated through data binding.
 */
abstract class BaseDialogFrag<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    DialogFragment() {

    lateinit var mBinding: T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }
}
