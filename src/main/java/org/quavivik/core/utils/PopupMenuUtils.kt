/*
 * Builds and shows a popup menu anchored to a view, sending item clicks to onClick, whose result
 * says whether the click was consumed; the shown menu is returned.
 */
package org.quavivik.core.utils

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu

fun showPopupMenu(context: Context, anchor: View, @MenuRes menu: Int, onClick: (MenuItem) -> Boolean): PopupMenu {
    val popupMenu = PopupMenu(context, anchor)
    popupMenu.inflate(menu)
    popupMenu.setOnMenuItemClickListener { onClick(it) }
    popupMenu.show()
    return popupMenu
}
