package eu.evrolor.cerebro.alert;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.PushUtils;

import eu.evrolor.cerebro.AppLauncher;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PushMsgIntentServiceTest {

    static final String AMID = "HD0000001";

    StandIn standIn;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void subscribeACamera() throws Exception {
        standIn = new StandIn();
        standIn.start();
        CameraStore store = CameraStore.getInstance();
        store.init(context);
        store.addCamera("acc1308h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "");
        // the phone has Google Play services and its push token already
        store.setPushMsgService(PushUtils.PushType.GCM.code);
        store.setPushRegistrationId("fcm-token-1");

        // the job PushMsgIntentService.requestSubscribeDevice(context, AMID) queues, as the system runs it
        Robolectric.setupService(PushMsgIntentService.class)
                .onHandleWork(new Intent().putExtra("INTENT_KEY_REQUEST", 2).putExtra("INTENT_KEY_ID", AMID));
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void theSubscriptionJobOfANewCameraSubscribesItAtThePushServer() {
        assertEquals(Set.of("fcm-token-1"), standIn.pushSubscriptions(AMID));
    }

    @Test
    public void unsubscribingAllTakesEveryCameraOffThePushServer() throws Exception {
        PushMsgIntentService.requestUnsubscribeAll(context);
        AppLauncher.waitFor(() -> standIn.pushSubscriptions(AMID).isEmpty());

        assertEquals(Set.of(), standIn.pushSubscriptions(AMID));
    }
}
