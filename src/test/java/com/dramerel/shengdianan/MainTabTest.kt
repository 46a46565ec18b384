/*
 * Builds a ViewMainTab with three tabs and checks that exactly one tab shows the selected text
 * colour and icon. It also checks the order in which a click reaches the listener and updates the
 * index, and what happens with an index that is out of range.
 */
package com.dramerel.shengdianan

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.dramerel.shengdianan.module.view.ViewMainTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTabTest {

    @Test
    fun oneTabIsSelectedAtATime() {
        val tabs = ViewMainTab(RuntimeEnvironment.getApplication())
        // The first argument selects tab 1. A selected tab uses the second colour (BLACK) and the
        // first icon (the _p one). The others use GRAY and their _n icon.
        tabs.addItem(1,
            ViewMainTab.TabItem("充电", Color.GRAY, Color.BLACK, R.drawable.tab_charge_p, R.drawable.tab_charge_n),
            ViewMainTab.TabItem("优化", Color.GRAY, Color.BLACK, R.drawable.tab_youhua_p, R.drawable.tab_youhua_n),
            ViewMainTab.TabItem("设置", Color.GRAY, Color.BLACK, R.drawable.tab_set_p, R.drawable.tab_set_n))
        fun color(i: Int) = tabs.getChildAt(i).findViewWithTag<TextView>("tv")!!.currentTextColor
        fun icon(i: Int) = shadowOf(tabs.getChildAt(i).findViewWithTag<ImageView>("iv")!!.drawable).createdFromResId
        assertEquals(listOf(Color.GRAY, Color.BLACK, Color.GRAY), (0..2).map { color(it) })
        assertEquals(listOf(R.drawable.tab_charge_n, R.drawable.tab_youhua_p, R.drawable.tab_set_n), (0..2).map { icon(it) })

        // The listener sees the tab clicked while the old one is still selected.
        val seen = mutableListOf<Pair<Int, Int>>()
        // The listener records the clicked position together with the index still in effect when
        // it is called.
        tabs.itemClickListener = { _, pos, _ -> seen.add(pos to tabs.lastChooseItemIndex) }
        tabs.getChildAt(2).performClick()
        // The pair (2, 1) shows that the listener runs before lastChooseItemIndex moves to 2.
        assertEquals(listOf(2 to 1), seen)
        assertEquals(2, tabs.lastChooseItemIndex)
        assertEquals(listOf(Color.GRAY, Color.GRAY, Color.BLACK), (0..2).map { color(it) })
        assertEquals(listOf(R.drawable.tab_charge_n, R.drawable.tab_youhua_n, R.drawable.tab_set_p), (0..2).map { icon(it) })

        // Out of range: the old tab is reset, the index stays.
        tabs.selectPosItem(7)
        assertEquals(2, tabs.lastChooseItemIndex)
        assertEquals(Color.GRAY, color(2))
    }
}
