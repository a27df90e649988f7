/*
 * Reads the cached hot-schedule leagues from HotScheduleManager on a worker thread, then on the UI
 * thread gives them to the fragment's view model and followed grid.
 */
package com.sollavex.jrkq.jrkq1

import com.sollavex.jrkq.baselib.api.HotScheduleManager
import com.sollavex.jrkq.baselib.entity.MatchLib
import com.sollavex.jrkq.rxjava.task.RxAsyncTask

class MatchLibHotScheduleTask(private val fragment: MatchLibFragment) : RxAsyncTask<String?, List<MatchLib>>("") {

    override fun doInThread(s: String?): List<MatchLib> {
        val list = HotScheduleManager.selectCached()
        return list
    }

    override fun doInUIThread(list: List<MatchLib>) {
        fragment.viewModel!!.cacheSelected(list)
        fragment.dragAdapter!!.setNewData(list)
    }
}
