/*
 * Holds at most one connect attempt and one live connection to a printer. connect starts a
 * ConnectThread; when its socket connects, connected hands the socket to a ConnectedThread, whose
 * read loop notices when the link is lost. State changes, all made under the object's lock, are
 * posted to the handler as MESSAGE_STATE_CHANGE. Each thread checks under the same lock whether it
 * is still the current one, so attempts that were cancelled or replaced end silently.
 */
package com.sunmi.Print.BluePrint;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sunmi.entry.WebviewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印机连接服务
 * 在后台线程用 SPP 串口协议（RFCOMM）连接打印机，连接后由读线程监听连接是否断开，
 * 打印数据由 write 写入 socket 输出流。状态和结果通过 WebviewActivity.mHandler 通知界面。
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";

    // SPP 串口服务 UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // 连接状态（MESSAGE_STATE_CHANGE 的 arg1）
    public static final int STATE_NONE = 0;       // 未启动
    public static final int STATE_LISTEN = 1;     // 已启动，未连接
    public static final int STATE_CONNECTING = 2; // 正在连接
    public static final int STATE_CONNECTED = 3;  // 已连接

    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    /**
     * Read and written only under the object lock; STATE_CONNECTED always goes with a non-null
     * mConnectedThread, which write relies on.
     */
    private int mState = STATE_NONE;

    public BluetoothService(Handler handler) {
        mHandler = handler;
    }

    /**
     * 设置当前状态并通知界面
     */
    private synchronized void setState(int state) {
        Log.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
        // arg1 carries the new state and arg2 is -1; messages are queued, so the handler sees the
        // states in the order they were set.
        mHandler.obtainMessage(WebviewActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 当前连接状态
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * 启动服务：停止已有连接，进入等待连接状态
     */
    public synchronized void start() {
        // Cancels any attempt or connection before going to LISTEN; because the lock is held, a
        // thread that fails afterwards finds it is no longer current and sends nothing.
        cancelThreads();
        setState(STATE_LISTEN);
    }

    /**
     * 连接设备（后台线程），已有的连接会先断开
     */
    public synchronized void connect(BluetoothDevice device) {
        Log.d(TAG, "connect to: " + device.getAddress());
        cancelThreads();
        // The thread is stored before it starts, so its run can tell whether it is still the
        // current attempt.
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * 连接成功：启动读线程，通知界面设备名称、地址和已连接状态
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
        String name = device.getName();
        // Runs with the lock held, called from ConnectThread.run. If creating ConnectedThread
        // throws, mConnectThread is still the calling thread, so the catch in run reports
        // connectionFailed as usual.
        mConnectedThread = new ConnectedThread(socket);
        mConnectThread = null;
        mConnectedThread.start();

        Message msg = mHandler.obtainMessage(WebviewActivity.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        // A null name becomes an empty string; the address is always sent.
        bundle.putString(WebviewActivity.DEVICE_NAME, name != null ? name : "");
        bundle.putString(WebviewActivity.DEVICE_ADDRESS, device.getAddress());
        msg.setData(bundle);
        mHandler.sendMessage(msg);

        setState(STATE_CONNECTED);
    }

    /**
     * 停止服务：断开连接，不再通知界面
     */
    public synchronized void stop() {
        cancelThreads();
        // Set directly rather than through setState, so stopping sends no MESSAGE_STATE_CHANGE.
        mState = STATE_NONE;
    }

    /**
     * 写入打印数据（在调用线程同步写入）
     *
     * @return 是否写入成功；未连接时返回 false
     */
    public boolean write(byte[] out) {
        ConnectedThread r;
        // Only the reference is taken under the lock and the write runs outside it, so a slow
        // write does not block connect, stop or getState.
        synchronized (this) {
            if (mState != STATE_CONNECTED) return false;
            r = mConnectedThread;
        }
        // If the connection is cancelled after the lock is released, this write hits a closed
        // socket and returns false, and connectionLost ignores that thread.
        return r.write(out);
    }

    /**
     * Called only from synchronized methods; each cancel closes a socket, which ends that thread's
     * blocking call with an IOException.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * 连接失败（只处理当前这次连接，已取消的不通知）
     */
    private synchronized void connectionFailed(ConnectThread thread) {
        // Example: connect to A, then to B; A's socket is closed and its connect throws, but
        // mConnectThread is now B's thread, so A returns without sending a message.
        if (mConnectThread != thread) return;
        mConnectThread = null;
        setState(STATE_LISTEN);
        mHandler.obtainMessage(WebviewActivity.MESSAGE_UNABLE_CONNECT).sendToTarget();
    }

    /**
     * 连接断开（只处理当前连接，主动断开的不通知）
     */
    private synchronized void connectionLost(ConnectedThread thread) {
        // After cancelThreads has cleared the field, the read error caused by closing the socket
        // ends up here and returns at once.
        if (mConnectedThread != thread) return;
        mConnectedThread = null;
        thread.cancel();
        setState(STATE_LISTEN);
        mHandler.obtainMessage(WebviewActivity.MESSAGE_CONNECTION_LOST).sendToTarget();
    }

    /**
     * 连接线程：创建 RFCOMM socket 并连接（阻塞直到成功或失败）
     */
    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        /**
         * volatile because cancel reads it from another thread; if cancel runs before the socket
         * is assigned, the current-thread check after connect closes it instead.
         */
        private volatile BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device) {
            super("BluetoothConnect");
            setDaemon(true);
            mmDevice = device;
        }

        @Override
        public void run() {
            try {
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mmSocket.connect();
                synchronized (BluetoothService.this) {
                    if (mConnectThread != this) { // 连接过程中被取消
                        mmSocket.close();
                        return;
                    }
                    connected(mmSocket, mmDevice);
                }
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "连接蓝牙设备失败：" + mmDevice.getAddress(), e);
                // Closes a socket that may be half open, then lets connectionFailed decide whether
                // anyone is told.
                closeSocket(mmSocket);
                connectionFailed(this);
            }
        }

        void cancel() {
            closeSocket(mmSocket);
        }
    }

    /**
     * 已连接线程：持有 socket 的输入输出流，读输入流以发现连接断开
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            super("BluetoothConnected");
            setDaemon(true);
            mmSocket = socket;
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[256];
            try {
                // 打印机回传的状态字节不处理，读到流结束或出错即视为断开
                while (mmInStream.read(buffer) >= 0) {
                }
            } catch (IOException e) {
                Log.i(TAG, "蓝牙连接断开：" + e.getMessage());
            }
            // Reached on end of stream, on a read error or after cancel; connectionLost ignores it
            // when this thread is no longer current.
            connectionLost(this);
        }

        /**
         * Synchronized on this thread object, so buffers from two callers are not interleaved on
         * the stream.
         */
        synchronized boolean write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                mmOutStream.flush();
                return true;
            } catch (IOException e) {
                Log.e(TAG, "写入打印数据失败", e);
                // A failed write is treated as a lost link: the state returns to LISTEN and
                // MESSAGE_CONNECTION_LOST is sent.
                connectionLost(this);
                return false;
            }
        }

        void cancel() {
            // An interrupt does not end a blocking stream read; closing the socket is what makes
            // run finish.
            interrupt();
            closeSocket(mmSocket);
        }
    }

    /**
     * Accepts null because a ConnectThread can be cancelled before its socket exists; errors while
     * closing are only logged.
     */
    private static void closeSocket(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "关闭 socket 失败", e);
        }
    }
}
