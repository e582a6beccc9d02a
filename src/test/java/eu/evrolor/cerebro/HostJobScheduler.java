package eu.evrolor.cerebro;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The host's job scheduler (robolectric.properties): as Robolectric's, and it keeps the work the app queues
 * (JobIntentService.enqueueWork) for the host to run, as the system would (AppLauncher.runQueuedWork).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /** The job's service and the work's intent, in the order queued. */
    static final Queue<Map.Entry<ComponentName, Intent>> work = new ConcurrentLinkedQueue<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(new AbstractMap.SimpleEntry<>(job.getService(), item.getIntent()));
        return super.enqueue(job, item);
    }

    @Resetter
    public static void clearWork() {
        work.clear();
    }
}
