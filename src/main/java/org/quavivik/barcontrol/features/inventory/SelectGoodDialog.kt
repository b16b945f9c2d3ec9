/*
 * A bottom sheet that lists goods passed in through its arguments and reports the one the user
 * taps. onViewCreated reads the list, wires the listeners, expands the sheet and only then hands
 * the list to the adapter. A tap calls onGoodSelect and dismisses the sheet.
 */
package org.quavivik.barcontrol.features.inventory

import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogChooseGoodBinding
import org.quavivik.barcontrol.features.base.BaseBottomFrag
import org.quavivik.barcontrol.features.inventory.adapter.SelectGoodAdapter
import org.quavivik.domain.model.Good
import org.quavivik.core.AppConstants

class SelectGoodDialog : BaseBottomFrag<DialogChooseGoodBinding>(R.layout.dialog_choose_good) {

    private lateinit var items: List<Good>
    /**
     * This is created on first use, and creating it also attaches it to listGoods, so the binding
     * must already exist when it is first used.
     */
    private val adapter : SelectGoodAdapter by lazy {
        SelectGoodAdapter().apply {
            mBinding.listGoods.adapter = this
        }
    }

    var onGoodSelect: ((Good) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handlePassedData()
        initActionListeners()
        // The sheet opens fully expanded rather than at its peek height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        adapter.items = items
    }

    private fun initActionListeners() {
        adapter.onItemClicked = {
            onGoodSelect?.invoke(it)
            dismiss()
        }

        mBinding.actionClose.setOnClickListener {
            dismiss()
        }
    }

    private fun handlePassedData() {
        arguments?.let {
            items = requireArguments().getParcelableArrayList(AppConstants.ARGS_DATA_KEY_GOODS)!!
        }
    }
}
