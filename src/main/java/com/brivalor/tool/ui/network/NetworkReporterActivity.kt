/*
 * Shows a screen with two tabs, HTTP and logs, served by NetworkViewPagerAdapter inside a
 * ViewPager, with the app's name as the toolbar subtitle. onCreate must find the toolbar, tabs and
 * pager before setupViewPager runs, since those fields are lateinit. A page-change listener tracks
 * the selected page in mSelectedTabPosition, and onDestroy removes it again. The delete menu item
 * removes every file in the log directory on a background thread, then clears the adapter's lists
 * on the UI thread.
 */
package com.brivalor.tool.ui.network

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.qml.water.hrun.R
import com.brivalor.tool.adapter.NetworkViewPagerAdapter
import app.log.LogUtils
import app.log.util.LogPaths
import app.log.util.FileUtils
import app.log.util.ThreadUtils
import java.io.File

class NetworkReporterActivity: AppCompatActivity() {

    private lateinit var mToolbar: Toolbar
    private lateinit var mTab: TabLayout
    private lateinit var mViewpager: ViewPager
    private var mViewPagerAdapter: NetworkViewPagerAdapter? = null
    private var mOnPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Updated on every page change; read only when setupViewPager picks the starting page.
     */
    private var mSelectedTabPosition = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when{
            item.itemId == R.id.delete_crash_logs -> {
                // 删除crash日志
                clearCrashLog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun clearCrashLog() {
        ThreadUtils.runOnBackground {
            // 清理日志目录下的所有文件
            val logPath = if (TextUtils.isEmpty(LogUtils.getLogDir())) {
                // 默认的日志目录
                LogPaths.getPath("networkReports")
            } else {
                LogUtils.getLogDir()
            }
            // listFiles returns null when the path is not a readable directory, so in that case
            // nothing is deleted.
            val files = File(logPath).listFiles() ?: emptyArray()
            for(file in files) {
                FileUtils.delete(file)
            }
            // Adapter changes must happen on the main thread, so clearing the lists is posted back
            // only after all deletes finish.
            runOnUiThread {
                mViewPagerAdapter?.clearLogs()
            }
        }
    }

    /**
     * 获取App名称
     */
    private fun getApplicationName(): String {
        val labelRes = applicationInfo.labelRes
        // A label resource id of 0 means the app label is stored as plain text rather than as a
        // string resource.
        return if (labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else getString(labelRes)
    }

    /**
     * 设置ViewPager
     */
    private fun setupViewPager() {
        val mTitles = arrayOf(getString(R.string.http), getString(R.string.logs))
        mViewPagerAdapter = NetworkViewPagerAdapter(supportFragmentManager, mTitles)
        mViewpager.adapter = mViewPagerAdapter
        mOnPageChangeListener = object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                mSelectedTabPosition = position
            }

        }
        mViewpager.addOnPageChangeListener(mOnPageChangeListener!!)
        // 非通知进入时默认选中第一个标签
        if (intent != null) {
            val openLoggerWithNotification =
                intent.getBooleanExtra("landing", false)
            // Without the landing extra, or with it false, the pager opens on the first tab; with
            // true, the current mSelectedTabPosition is kept.
            if (!openLoggerWithNotification) {
                mSelectedTabPosition = 0
            }
        }
        mViewpager.currentItem = mSelectedTabPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reporter)
        mToolbar = findViewById(R.id.toolbar)
        mToolbar.title = getString(R.string.network)
        mToolbar.subtitle = getApplicationName()
        setSupportActionBar(mToolbar)
        mTab = findViewById(R.id.tab)
        mViewpager = findViewById(R.id.viewpager)
        setupViewPager()
        // Runs after setupViewPager so the tab layout takes its tab titles from the adapter
        // already attached.
        mTab.setupWithViewPager(mViewpager)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.log_main_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mOnPageChangeListener) {
            mViewpager.removeOnPageChangeListener(mOnPageChangeListener!!)
        }
    }
}
