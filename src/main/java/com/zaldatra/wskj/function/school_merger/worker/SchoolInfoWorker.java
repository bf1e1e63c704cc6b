/*
 * Runs as a WorkManager job that refreshes the school user info through SchoolUserInfoUtils.
 */
package com.zaldatra.wskj.function.school_merger.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zaldatra.wskj.function.school_merger.utils.SchoolUserInfoUtils;

public class SchoolInfoWorker extends Worker {
    public SchoolInfoWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        SchoolUserInfoUtils.refreshSchoolUserInfo();
        return ListenableWorker.Result.success();
    }
}
