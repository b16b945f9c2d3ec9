/*
 * Shows the measurements of one good within one inventory and lets the user refresh, edit, delete
 * them or expand a measurement's change history. The inventory and good come from the fragment
 * arguments, and loadScalingData asks the view model for the list. Collectors on the error,
 * result, deleteResult and changeLog flows then update progress, the adapter and the total label.
 * Adapter clicks go through handleScalingListAction. A menu click requests the change log and
 * remembers the row in currentPosition. Edit and delete are refused while the inventory's branch
 * status is 0, and a successful delete triggers a reload.
 */
package org.quavivik.barcontrol.features.inventory

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragScalingBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.inventory.adapter.ScalingAdapter
import org.quavivik.barcontrol.util.formatCapacity
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.ScalingsVM
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Scaling
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.core.AppConstants

class ScalingsFrag : BaseFrag<FragScalingBinding>(R.layout.frag_scaling) {

    /**
     * Set only from the arguments in getArgsData; while it is null, loadScalingData sends no
     * request and the completed action stays hidden.
     */
    private var inventory: Inventory? = null
    private var good: Good? = null
    private val mViewModel: ScalingsVM by viewModel()
    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))
    /**
     * The row whose change log was last requested; it stays -1 until the first menu click, and
     * handleChangeLog puts the returned history on this row.
     */
    var currentPosition = -1

    lateinit var adapter: ScalingAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the collectors use the adapter, so initRecycler must run before
        // collectData and handleChangeLog start collecting.
        getArgsData()
        initRecycler()
        collectData()
        handleChangeLog()
        initView()
    }

    private fun showAlertMessage() {
        mBinding.root
            .snack(
                message = getString(R.string.message_branch_deactivated_inventory_action),
                actionText = getString(R.string.label_hide),
                length = Snackbar.LENGTH_INDEFINITE
            )
    }

    private fun initView() {
        mBinding.toolbar.actionBack.setVisibility(View.VISIBLE)
        mBinding.toolbar.actionBack.setOnClickListener {
            findNavController().navigateUp()
        }
        mBinding.toolbar.imgMenu.setVisibility(View.GONE)
        // The completed action is visible only when the inventory is ongoing, so a null inventory
        // hides it.
        mBinding.toolbar.actionCompleted.setVisibility(if (inventory?.isOngoing == true) View.VISIBLE else View.GONE)
        mBinding.viewRefresh.setOnRefreshListener {
            loadScalingData()
        }
        mBinding.context = requireContext()
    }

    private fun getArgsData() {
        // Progress is shown before loading and is hidden by whichever collector receives the next
        // error or result.
        showProgress()
        arguments?.let {
            inventory = it.get(AppConstants.ARGS_DATA_KEY_INVENTORY) as Inventory
            good = it.get(AppConstants.ARGS_DATA_KEY_GOOD) as Good
            // showTotalValue reads the good back from this binding field.
            mBinding.good = good
            loadScalingData()
        }
    }

    fun loadScalingData() {
        inventory?.let {
            // Both ids are passed as strings.
            mViewModel.loadData(it.id.toString(), good?.id.toString())
        }
    }

    private fun collectData() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error
                .flowWithLifecycle(lifecycle)
                .collect { error ->
                    if (error == null) return@collect
                    hideProgress()
                    // Ends a swipe-to-refresh that started this load.
                    mBinding.viewRefresh.setRefreshing(false)
                    mBinding.root.snack(
                        message = error.message,
                        actionText = getString(R.string.label_hide),
                        length = Snackbar.LENGTH_INDEFINITE
                    )
                    // After the snackbar, a 401 code logs the user out.
                    if (error.code == 401) logOutUser()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.result
                .flowWithLifecycle(lifecycle)
                .collect { result ->
                    if (result == null) return@collect
                    hideProgress()
                    mBinding.viewRefresh.setRefreshing(false)
                    // The whole list is replaced, then the total is recomputed from the same
                    // result.
                    adapter.updateItems(result.scalings)
                    showTotalValue(result)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.deleteResult
                .flowWithLifecycle(lifecycle)
                .collect { result ->
                    if (result == null) return@collect
                    hideProgress()
                    // After a delete, the list is reloaded so the rows and the total match the
                    // server.
                    loadScalingData()
                    mBinding.root.snack(
                        message = "Successfully deleted",
                        actionText = getString(R.string.label_hide)
                    )
                }
        }
    }

    private fun initRecycler() {
        mBinding.recyclerScaling.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list and an empty map; the result and changeLog collectors fill it
        // later.
        adapter = ScalingAdapter(ArrayList(), hashMapOf())
        adapter.onItemClicked = { position, actionBy, data ->
            handleScalingListAction(position, actionBy, data)
        }
        mBinding.recyclerScaling.adapter = adapter
    }

    private fun edit(scaling: Scaling) {
        val bundle = bundleOf(
            AppConstants.ARGS_DATA_KEY_GOOD to good,
            AppConstants.ARGS_DATA_KEY_INVENTORY_ID to inventory?.id,
            AppConstants.ARGS_DATA_KEY_SCALE to scaling
        )
        bundle.putSerializable(AppConstants.ARGS_DATA_KEY_SCALE, scaling)
        findNavController().navigate(R.id.action_global_addScalingFrag, bundle)
    }

    private fun handleChangeLog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the collectors in collectData, this one is not wrapped in flowWithLifecycle,
            // so it collects for as long as the view lifecycle scope lives.
            mViewModel.changeLog.collect {
                it?.let {
                    hideProgress()
                    adapter.updateHistoryItems(currentPosition, it)
                    // Called after each non-null change log has been applied to the adapter.
                    mViewModel.changeChangeLogData()
                }
            }
        }
    }

    /**
     * Функция для обработки событий в карточке замера.
     * @param position позиция элемента в списке
     * @param actionBy идентификация действия
     * @param data данные карточки
     *
     * actionBy - 0 редактирование
     * actionBy - 1 удаление
     * actionBy - 2 история замеров
     */
    private fun handleScalingListAction(
        position: Int,
        actionBy: Int,
        data: Scaling
    ) {
        // A menu click loads the row's history; every other action code goes to edit or delete.
        if (actionBy == ScalingAdapter.SCALING_ACTION_MENU_CLICKED) {
            handleChangelogMenuActions(position, data)
        } else {
            handleChangelogMoreActions(actionBy, data)
        }
    }

    private fun handleChangelogMoreActions(actionBy: Int, data: Scaling) {
        // For example, with branch status 0 an edit or delete click only shows the indefinite
        // snackbar. The history path does not pass through this check.
        if (inventory?.branch?.status == 0) {
            showAlertMessage()
            return
        }
        when (actionBy) {
            // Action codes other than edit and delete do nothing.
            ScalingAdapter.SCALING_ACTION_MORE_EDIT_CLICKED -> edit(data)

            ScalingAdapter.SCALING_ACTION_MORE_DELETE_CLICKED -> confirmDelete(data.id.toString())
        }
    }

    private fun handleChangelogMenuActions(position: Int, data: Scaling) {
        showProgress()
        // Stored before the request so the changeLog collector knows which row the history belongs
        // to.
        currentPosition = position
        // The token is read from the securePrefs preferences injected above.
        mViewModel.changeLog(
            changeLogParams = ChangeLogParams(
                token = PreferencesUtils.getToken(sharedPreferences),
                id = data.id
            )
        )
    }

    /**
     * For example, a good measured in Milliliter shows totalLiters, while any other unit shows
     * leftover; either value is formatted by formatCapacity with the good's unit.
     */
    fun showTotalValue(scalingResult: ScalingResult) {
        val good = mBinding.good as Good
        val summary = if (good.measurementUnit == MeasurementUnit.Milliliter) {
            scalingResult.totalLiters
        } else {
            scalingResult.leftover
        }

        mBinding.labelTotalLitrage.text =
            formatCapacity(requireContext(), good.measurementUnit, summary)
    }

    private fun confirmDelete(id: String) {
        // Deletion runs only after Yes. No or tapping outside the dialog just dismisses it.
        AlertDialog.Builder(activity as Context)
            .setTitle(R.string.label_are_you_sure_you_want_to_delete_the_inventory)
            .setCancelable(true)
            .setPositiveButton(R.string.dialog_yes) { dialog, _ ->
                dialog.dismiss()
                showProgress()
                // The outcome arrives through the deleteResult or error collector, which hides the
                // progress.
                mViewModel.delete(id)
            }
            .setNegativeButton(R.string.dialog_no) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }
}
