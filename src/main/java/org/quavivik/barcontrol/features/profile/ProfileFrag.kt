/*
 * Shows the user's profile and keeps it current. The view binds the user cached in UserManager
 * right away, then asks ProfileVM to fetch the user and collects its user flow while the view
 * exists. Each non-null emission rebinds the view, replaces the cached user and pushes it into the
 * activity-shared UserDataVM so other screens see it. Buttons open the edit, password and terms
 * screens or log out.
 */
package org.quavivik.barcontrol.features.profile

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import kotlinx.coroutines.launch

import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragProfileBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.viewmodels.ProfileVM
import org.quavivik.barcontrol.viewmodels.UserDataVM

class ProfileFrag : BaseFrag<FragProfileBinding>(R.layout.frag_profile) {

    private val userDataVM: UserDataVM by sharedViewModel()
    private val profileVM: ProfileVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the cached user first fills the screen before the fetch returns.
        mBinding.user = UserManager.getUser()

        initListeners()
        profileVM.getUser()
        collectUserData()
    }

    private fun collectUserData() {
        // Scoped to viewLifecycleOwner, so collection ends when the view is destroyed and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            profileVM.user.collect { user ->
               user?.let {
                   mBinding.user = it
                   UserManager.saveUser(it)
                   userDataVM.updateUser(it)
               }

            }
        }
    }

    private fun initListeners() {
        mBinding.actionEdit.setOnClickListener {
            // The actions start from homeFrag, so navigate throws unless the nav host's current
            // destination defines them.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_homeFrag_to_editProfileFrag)
        }

        mBinding.actionChangePass.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_homeFrag_to_changePasswordFrag)
        }

        mBinding.actionTerms.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_homeFrag_to_termsOfUseFrag)
        }

        mBinding.actionLogOut.setOnClickListener {
            logOutUser()
        }
    }
}
