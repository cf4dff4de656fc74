package com.cynoro.cynoro2.remote;

import android.support.annotation.NonNull;

import com.cynoro.cynoro2.data.LoginResponseDto;
import com.cynoro.cynoro2.util.LogicUtil;
import com.cynoro.cynoro2.util.PreferencesHelper;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.io.IOException;

/**
 * Syncs the signed-in member with the members' server: a member who is no longer ACTIVE is
 * signed out by clearing the saved card and security number.
 */
public class SyncJobImmediate extends Job {

    public static final String TAG = "sync_job_immediate";

    public static void runJobImmediately() {
        new JobRequest.Builder(TAG).startNow().build().schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(getContext());
        try {
            LoginResponseDto answer = CynoroService.Creator.newCynoroService()
                    .login(new LogicUtil(getContext()).getLoginUrl(),
                            preferencesHelper.getCardNumber(), preferencesHelper.getSecurityNumber())
                    .toBlocking().single();
            if (answer.status() != LoginResponseDto.Status.ACTIVE) {
                preferencesHelper.setCardNumber(null);
                preferencesHelper.setSecurityNumber(null);
            }
            return Result.SUCCESS;
        } catch (RuntimeException e) {
            return e.getCause() instanceof IOException ? Result.RESCHEDULE : Result.FAILURE;
        }
    }
}
