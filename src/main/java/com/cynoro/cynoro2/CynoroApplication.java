package com.cynoro.cynoro2;

import android.app.Application;
import android.support.annotation.NonNull;

import com.cynoro.cynoro2.remote.SyncJobImmediate;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class CynoroApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JobManager.create(this).addJobCreator(new JobCreator() {
            @Override
            public Job create(@NonNull String tag) {
                return SyncJobImmediate.TAG.equals(tag) ? new SyncJobImmediate() : null;
            }
        });
    }
}
