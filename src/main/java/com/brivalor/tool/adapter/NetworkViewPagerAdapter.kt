/*
 * Pager adapter for the log tabs. Position 0 shows request logs and every other position shows
 * crash and app logs, with the tab count and titles taken from titles. It keeps the fragment
 * actually attached at each position so clearLogs can empty those pages.
 */
package com.brivalor.tool.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivalor.tool.ui.network.CrashLogFragment
import com.brivalor.tool.ui.network.HttpLogFragment
import com.brivalor.tool.ui.network.LogListFragment

/**
 * 网络日志的两个标签页：http 和 logs
 */
class NetworkViewPagerAdapter(fm: FragmentManager, private val titles: Array<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One slot per title. A slot stays null until its page has been created.
     */
    private val fragments = arrayOfNulls<LogListFragment>(titles.size)

    override fun getItem(position: Int): Fragment {
        // Called only when no fragment exists yet for the position, and every position after 0
        // gets a crash-log page.
        return if (position == 0) HttpLogFragment() else CrashLogFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // 恢复时 FragmentManager 里已有的页面不经过 getItem，这里记下实际显示的页面
        val fragment = super.instantiateItem(container, position) as LogListFragment
        // The cast requires every page to be a LogListFragment, which getItem guarantees.
        fragments[position] = fragment
        return fragment
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * 日志删除后清空各页
     */
    fun clearLogs() {
        for (fragment in fragments) {
            fragment?.clear()
        }
    }
}
