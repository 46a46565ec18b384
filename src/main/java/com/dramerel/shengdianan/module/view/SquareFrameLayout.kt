/*
 * Makes a frame that is as tall as it is wide.
 */
package com.dramerel.shengdianan.module.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout as tall as it is wide.
 */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so with an exact width the height comes
        // out equal to it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
