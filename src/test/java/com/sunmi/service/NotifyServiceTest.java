/*
 * Runs NotifyService against a real RabbitMQ broker on loopback. The ERP side publishes pay-order
 * messages to an exchange, and the service consumes a queue named by its getIMEI. Each message
 * must become a notification whose tap reopens WebviewActivity at the order's URL. The helpers
 * open ERP-side connections, wait until the device's queue has a consumer before publishing, and
 * poll NotificationManager by title. The static TorrazoConfig.RabbitMQHost, set at the start of
 * each test, decides where the service connects.
 */
package com.sunmi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sunmi.Config.TorrazoConfig;
import com.sunmi.entry.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Needs the broker of .ci/rabbitmq.sh on 127.0.0.1:5678. */
@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    @Test
    public void aPayOrderOnTheDevicesQueueBecomesANotificationThatOpensItsPage() throws Exception {
        // Set before the activity starts the service, so the service connects to this host.
        TorrazoConfig.RabbitMQHost = "127.0.0.1";
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WebviewActivity.class).setup();
        Intent start = null;
        // Drains every started service intent and keeps the last one for NotifyService, so the
        // service is created with the same intent the activity used.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && NotifyService.class.getName().equals(started.getComponent().getClassName())) {
                start = started;
            }
        }
        assertNotNull("the main screen did not start NotifyService", start);
        // Flags 0 and start id 1.
        NotifyService service = Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1).get();
        // The queue name is read from the service, not assumed, so the test follows whatever id
        // the service derives.
        String queue = service.getIMEI();

        // the ERP side publishes two pay orders once the device listens on its queue
        String[] orders = {"S-1001", "S-1002"};
        try (Connection connection = erp().newConnection()) {
            // Waits until the service's queue exists and has a consumer, so nothing is published
            // ahead of the listener.
            waitForConsumer(connection, queue);
            try (Channel channel = connection.createChannel()) {
                for (String order : orders) {
                    channel.basicPublish("ERPTOCRM_Exchange", "PayOrder_Key", null,
                            ("{\"msg\":\"订单 " + order + " 已支付\",\"title\":\"支付订单 " + order + "\",\"url\":\"" + url(order) + "\"}")
                                    .getBytes(StandardCharsets.UTF_8));
                }
            }
        }

        // each notification opens its own order
        for (String order : orders) {
            Notification notification = notification(app, "支付订单 " + order);
            assertNotNull("no notification for " + order, notification);
            assertEquals("订单 " + order + " 已支付", notification.extras.getString(Notification.EXTRA_TEXT));

            // getSavedIntent reads the intent inside the PendingIntent, so the tap target can be
            // checked without firing it.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
            WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
            // Each order's notification must open that order's own URL: S-1001 to its page, S-1002
            // to its page.
            assertEquals(url(order), shadowOf((android.webkit.WebView) page.webView1.getView()).getLastLoadedUrl());
        }
    }

    @Test
    public void anEmptyOrBrokenMessageLeavesTheNextPayOrderComing() throws Exception {
        TorrazoConfig.RabbitMQHost = "127.0.0.1";
        Application app = RuntimeEnvironment.getApplication();
        // A separate ANDROID_ID is set before the service is created. The queue name is again
        // taken from getIMEI afterwards.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "broken-body");
        String queue = Robolectric.buildService(NotifyService.class).create().get().getIMEI();

        try (Connection connection = erp().newConnection()) {
            waitForConsumer(connection, queue);
            try (Channel channel = connection.createChannel()) {
                // The empty body and the non-JSON text come first. The service must survive both
                // for the third, valid message to produce a notification.
                for (String body : new String[] {"", "not json", "{\"msg\":\"订单 S-2001 已支付\",\"title\":\"支付订单 S-2001\",\"url\":\"" + url("S-2001") + "\"}"}) {
                    channel.basicPublish("ERPTOCRM_Exchange", "PayOrder_Key", null, body.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        assertNotNull("no notification for S-2001", notification(app, "支付订单 S-2001"));
    }

    @Test
    public void aBrokerNotUpWhenTheServiceStartsIsTriedAgain() throws Exception {
        TorrazoConfig.RabbitMQHost = "127.0.0.2";
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "late-broker");
        // Closing the ServerSocket at the end of the try makes accept throw, which ends the relay
        // thread.
        try (ServerSocket relay = new ServerSocket(5678, 50, InetAddress.getByName("127.0.0.2"))) {
            new Thread(() -> {
                try {
                    relay.accept().close(); // the broker is not up yet at the service's first attempt
                    // Every later connection is joined to the broker with one thread per
                    // direction, so the service's retry reaches the real broker.
                    while (true) {
                        Socket device = relay.accept();
                        Socket broker = new Socket("127.0.0.1", 5678);
                        pipe(device, broker);
                        pipe(broker, device);
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            String queue = Robolectric.buildService(NotifyService.class).create().get().getIMEI();
            try (Connection connection = erp().newConnection()) {
                // No message is needed: finding a consumer proves the service reconnected after
                // its first attempt was dropped.
                waitForConsumer(connection, queue);
            }
        }
    }

    /**
     * Copies bytes one way on its own thread until either socket closes. InputStream.transferTo
     * needs Java 9 or later.
     */
    private static void pipe(Socket from, Socket to) {
        new Thread(() -> {
            try {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException closed) {
                // one side closed
            }
        }).start();
    }

    private static ConnectionFactory erp() {
        ConnectionFactory erp = new ConnectionFactory();
        erp.setHost("127.0.0.1");
        erp.setPort(5678);
        erp.setUsername("mq_user");
        erp.setPassword("PASSWORD_PLACEHOLDER");
        return erp;
    }

    private static Notification notification(Application app, String title) throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Polls up to 200 times at 50 ms, about 10 seconds, because delivery happens
        // asynchronously. It returns null on timeout so that the caller's assert names the missing
        // order.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // Matches on title only; the first notification with that title wins.
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    return n;
                }
            }
        }
        return null;
    }

    private static String url(String order) {
        return "http://erp.shop.example/payOrder.html?id=" + order;
    }

    private static void waitForConsumer(Connection connection, String queue) throws Exception {
        // Up to 200 tries, 50 ms apart. Each try opens a fresh channel, because consumerCount on a
        // queue that does not exist yet fails and the broker closes that channel.
        for (int i = 0; i < 200; i++) {
            try (Channel channel = connection.createChannel()) {
                if (channel.consumerCount(queue) > 0) {
                    return;
                }
            } catch (IOException noQueueYet) {
                // the queue is not declared yet; the broker closed the channel
            }
            Thread.sleep(50);
        }
        // Fails the test if no consumer appears within about 10 seconds.
        throw new AssertionError("nothing consumes " + queue);
    }
}
