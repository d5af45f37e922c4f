/*
 * Lets the user pick a Bluetooth device and returns it to the caller as an Activity result. Bonded
 * devices are listed at start once permissions are granted. The scan button starts discovery, and
 * mReceiver adds found devices and restores the UI when discovery ends. Each ListView's adapter
 * rows line up with a parallel BluetoothDevice list, so a row position indexes the device to
 * return. The result stays RESULT_CANCELED unless selectDevice runs.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Torrazo.sale.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙设备列表
 * 列出已配对的设备，点“扫描设备”搜索附近的设备；点选一个设备后以 RESULT_OK 返回其地址和名称
 * （EXTRA_DEVICE_ADDRESS、EXTRA_DEVICE_NAME），由 WebviewActivity(REQUEST_CONNECT_DEVICE) 连接并保存。
 */
public class DeviceListActivity extends Activity {
    private static final String TAG = "DeviceListActivity";

    // 返回的设备地址
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    // 返回的设备名称
    public static final String EXTRA_DEVICE_NAME = "device_name";

    private static final int REQUEST_BLUETOOTH_PERMISSION = 1;

    private BluetoothAdapter mBtAdapter;
    private TextView titlePairedDevices;
    private TextView titleNewDevices;
    private Button buttonScan;
    // 列表显示的文字（名称 + 地址）和对应的设备
    private ArrayAdapter<String> mPairedDevicesAdapter;
    private ArrayAdapter<String> mNewDevicesAdapter;
    private final List<BluetoothDevice> mPairedDevices = new ArrayList<>();
    private final List<BluetoothDevice> mNewDevices = new ArrayList<>();
    /**
     * Set only after registerReceiver succeeds. When onCreate returns early on a device without
     * Bluetooth, finish still leads to onDestroy, and this flag keeps it from unregistering a
     * receiver that was never registered.
     */
    private boolean mReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        setTitle("选择蓝牙设备");
        // 用户返回时结果为取消
        setResult(Activity.RESULT_CANCELED);

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if (mBtAdapter == null) {
            Toast.makeText(this, "本设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        titlePairedDevices = findViewById(R.id.title_paired_devices);
        titleNewDevices = findViewById(R.id.title_new_devices);
        buttonScan = findViewById(R.id.button_scan);
        buttonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasBluetoothPermissions(DeviceListActivity.this)) {
                    doDiscovery();
                } else {
                    requestBluetoothPermissions();
                }
            }
        });

        mPairedDevicesAdapter = new ArrayAdapter<>(this, R.layout.device_name);
        mNewDevicesAdapter = new ArrayAdapter<>(this, R.layout.device_name);

        ListView pairedListView = findViewById(R.id.paired_devices);
        pairedListView.setAdapter(mPairedDevicesAdapter);
        pairedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the list shows only the placeholder text, the adapter has one row but
                // mPairedDevices is empty, so tapping position 0 fails 0 < 0 and is ignored.
                if (position < mPairedDevices.size()) {
                    selectDevice(mPairedDevices.get(position));
                }
            }
        });

        ListView newDevicesListView = findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(mNewDevicesAdapter);
        newDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same guard for the placeholder row shown after a scan that found nothing.
                if (position < mNewDevices.size()) {
                    selectDevice(mNewDevices.get(position));
                }
            }
        });

        // 搜索到设备、搜索结束的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the permission check so that a scan started later from the button is
        // heard. onReceive runs on the main thread, which keeps all list changes on one thread.
        registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;

        if (hasBluetoothPermissions(this)) {
            showPairedDevices();
        } else {
            requestBluetoothPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From Android 12, cancelDiscovery needs BLUETOOTH_SCAN and throws SecurityException
        // without it, hence the permission check.
        if (mBtAdapter != null && hasBluetoothPermissions(this)) {
            mBtAdapter.cancelDiscovery();
        }
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_BLUETOOTH_PERMISSION) return;
        // Checks every permission again instead of reading grantResults, so one denied permission
        // counts as refusal. A grant shows bonded devices but does not start a scan.
        if (hasBluetoothPermissions(this)) {
            showPairedDevices();
        } else {
            Toast.makeText(this, "您已拒绝授权，将无法搜索附近蓝牙设备！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 列出已配对的设备
     */
    private void showPairedDevices() {
        // Both lists are cleared together so row positions keep matching device indexes when this
        // runs again after a permission grant.
        mPairedDevices.clear();
        mPairedDevicesAdapter.clear();
        // On Android 12 and later getBondedDevices needs BLUETOOTH_CONNECT, which
        // hasBluetoothPermissions checks before every call here.
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                mPairedDevices.add(device);
                mPairedDevicesAdapter.add(getDeviceText(device));
            }
        } else {
            mPairedDevicesAdapter.add("没有已配对的设备");
        }
        titlePairedDevices.setVisibility(View.VISIBLE);
    }

    /**
     * 开始搜索附近的设备
     */
    private void doDiscovery() {
        Log.d(TAG, "doDiscovery()");
        setTitle("正在扫描...");
        titleNewDevices.setVisibility(View.VISIBLE);
        // The button stays hidden until ACTION_DISCOVERY_FINISHED or a failed start puts it back,
        // so a second scan cannot be started from it mid-discovery.
        buttonScan.setVisibility(View.GONE);
        mNewDevices.clear();
        mNewDevicesAdapter.clear();

        // A scan that is already running is cancelled so that startDiscovery begins a fresh one.
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // startDiscovery returns false when it cannot start, for example with Bluetooth off, so
        // the title and button are restored here.
        if (!mBtAdapter.startDiscovery()) {
            Toast.makeText(this, "无法扫描，请确认蓝牙已打开", Toast.LENGTH_SHORT).show();
            setTitle("选择蓝牙设备");
            buttonScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回所选设备的地址和名称
     */
    private void selectDevice(BluetoothDevice device) {
        // Discovery is cancelled before returning because an ongoing scan slows the connection the
        // caller makes next.
        mBtAdapter.cancelDiscovery();
        String address = device.getAddress();
        String name = device.getName();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
        // getName can be null for devices without a known name, so the address is sent as the
        // name.
        intent.putExtra(EXTRA_DEVICE_NAME, name != null ? name : address);
        Log.i(TAG, "选择设备：" + name + " " + address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String getDeviceText(BluetoothDevice device) {
        String name = device.getName();
        // Shows name and address on two lines; the address is what tells apart devices with the
        // same name.
        return (name != null ? name : "未知设备") + "\n" + device.getAddress();
    }

    // 搜索设备需要定位权限（清单中 BLUETOOTH_SCAN 未声明 neverForLocation），Android 12 起还需要附近设备权限
    static String[] getBluetoothPermissions() {
        // Build.VERSION_CODES.S is Android 12 (API 31). Earlier versions only need the runtime
        // location permission listed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    static boolean hasBluetoothPermissions(Context context) {
        for (String permission : getBluetoothPermissions()) {
            // All listed permissions must be granted; the first missing one returns false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestBluetoothPermissions() {
        ActivityCompat.requestPermissions(this, getBluetoothPermissions(), REQUEST_BLUETOOTH_PERMISSION);
    }

    // 搜索到设备时加入列表（已配对的不重复列出），搜索结束时恢复标题和扫描按钮
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because they already appear in the paired list. A
                // device already found is skipped by address, since ACTION_FOUND can arrive more
                // than once for it.
                if (device == null || device.getBondState() == BluetoothDevice.BOND_BONDED) return;
                for (BluetoothDevice d : mNewDevices) {
                    if (d.getAddress().equals(device.getAddress())) return;
                }
                if (mNewDevices.isEmpty()) {
                    mNewDevicesAdapter.clear(); // 去掉“没有找到设备”
                }
                mNewDevices.add(device);
                mNewDevicesAdapter.add(getDeviceText(device));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setTitle("选择蓝牙设备");
                buttonScan.setVisibility(View.VISIBLE);
                // With no devices found, the placeholder row is shown, and its click is ignored by
                // the position guard.
                if (mNewDevices.isEmpty()) {
                    mNewDevicesAdapter.clear();
                    mNewDevicesAdapter.add("没有找到设备");
                }
            }
        }
    };
}
