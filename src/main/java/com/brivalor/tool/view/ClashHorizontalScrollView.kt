/*
 * Lets a horizontal scroll view hand vertical drags back to its parent. On each move it adds the
 * absolute x and y steps since the previous event, and once the vertical total exceeds the
 * horizontal one it tells the parent that it may intercept again.
 */
package com.brivalor.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class ClashHorizontalScrollView(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {
    var xStart = 0f
    var yStart = 0f
    private var totalDx = 0f
    private var totalDy = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDx = 0f
                totalDy = 0f
                xStart = ev.x
                yStart = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                totalDx = totalDx + Math.abs(
                    x - xStart
                )
                totalDy = totalDy + Math.abs(
                    y - yStart
                )
                xStart = x
                yStart = y
                // Example: steps of (3,5) and then (4,1) give 7 across against 6 down, so
                // horizontal still wins and nothing is released.
                if (totalDy > totalDx) {    // 竖向移动则分发给父级
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
