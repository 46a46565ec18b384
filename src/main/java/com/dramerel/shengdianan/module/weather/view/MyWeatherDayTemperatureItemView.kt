/*
 * Draws one column of a daily temperature chart: a dot and a degree label for the day's high and
 * low, plus half-segments linking them to the neighbouring days' values. Callers pass strings to
 * setData, which parses them to floats, keeps the raw text for labels, measures label widths and
 * requests a redraw. onDraw then maps each temperature linearly between a top line and a bottom
 * line, both derived from padding, text height, text gap and dot radius. Line end points lie at
 * the centres of equally sized neighbours, so items placed side by side form a continuous
 * polyline. Nothing is drawn unless max exceeds min and the view is tall enough for a positive
 * scale.
 */
package com.dramerel.shengdianan.module.weather.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.dramerel.shengdianan.R

class MyWeatherDayTemperatureItemView : View {

    // 入参
    var lastHighTemperatureValue: Float ?= null
    var currentHighTemperatureValue: Float = 0f
    /**
     * A null last or next value means there is no neighbour on that side, so onDraw skips that
     * segment.
     */
    var nextHighTemperatureValue: Float ?= null

    var lastLowTemperatureValue: Float ?= null
    var currentLowTemperatureValue: Float = 0f
    var nextLowTemperatureValue: Float ?= null

    /**
     * The defaults put max below min, so the scale is 0 and onDraw draws nothing until setData
     * supplies a real range.
     */
    var maxTemperatureValue: Float = -100f
    var minTemperatureValue: Float = 100f

    /**
     * The label shows the caller's string rather than the parsed float, so "25" appears as typed
     * instead of as "25.0".
     */
    var highTemperatureStr: String = ""
    var lowTemperatureStr: String = ""

    //attr
    private var _lineHighColor: Int = Color.GRAY
    private var _lineLowColor: Int = Color.GRAY
    private var _textColor: Int = Color.GREEN
    private var _textSize: Float = 12f
    private var _lineWidth: Float = 1f
    private var _textPaddingToLine: Float = 2f

    /**
     * Used as the dot radius, and as part of the vertical space reserved above the top line and
     * below the bottom line.
     */
    private var _spotPointWidth: Float = 5f
    private var _spotPointHighColor: Int = Color.GREEN
    private var _spotPointLowColor: Int = Color.GREEN

    private lateinit var textPaint: TextPaint
    /**
     * Height of the bounds of a sample string holding every digit, the dot and the degree sign. It
     * is one fixed value for all labels, so their placement does not depend on the digits shown.
     */
    private var textHeight: Float = 0f
    /**
     * Widths of the labels including the degree sign, measured in setData and used to centre each
     * label on its dot.
     */
    private var textHighWidth: Float = 0f
    private var textLowWidth: Float = 0f

    private lateinit var lineHighPaint: Paint
    private lateinit var lineLowPaint: Paint

    private lateinit var spotHighPaint: Paint
    private lateinit var spotLowPaint: Paint

    /**
     * Each numeric string goes through toFloat, so a non-numeric value throws
     * NumberFormatException, leaving only the fields before it updated. Only the neighbour values
     * may be null. textPaint must already exist, which every constructor ensures through init.
     */
    fun setData(lastHighTemperature: String?,
                currentHighTemperature: String,
                nextHighTemperature: String?,
                lastLowTemperature: String ?,
                currentLowTemperature: String,
                nextLowTemperature: String ?,
                maxTemperature: String,
                minTemperature: String) {

        this.lastHighTemperatureValue = lastHighTemperature?.toFloat()
        this.currentHighTemperatureValue = currentHighTemperature.toFloat()
        this.nextHighTemperatureValue = nextHighTemperature?.toFloat()

        this.lastLowTemperatureValue = lastLowTemperature?.toFloat()
        this.currentLowTemperatureValue = currentLowTemperature.toFloat()
        this.nextLowTemperatureValue = nextLowTemperature?.toFloat()

        this.maxTemperatureValue = maxTemperature.toFloat()
        this.minTemperatureValue = minTemperature.toFloat()

        this.highTemperatureStr = currentHighTemperature
        this.lowTemperatureStr = currentLowTemperature
        // Measuring here means onDraw does not re-measure the labels on every frame.
        this.textHighWidth = textPaint.measureText("${this.highTemperatureStr}°")
        this.textLowWidth = textPaint.measureText("${this.lowTemperatureStr}°")
        invalidate()
    }

    /**
     * Every constructor routes into init, so the paints are always built before setData or onDraw
     * can run.
     */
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

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MyWeatherDayTemperatureItemView, defStyle, 0
        )

        // Each attribute falls back to the field's current default value. Dimensions come back in
        // pixels.
        _lineWidth = a.getDimension(R.styleable.MyWeatherDayTemperatureItemView_lineWidth, _lineWidth)
        _textPaddingToLine = a.getDimension(R.styleable.MyWeatherDayTemperatureItemView_textPaddingToLine, _textPaddingToLine)
        _lineHighColor = a.getColor(R.styleable.MyWeatherDayTemperatureItemView_lineHighColor,_lineHighColor)
        _lineLowColor = a.getColor(R.styleable.MyWeatherDayTemperatureItemView_lineLowColor,_lineLowColor)
        _textColor = a.getColor(R.styleable.MyWeatherDayTemperatureItemView_textColor, _textColor)

        _spotPointHighColor = a.getColor(R.styleable.MyWeatherDayTemperatureItemView_spotPointHighColor, _spotPointHighColor)
        _spotPointLowColor = a.getColor(R.styleable.MyWeatherDayTemperatureItemView_spotPointLowColor, _spotPointLowColor)

        _textSize = a.getDimension(R.styleable.MyWeatherDayTemperatureItemView_textSize, _textSize)
        _spotPointWidth = a.getDimension(R.styleable.MyWeatherDayTemperatureItemView_spotPointWidth, _spotPointWidth)

        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle()

        // Set up a default
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }

        lineHighPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        lineLowPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        spotHighPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        spotLowPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements()
        invalidateLinePaintAndMeasurements()
        invalidateSpotPaintAndMeasurements()
    }

    private fun invalidateLinePaintAndMeasurements() {
        lineHighPaint.color = _lineHighColor
        lineHighPaint.strokeWidth = _lineWidth

        lineLowPaint.color = _lineLowColor
        lineLowPaint.strokeWidth = _lineWidth
    }

    private fun invalidateTextPaintAndMeasurements() {
        textPaint.textSize = _textSize
        textPaint.color = _textColor
        val bounds = Rect()
        // 12 is the sample string's length, so the whole string is measured.
        textPaint.getTextBounds("1234567890.°",0,12,bounds)
        textHeight = bounds.height().toFloat()
    }

    private fun invalidateSpotPaintAndMeasurements() {
        spotHighPaint.color = _spotPointHighColor
        spotHighPaint.strokeWidth = _spotPointWidth

        spotLowPaint.color = _spotPointLowColor
        spotLowPaint.strokeWidth = _spotPointWidth
    }

    private val tempRect = Rect()
    /**
     * Both paths are kept as fields and reset at the start of every draw instead of being
     * allocated per frame.
     */
    val highPath: Path = Path()
    val lowPath: Path = Path()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without the reset, segments from earlier frames would accumulate and still be drawn.
        highPath.reset()
        lowPath.reset()

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height

        // lineContentToTemperatureHeight 为从控件顶部到最高温度线的高
        val lineContentToTemperatureHeight = paddingTop.toFloat() + textHeight + _textPaddingToLine + _spotPointWidth
        // lineTemperatureToContentHeight 为从控件底部到最低温度线的高
        val lineTemperatureToContentHeight = (height - paddingBottom).toFloat() - textHeight - _textPaddingToLine - _spotPointWidth

        // 温度值轴的长度
        val contentTemperatureWidth = width
        val maxTemperatureValue = this.maxTemperatureValue
        val minTemperatureValue = this.minTemperatureValue
        // Worked example: height 200, no padding, textHeight 10, text gap 2 and dot radius 5 give
        // a top line at 17 and a bottom line at 183. With max 30 and min 20 the range is 10, so
        // the scale is 16.6 pixels per degree.
        val contentTemperatureDesWidth = maxTemperatureValue - minTemperatureValue
        //一个温度值代表的轴的长度
        val contentTemperatureScaleWidth = if (contentTemperatureDesWidth > 0)  (lineTemperatureToContentHeight - lineContentToTemperatureHeight) / contentTemperatureDesWidth else 0f

        val centerWidth = contentWidth / 2f

        // A zero scale (max not above min) or a negative one (view too short, so the top line
        // falls below the bottom line) skips the whole chart, labels included.
        if (contentTemperatureScaleWidth > 0) {
            val highItemTemperatureLineLength = currentHighTemperatureValue - minTemperatureValue
            val highLineStartX = paddingLeft + centerWidth
            // Screen y grows downward, so the scaled value is subtracted from the bottom line. In
            // the example above, a high of 25 lands at 183 - 5 * 16.6 = 100.
            val highLineStartY = lineTemperatureToContentHeight - ((highItemTemperatureLineLength) * contentTemperatureScaleWidth)
            if (lastHighTemperatureValue != null) {
                val lastHighItemTemperatureLineLength = lastHighTemperatureValue!! - minTemperatureValue
                // Width equals both paddings plus twice centerWidth, so this x is the centre of an
                // identical view placed immediately to the left. Only the half inside this view's
                // bounds normally shows.
                val highStartLineStartX = - paddingRight - centerWidth
                val highStartLineStartY = lineTemperatureToContentHeight - ((lastHighItemTemperatureLineLength) * contentTemperatureScaleWidth)
                highPath.moveTo(highStartLineStartX,highStartLineStartY)
                highPath.lineTo(highLineStartX,highLineStartY)
            }
            if (nextHighTemperatureValue != null) {
                val nextHighItemTemperatureLineLength = nextHighTemperatureValue!! - minTemperatureValue
                // Likewise, this x is the centre of an identical view placed immediately to the
                // right.
                val highEndLineStartX = width + paddingLeft + centerWidth
                val highEndLineStartY = lineTemperatureToContentHeight - ((nextHighItemTemperatureLineLength) * contentTemperatureScaleWidth)
                // Starting a new subpath at the current dot keeps the two segments separate. Each
                // segment is drawn only when its neighbour value exists.
                highPath.moveTo(highLineStartX,highLineStartY)
                highPath.lineTo(highEndLineStartX,highEndLineStartY)
            }
            //draw high
            canvas.drawPath(highPath, lineHighPaint)
            // The dot is drawn after the path, so it covers the line ends.
            canvas.drawCircle(highLineStartX, highLineStartY, _spotPointWidth, spotHighPaint)

            val highTemperatureText = "${highTemperatureStr}°"
            textPaint.getTextBounds(highTemperatureText, 0, highTemperatureText.length,tempRect)
            val highLineTextStartX = highLineStartX - textHighWidth / 2f
            // drawText takes the baseline, so the high label sits above the dot with the text gap
            // between them.
            val highLineTextStartY = highLineStartY - _spotPointWidth - _textPaddingToLine
            canvas.drawText(highTemperatureText, highLineTextStartX,highLineTextStartY,textPaint)

            // The low series uses the same mapping and neighbour rules as the high series.
            val lowItemTemperatureLineLength = currentLowTemperatureValue - minTemperatureValue
            val lowLineStartX = paddingLeft + centerWidth
            val lowLineStartY = lineTemperatureToContentHeight - ((lowItemTemperatureLineLength) * contentTemperatureScaleWidth)
            if (lastLowTemperatureValue != null) {
                val lastLowItemTemperatureLineLength = lastLowTemperatureValue!! - minTemperatureValue
                val lowStartLineStartX = - paddingRight - centerWidth
                val lowStartLineStartY = lineTemperatureToContentHeight - ((lastLowItemTemperatureLineLength) * contentTemperatureScaleWidth)
                lowPath.moveTo(lowStartLineStartX,lowStartLineStartY)
                lowPath.lineTo(lowLineStartX,lowLineStartY)
            }
            if (nextLowTemperatureValue != null) {
                val nextLowItemTemperatureLineLength = nextLowTemperatureValue!! - minTemperatureValue
                val lowEndLineStartX = width + paddingLeft + centerWidth
                val lowEndLineStartY = lineTemperatureToContentHeight - ((nextLowItemTemperatureLineLength) * contentTemperatureScaleWidth)
                lowPath.moveTo(lowLineStartX,lowLineStartY)
                lowPath.lineTo(lowEndLineStartX,lowEndLineStartY)
            }
            //draw low
            canvas.drawPath(lowPath, lineLowPaint)
            canvas.drawCircle(lowLineStartX, lowLineStartY, _spotPointWidth, spotLowPaint)

            val lowTemperatureText = "${lowTemperatureStr}°"
            textPaint.getTextBounds(lowTemperatureText, 0, lowTemperatureText.length,tempRect)
            val lowLineTextStartX = lowLineStartX - textLowWidth / 2f
            // Adding textHeight moves the baseline down, so the top of the low label falls about
            // one text gap below the dot.
            val lowLineTextStartY = lowLineStartY + _spotPointWidth + _textPaddingToLine + textHeight
            canvas.drawText(lowTemperatureText, lowLineTextStartX,lowLineTextStartY,textPaint)

        }

    }

}
