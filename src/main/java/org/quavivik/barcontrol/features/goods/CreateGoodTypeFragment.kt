/*
 * Lets the user enter one good-type name and submit it either as a new type or as a rename of an
 * existing one, chosen by the navigation arguments. Setup in onActivityCreated reads the
 * arguments, starts coroutine collectors on the view model's success, edit and error flows, then
 * wires the submit button. A click checks the field, shows progress and calls the view model. The
 * answer comes back through one of the collected flows, which hides progress and shows a snackbar,
 * and on success also navigates up.
 */
package org.quavivik.barcontrol.features.goods

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragAddGoodTypeBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.viewmodels.AddGoodTypeVM
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.model.params.goodTypeParams.GoodTypeEditParams
import org.quavivik.domain.model.params.goodTypeParams.GoodTypeParams

/**
 * Serves both creating and editing a good type; arguments with an "id" switch it into edit mode.
 */
class CreateGoodTypeFragment :
    BaseFrag<FragAddGoodTypeBinding>(R.layout.frag_add_good_type){


    private val mViewModel: AddGoodTypeVM by viewModel()
    /**
     * Koin resolves the preferences qualified as securePrefs, and this fragment reads them only
     * for the auth token sent with each request.
     */
    private val sharedPreferences : SharedPreferences by inject(named("securePrefs"))

    /**
     * Set only by handleData, and decides whether a click calls edit or create.
     */
    private var isEdit : Boolean = false

    /**
     * Stays -1 in create mode; handleData replaces it with the passed id, and edit is reached only
     * after that has happened.
     */
    private var typeId : Long = -1

    /**
     * Order matters here: handleData must set isEdit and typeId before initListeners makes the
     * button clickable, and the collectors are started before any request can be sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.user = UserManager.getUser()
        initView()
        handleError()
        handleData()
        handleCreateGoodType()
        handleEditGoodType()
        initListeners()
    }

    private fun initView() {
        mBinding.apply {
            toolbar.actionBack.visibility = View.VISIBLE

            toolbar.actionBack.setOnClickListener {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()
            }
        }
    }


    private fun handleData() {
        // Only arguments carrying an "id" mean edit mode; navigation passes an empty bundle otherwise.
        arguments?.takeIf { it.getLong("id", -1) != -1L }?.let {
            isEdit = true
            // The current name arrives under the key edit and prefills the field; if that key is
            // absent, the field starts empty.
            mBinding.inputName.setText(it.getString("edit", ""))
            typeId = it.getLong("id", -1)

            // The button is relabelled so the user can tell this is an update rather than a new
            // type.
            mBinding.actionCreate.text = getString(R.string.label_edit)

        }
    }

    private fun handleCreateGoodType() {
        lifecycleScope.launch {
            mViewModel.success.collect { validated ->
                if (validated) {
                    // Anchored to the activity's root view, which outlives this fragment once
                    // navigateUp below removes it.
                    val rootView = requireActivity().window.decorView.rootView
                    hideProgress()

                    // Sets the success flag back to false before leaving, so the true value is
                    // acted on only once.
                    mViewModel.changeSuccess(false)

                    rootView.snack(getString(R.string.msg_good_type_was_successfully_created))

                    mBinding.root.hideKeyboard(requireContext())
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun handleEditGoodType() {
        lifecycleScope.launch {
            mViewModel.edit.collect { validated ->
                if (validated) {
                    val rootView = mBinding.root
                    hideProgress()

                    // Same reset as in the create path, here for the edit flag.
                    mViewModel.changeEdit(false)

                    rootView.snack(getString(R.string.msg_good_type_was_successfully_updated))

                    mBinding.root.hideKeyboard(requireContext())
                    findNavController().navigateUp()
                }
            }
        }
    }


    private fun handleError() {
        lifecycleScope.launch {
            mViewModel.error.collect { error ->
                error?.let {
                    hideProgress()
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        length = Snackbar.LENGTH_LONG
                    )
                    
                   // After the message is shown, a 401 code also logs the user out.
                   if (it.code == 401) {
                       logOutUser()
                   }

                }
            }
        }
    }

    private fun initListeners() {
        mBinding.actionCreate.setOnClickListener {

            // Only an entirely empty field is refused, so a name made only of spaces is still
            // submitted.
            if (mBinding.inputName.text.toString().isNotEmpty()) {
                // Progress stays visible until the success, edit or error collector hides it.
                showProgress()

                if (isEdit) {
                    edit()
                }else {
                    create()
                }
            } else {
              mBinding.root.snack(
                  message = "Title Can't be empty",
                  actionText = getString(R.string.label_hide),
                  length = Snackbar.LENGTH_LONG
              )
            }
        }
    }

    /**
     * The token is read from the preferences on each call rather than cached.
     */
    private fun create() {
        // The one input is sent as the Russian, English and Armenian names alike.
        mViewModel.createGoodType(CreateGoodTypeParams(
            GoodTypeParams(
                name_ru = mBinding.inputName.text.toString(),
                name_en = mBinding.inputName.text.toString(),
                name_hy = mBinding.inputName.text.toString()
            ),
            PreferencesUtils.getToken(sharedPreferences)
        ))
    }

        private fun edit() {
            // The id comes from the arguments.
            mViewModel.editGoodType(EditGoodTypeParams(
                GoodTypeEditParams(
                    name_ru = mBinding.inputName.text.toString(),
                    name_en = mBinding.inputName.text.toString(),
                    name_hy = mBinding.inputName.text.toString(),
                    id = typeId
                ),
                PreferencesUtils.getToken(sharedPreferences)
            )
            )
    }

}
