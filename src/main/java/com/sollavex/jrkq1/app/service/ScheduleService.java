/*
 * Runs as a scheduled job whose only work is to start TextFilterService through
 * BaseService.startService, log that, and mark the job done at once.
 */
package com.sollavex.jrkq1.app.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.sollavex.jrkq.common.service.BaseService;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScheduleService extends JobService {
    private static final String TAG = ScheduleService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        BaseService.startService(context, TextFilterService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");
        // The job is marked finished right away with no reschedule request.
        jobFinished(params,false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry if it stops the job early.
        return false;
    }

}
