/*
 * Keeps a vertical scroll view from taking mostly horizontal drags by comparing the summed
 * absolute x and y movement since ACTION_DOWN in onInterceptTouchEvent.
 */
package com.brivalor.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class ClashScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    var xStart = 0f
    var yStart = 0f
    private var totalDx = 0f
    private var totalDy = 0f
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDx = 0f
                totalDy = 0f
                xStart = event.x
                yStart = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                totalDx += Math.abs(x - xStart)
                totalDy += Math.abs(y - yStart)
                xStart = x
                yStart = y
                // 横向滚动条移动与父级一致
                if (totalDx > totalDy) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
