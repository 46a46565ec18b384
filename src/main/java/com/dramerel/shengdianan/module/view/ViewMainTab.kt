/*
 * Horizontal tab bar built entirely in code. addItem replaces all children with one equal-width
 * vertical cell per TabItem: an icon tagged "iv" above a text tagged "tv", with the cell itself
 * tagged by its Int index. A tap reads that index back from the tag, passes it to
 * itemClickListener, then calls selectPosItem. selectPosItem restores the previously chosen cell's
 * normal icon and color and gives the new cell its selected look. lastChooseItemIndex is the state
 * shared between the two, and config must run before addItem because sizes are read only while
 * cells are built.
 */
package com.dramerel.shengdianan.module.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class ViewMainTab : LinearLayout{

    /**
     * Kept in the same order as the cells, so a cell's tag index looks up its TabItem.
     */
    val itemList = ArrayList<TabItem>()

    /**
     * Index of the cell currently drawn as selected; addItem sets it without a range check.
     */
    var lastChooseItemIndex = 0

    /**
     * Invoked before selectPosItem, so inside the callback lastChooseItemIndex still holds the
     * previous index.
     */
    var itemClickListener:((view: View, pos:Int, item:TabItem)->Unit)?=null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Image sizes and the margin are in dp, converted with dp2px; itemTextSize goes to
     * TextView.textSize, which is in sp.
     */
    var itemImageWidth = 20
    var itemImageHeight = 20
    var itemTextSize = 16f
    var itemTextAndImageMargin = 4

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        this.orientation = HORIZONTAL

        invalidateTextPaintAndMeasurements()
    }

    /**
     * Only stores the values; cells already built keep their old sizes until addItem rebuilds
     * them.
     */
    fun config(imageWidth: Int,imageHeight: Int, textSize:Float, textImageMargin:Int){
        this.itemImageWidth = imageWidth
        this.itemImageHeight = imageHeight
        this.itemTextSize = textSize
        this.itemTextAndImageMargin = textImageMargin
    }


    fun addItem(selectIndex: Int, vararg item:TabItem){
        removeAllViews()
        lastChooseItemIndex = selectIndex
        itemList.clear()
        itemList.addAll(item)

        item.forEachIndexed { index, item ->
            val itemLayout = LinearLayout(context)
            // Zero width with weight 1 splits the bar evenly, so with four items each cell gets a
            // quarter.
            val layoutConf = LayoutParams(0,LayoutParams.MATCH_PARENT)
            layoutConf.weight = 1f
            itemLayout.layoutParams = layoutConf
            itemLayout.orientation = LinearLayout.VERTICAL
            itemLayout.gravity = Gravity.CENTER
            // A boxed Int tag, matched by equals in findViewWithTag, so it cannot collide with the
            // "iv" and "tv" String tags.
            itemLayout.tag = index
            itemLayout.setOnClickListener {v->
                try {
                    // The Int tag round-trips through toString; any exception in this block is
                    // caught and the tap has no effect.
                    var index = v?.tag.toString().toInt()
                    val item = itemList[index]
                    itemClickListener?.invoke(v,index,item)

                    selectPosItem(index)
                }catch (e:Exception){

                }
            }
            val ivItem = ImageView(context)
            val itemImgConf = LayoutParams(dp2px(itemImageWidth),dp2px(itemImageHeight))
            ivItem.layoutParams = itemImgConf

            // The params object is already attached, so this bottom margin still applies and sets
            // the icon-to-text gap.
            itemImgConf.setMargins(0,0,0, dp2px(itemTextAndImageMargin))
            //初始化时 selectIndex 对应的项显示选中图标
            if(selectIndex == index){
                item.selectIcon?.let {
                    ivItem.setImageResource(it)
                }
            }else{
                item.normalIcon?.let {
                    ivItem.setImageResource(it)
                }
            }
            ivItem.tag = "iv"

            itemLayout.addView(ivItem)

            val tvItem = TextView(context)
            val tvItemConf = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            tvItem.layoutParams = tvItemConf
            tvItem.textSize = itemTextSize
            tvItem.text = item.textStr
            tvItem.tag = "tv"
            if(index==selectIndex){
                tvItem.setTextColor(item.textSelectColor)
            }else{
                tvItem.setTextColor(item.textNormalColor)
            }
            itemLayout.addView(tvItem)

            addView(itemLayout)
        }
    }

    fun selectPosItem(pos: Int){
        // Tapping the selected tab still fires the listener above but changes nothing here.
        if(pos == lastChooseItemIndex){
            return
        }
        //上一个元素变为未选中状态
        try{
            // findViewWithTag also checks this view itself, but this view's own tag is not set by
            // the code shown, so the match is the cell with that index.
            val lastItemView = this@ViewMainTab.findViewWithTag<LinearLayout>(this@ViewMainTab.lastChooseItemIndex)
            val lastChooseItem = itemList[lastChooseItemIndex]
            try{
                lastItemView.findViewWithTag<ImageView>("iv")?.let {
                    lastChooseItem.normalIcon?.let { icon->
                        it.setImageResource(icon)
                    }
                }
            }catch (_:Exception){

            }
            lastItemView.findViewWithTag<TextView>("tv").setTextColor(lastChooseItem.textNormalColor)
        }catch (_:Exception){

        }
        //当前元素变为选中状态
        try{
            val itemView = this.findViewWithTag<LinearLayout>(pos)
            val item = itemList[pos]
            try{
                itemView.findViewWithTag<ImageView>("iv")?.let {
                    item.selectIcon?.let { icon->
                        it.setImageResource(icon)
                    }
                }
            }catch (_:Exception){

            }
            try{
                itemView.findViewWithTag<TextView>("tv").setTextColor(item.textSelectColor)
            }catch (_:Exception){

            }
            // Reached only if itemList[pos] did not throw; for an out-of-range pos the old cell is
            // already reset to normal, but the index stays unchanged.
            lastChooseItemIndex = pos
        }catch (_:Exception){

        }
    }

    /**
     * 转换 dp 为 px ，保持在不同屏幕上大小一致
     */
    fun dp2px(dp:Int):Int{
        // Rounds to the nearest pixel using system density: at 2.75, 20dp gives 55.0 + 0.5 and
        // truncates to 55, while 3dp gives 8.75 and truncates to 8.
        val scale = Resources.getSystem().displayMetrics.density
        return ((dp * scale) + 0.5f).toInt()
    }

    fun sp2px(sp:Int):Float{
        val scale = Resources.getSystem().displayMetrics.scaledDensity
        // The 0.5 is added but not truncated: with scaledDensity 2, 16sp returns 32.5.
        return (sp * scale) + 0.5f
    }


    private fun invalidateTextPaintAndMeasurements() {
    }

    /**
     * Colors default to gray for normal and black for selected; icons are optional drawable
     * resource ids, and a null icon leaves that state without an image.
     */
    class TabItem(
        var textStr: String,
        var textNormalColor: Int = Color.GRAY, var textSelectColor:Int =Color.BLACK,
        var selectIcon:Int?=null,
        var normalIcon:Int?=null
    ){

    }

}
