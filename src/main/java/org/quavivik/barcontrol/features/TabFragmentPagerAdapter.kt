/*
 * Supplies the four home pages to a ViewPager2 as child fragments of the given fragment, creating
 * a new page each time the pager asks for a position.
 */
package org.quavivik.barcontrol.features

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.quavivik.barcontrol.features.goods.GoodsFrag
import org.quavivik.barcontrol.features.inventory.InventoryFrag
import org.quavivik.barcontrol.features.profile.ProfileFrag

/**
 * The home pages, children of the given fragment. The positions match HomeFrag's bottom menu.
 */
class TabFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Position 0, and any value outside 1 to 3, gives the inventory page.
        return when (position) {
            1 -> GoodsFrag()
            2 -> SettingsFrag()
            3 -> ProfileFrag()
            else -> InventoryFrag()
        }
    }

    override fun getItemCount(): Int {
        return 4
    }
}
