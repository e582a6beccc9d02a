package app.mainthread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadProviderTest {

    final List<String> received = new ArrayList<>();
    final List<Thread> threads = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        received.add(event);
        threads.add(Thread.currentThread());
    }

    @Test
    public void anEventPostedOffTheMainThreadReachesSubscribersOnIt() throws Exception {
        MainThreadProvider.getInstance().register(this);
        try {
            Thread worker = new Thread(() -> MainThreadProvider.getInstance().post("camera online"));
            worker.start();
            worker.join();
            assertEquals(0, received.size());

            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("camera online"), received);
            assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        } finally {
            MainThreadProvider.getInstance().unregister(this);
        }
    }
}
