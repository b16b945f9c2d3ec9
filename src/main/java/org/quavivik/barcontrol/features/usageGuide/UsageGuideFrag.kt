/*
 * Shows a paged usage guide made of a ViewPager2 fed by UsageGuideAdapter, a row of dot
 * indicators, a title for each page and a continue button that navigates to the home screen.
 * onViewCreated wires the button and calls PreferencesUtils.isFirst with the injected preferences.
 * It then runs init to load the titles, attach the adapter and register the page callback, and
 * only after that draws the first page. Each later page change reaches setupIndicator through the
 * callback, which rebuilds the dots, sets the title and shows the button only at the last page
 * index.
 */
package org.quavivik.barcontrol.features.usageGuide

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragUsageGuideBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.usageGuide.adapter.UsageGuideAdapter
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.core.AppConstants

class UsageGuideFrag : BaseFrag<FragUsageGuideBinding>(R.layout.frag_usage_guide) {

    /**
     * Loaded in init and null before that, so setupIndicator skips the title if it runs earlier.
     */
    private var listTitle: Array<String>? = null
    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.actionContinue.setOnClickListener {
            findNavController().navigate(R.id.action_usageGuideFrag_to_homeFragment)
        }

        PreferencesUtils.isFirst(sharedPreferences, false)

        init()
        // init must run first so that listTitle already holds the first page's title here.
        setupIndicator(AppConstants.FIRST_PAGE)
    }


    // Rebuilds the dot indicators, one per guide page, highlighting the selected one
    private fun setupIndicator(position: Int) {
        val views = Array(AppConstants.PAGE_SIZE) { TextView(requireContext()) }
        // Clearing first keeps the container from gaining another full set of dots on every page
        // change.
        mBinding.containerIndicator.removeAllViews()

        for (v in views) {

            v.text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(AppConstants.DOTS_SOURCE, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(AppConstants.DOTS_SOURCE);
            }

            v.textSize = AppConstants.DOTS_SIZE
            v.setTextColor(v.resources.getColor(R.color.unselected_dots, v.context.theme))
            mBinding.containerIndicator.addView(v)
        }

        listTitle?.let {
            mBinding.labelTitle.text = it[position]
        }
        // For example, with the last index equal to PAGE_LAST_SIZE, every earlier page keeps the
        // button invisible but still laid out.
        mBinding.actionContinue.visibility = if (position == AppConstants.PAGE_LAST_SIZE) View.VISIBLE else View.INVISIBLE
        // position indexes views, so it must lie in 0 until PAGE_SIZE; pager positions stay in
        // that range because the adapter reports PAGE_SIZE items.
        views[position].setTextColor(resources.getColor(R.color.selected_dots, context?.theme))

    }

    private val callBack: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setupIndicator(position)
        }
    }

    private fun init() {
        listTitle = resources.getStringArray(R.array.usage_guide)
        mBinding.pager.adapter = UsageGuideAdapter(this)
        mBinding.pager.registerOnPageChangeCallback(callBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.pager.unregisterOnPageChangeCallback(callBack)
    }
}
