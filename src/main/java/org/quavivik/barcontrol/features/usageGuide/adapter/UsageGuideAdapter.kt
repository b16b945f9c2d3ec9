/*
 * Supplies the guide pages to ViewPager2, with PAGE_SIZE pages that are each an ImageFrag built
 * from its position, so the page count follows AppConstants.
 */
package org.quavivik.barcontrol.features.usageGuide.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.quavivik.barcontrol.features.usageGuide.ImageFrag
import org.quavivik.core.AppConstants

class UsageGuideAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return ImageFrag.getInstance(position)
    }

    override fun getItemCount(): Int {
        return AppConstants.PAGE_SIZE
    }
}
