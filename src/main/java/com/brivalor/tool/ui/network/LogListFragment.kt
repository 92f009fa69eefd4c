/*
 * A base list page that loads log entries off the main thread each time it resumes and shows them
 * as plain text rows. An empty-state view appears when there are no rows. Subclasses only supply
 * loadLogs. The request page turns each entry into text, and the crash page formats crash entries
 * as tag, time and message.
 */
package com.brivalor.tool.ui.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.log.LogUtils
import app.log.model.CrashLog
import app.log.util.ThreadUtils
import com.qml.water.hrun.R

/**
 * 日志列表页，日志在后台读取
 */
abstract class LogListFragment : Fragment() {

    lateinit var mListView: ListView
    private lateinit var mEmpty: TextView
    /**
     * Null until the view is created, so clear called before then does nothing.
     */
    private var mAdapter: ArrayAdapter<String>? = null

    /**
     * 读取本页的日志，每条一段文字
     */
    abstract fun loadLogs(): List<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_network_log, container, false)
        mListView = view.findViewById(R.id.log_list)
        mEmpty = view.findViewById(R.id.log_empty)
        mAdapter = ArrayAdapter(inflater.context, R.layout.item_network_log, R.id.log_text, ArrayList<String>())
        mListView.adapter = mAdapter
        mListView.emptyView = mEmpty
        return view
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads on a background thread and replaces the whole list, so the page
        // never shows stale rows.
        ThreadUtils.runOnBackground {
            val logs = loadLogs()
            // Results are dropped when the fragment has no activity by the time loading ends.
            activity?.runOnUiThread {
                mAdapter?.let {
                    it.clear()
                    it.addAll(logs)
                }
            }
        }
    }

    /**
     * 清空列表
     */
    fun clear() {
        mAdapter?.clear()
    }
}

/**
 * http 页：每个请求的地址、返回码和内容
 */
class HttpLogFragment : LogListFragment() {
    override fun loadLogs(): List<String> = LogUtils.loadRequestLogs().map { it.toString() }
}

/**
 * logs 页：Crash 和应用日志
 */
class CrashLogFragment : LogListFragment() {
    override fun loadLogs(): List<String> = LogUtils.loadLogs().map {
        // Crash entries become the tag and time on one line with the message below; any other
        // entry uses its own toString.
        if (it is CrashLog) it.tag + "  " + it.createdAt + "\n" + it.message else it.toString()
    }
}
