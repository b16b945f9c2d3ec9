/*
 * Carries a guide page's position through the fragment's arguments: getInstance stores it under
 * AppConstants.POSITION, and onViewCreated, after the base call, copies it into the binding's
 * position variable.
 */
package org.quavivik.barcontrol.features.usageGuide

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragImageBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.core.AppConstants

/**
 * One usage guide page: the layout shows the GIF of its position.
 */
class ImageFrag : BaseFrag<FragImageBinding>(R.layout.frag_image) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when no arguments were set, so pages must
        // be created through getInstance.
        mBinding.position = requireArguments().getInt(AppConstants.POSITION)
    }

    companion object {
        fun getInstance(position: Int): Fragment = ImageFrag().apply {
            arguments = bundleOf(AppConstants.POSITION to position)
        }
    }
}
