/*
 * Background work that reschedules notifications from the last known location, and only logs when
 * no location is available. It returns a new mj1 either way, so the outcome never reflects whether
 * rescheduling happened.
 */
package com.solvivex.skycalendar.service;

import android.content.Context;
import android.location.Location;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.LocationUtils;
import unnamed.SkyUtils;
import unnamed.a13;
import unnamed.mj1;
import unnamed.nj1;

public final class NotificationWorker extends Worker {
    public NotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final nj1 doWork() {
        a13.a.f("process notification scheduler");
        Location lastLocation = LocationUtils.getLastLocation(getApplicationContext());
        if (lastLocation != null) {
            Context applicationContext = getApplicationContext();
            SkyUtils.rescheduleNotifications(applicationContext, lastLocation);
        }
        return new mj1();
    }
}
