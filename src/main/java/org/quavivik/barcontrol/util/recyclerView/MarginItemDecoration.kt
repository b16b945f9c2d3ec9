package org.quavivik.barcontrol.util.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalMargin left and right and verticalMargin above and below every item, in pixels.
 */
class MarginItemDecoration(
    private val horizontalMargin: Int,
    private val verticalMargin: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.top = verticalMargin
        outRect.bottom = verticalMargin
    }
}
