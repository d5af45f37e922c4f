/*
 * Runs a background Android service that listens on a RabbitMQ queue named after a per-device
 * identifier. It turns each JSON message into a system notification that opens WebviewActivity
 * with the message's url. onCreate starts a worker thread that first fills the connection factory,
 * then retries basicConsume until it succeeds or the service is destroyed. After that, deliveries
 * arrive on the client library's consumer threads. The destroyed flag and the connection field are
 * shared between that worker thread and onDestroy, which aborts the connection off the main thread
 * and broadcasts to NotifyReceiver.
 */
package com.sunmi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.Torrazo.sale.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.sunmi.Config.TorrazoConfig;
import com.sunmi.entry.WebviewActivity;
import com.sunmi.receiver.NotifyReceiver;

import java.io.IOException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

public class NotifyService extends Service {

    String CHANNEL_ID = "101";
    String CHANNEL_NAME = "erp";

    private ConnectionFactory factory;
    /**
     * Written by the worker thread in basicConsume and read by onDestroy on the main thread, hence
     * volatile.
     */
    private volatile Connection connection;
    /**
     * Set only by onDestroy; the retry loop checks it after each wait, so the worker thread ends
     * once the service is gone.
     */
    private volatile boolean destroyed = false;

    /**
     * Static so other components can read it without a service instance; set true only after a
     * consumer has been registered.
     */
    public static boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and reconnects.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Network calls may not run on the main thread, so connection setup and every retry happen
        // on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("handleDelivery", "handleDelivery: start");
                // 1.配置连接参数
                connectRabbitMQ();
                // 2.定义队列的消费者（连不上服务器时隔几秒再试，直到服务停止）
                while (!basicConsume()) {
                    // Waits the factory's network recovery interval between attempts; since
                    // destroyed is checked only after the wait, a stop during the sleep still
                    // costs up to one full interval before the thread exits.
                    SystemClock.sleep(factory.getNetworkRecoveryInterval());
                    if (destroyed) {
                        return;
                    }
                }
                // 标记服务运行中
                isRunning = true;
            }
        }).start();

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Copied into a local so the value that was null-checked is the same one handed to the
        // abort thread, even if the worker thread writes the field meanwhile.
        final Connection opened = connection;
        if (opened != null) {
            new Thread(opened::abort).start(); // 关闭与服务器的连接（不在主线程做网络操作）
        }
        sendBroadcast(new Intent(getApplicationContext(), NotifyReceiver.class));
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
            isRunning = false;
        }
        super.onDestroy();
    }

    private void connectRabbitMQ() {
        factory = new ConnectionFactory();
        // 设置MabbitMQ所在主机ip或者主机名
        factory.setHost(TorrazoConfig.RabbitMQHost);
        // Fixed port 5678 rather than the AMQP default 5672.
        factory.setPort(5678);
        // 设置连接RabbitMQ的用户名
        factory.setUsername("mq_user");
        // 设置连接RabbitMQ的密码
        factory.setPassword("PASSWORD_PLACEHOLDER");
    }

    private boolean basicConsume() {
        // The queue is named with this device identifier, so each device gets its own queue bound
        // to the shared exchange.
        String IMEI = getIMEI();
        Log.d("handleDelivery", "handleDelivery: " + IMEI);
        try {
            connection = factory.newConnection();
            final Channel channel = connection.createChannel();
            // 指定我们的消息队列，durable代表消息队列将被持久化
            channel.queueDeclare(IMEI,true,false,false,null);
            // Only messages published to this exchange with this routing key reach the queue;
            // repeating the bind on each retry is harmless because AMQP bindings are idempotent.
            channel.queueBind(IMEI, "ERPTOCRM_Exchange", "PayOrder_Key");
            boolean autoAck = false; // 关闭自动应答，收到消息后手动确认

            channel.basicConsume(IMEI, autoAck, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                    super.handleDelivery(consumerTag, envelope, properties, body);

                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String receivedMessage = new String(body);
                    Log.d("handleDelivery", "handleDelivery: " + receivedMessage);
                    NotifyObject obj = null;
                    try {
                        // A JSON key that is absent leaves its field null, and an empty body or
                        // the literal null makes Gson return null here.
                        obj = new Gson().fromJson(receivedMessage, NotifyObject.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // 是否成功的应答在此发送
                    long deliveryTag = envelope.getDeliveryTag();
                    // Acknowledged before the notification is built, so a failure while showing it
                    // never causes the message to be redelivered.
                    channel.basicAck(deliveryTag, false);
                    if (obj == null) { // 空的或无法解析的消息：应答后丢弃，不显示通知
                        return;
                    }
                    // 显示消息通知栏
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
                    intent.putExtra("url", obj.url);
                    // A random value in 0..9999 is both the notification id and the PendingIntent
                    // request code. Earlier notifications therefore stay separate, but two
                    // messages that draw the same id replace each other. FLAG_UPDATE_CURRENT then
                    // also swaps the url extra to the newer message.
                    int id = new Random().nextInt(10000);
                    Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                            .setAutoCancel(true) //点了就消失
                            .setContentText(obj.msg) // 内容
                            .setContentTitle(obj.title) // 标题
                            .setSmallIcon(R.drawable.notify_smallicon) // 小图标
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)) // 大图标
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(NotificationCompat.PRIORITY_MAX) // android 7.1 以下用这个代替setImportance
                            .setContentIntent(PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                            .build();
                    // Notification channels exist only from Android 8.0; calling this again with
                    // an existing channel id does not change that channel's importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
                    }
                    notificationManager.notify(id, notification);
                }
            });
            // Returning true ends the retry loop in onCreate.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.abort(); // 连上了却没能消费：先关掉，下次重试再连
        }
        return false;
    }

    class NotifyObject {
        /**
         * Filled by Gson from JSON keys with the same names; any key that is missing stays null.
         */
        public String msg, title, url;
    }


    /**
     * 此处的IMEI，无需手机设备有通话功能也可获取。功能相当于UUID。用于绑定数据的唯一性
     */
    public String getIMEI() {
        String IMEI;
        try {
            // One digit per field, each being that field's length mod 10, joined as text; for
            // example, lengths 6, 8 and 12 give "682".
            String m_szDevIDShort = "" +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10;
            String serial = "";
            try {
                serial = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Log.d("getIMEI", "getIMEI: " + new UUID(serial.hashCode(), m_szDevIDShort.hashCode()).toString());
                // Both UUID halves come from 32-bit String hash codes widened to long, so the
                // result depends only on ANDROID_ID and the three lengths and is the same on every
                // call on one device.
                IMEI = new UUID(serial.hashCode(), m_szDevIDShort.hashCode()).toString() + "-new2021";
            } catch (Exception exception) {
                // If ANDROID_ID comes back null, the hashCode call above throws and the same call
                // here throws again, so the outer catch supplies the value.
                IMEI = new UUID(serial.hashCode(), -905839116).toString() + "-new2021";
            }
        } catch (Exception e) {
            // Every device that reaches this branch gets the same bare suffix and therefore the
            // same queue name.
            IMEI = "-new2021";
        }
        return IMEI;
    }
}
