/*
 * Shows a dialog that lists scanner devices reported by the scanner service, runs a scan on the
 * device the user taps, and passes the scanned text to a PriorityListener. showDialog shows the
 * dialog and starts an asynchronous connection. Its success callback stores the manager and
 * provider, then initView attaches the list adapter and requests the supported scanners, which
 * refill mData in place. A tap gets a scanner for that row and scans. Success calls the listener,
 * releases the service and dismisses the dialog. onStop also releases it, so each showDialog
 * reconnects from scratch.
 */
package com.sunmi.newland.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Torrazo.sale.R;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandScannerManager;
import com.newland.pospp.openapi.manager.INewlandSupportScannersCallback;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.IScanner;
import com.sunmi.entry.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ScannerDevicesDialog extends AlertDialog implements AdapterView.OnItemClickListener {
    /**
     * The adapter is built over this same list object, so refreshes clear and refill it instead of
     * assigning a new list.
     */
    private List<ScannerIdentify> mData = new ArrayList<>();
    private ArrayAdapter<ScannerIdentify> mAdapter;
    /**
     * Stays null until getScannerManager succeeds; getSupportScanners checks it before use.
     */
    private INewlandScannerManager mManager;
    private ServiceManagersHelper mHelper;
    /**
     * Non-null only between a successful connection and the next destroySdkHelper, which uses it
     * as the "still connected" marker.
     */
    private CapabilityProvider mProvider;
    private IScanner mScanner;
    public PriorityListener listener;
    private Context context;


    public ScannerDevicesDialog(Context context, PriorityListener listener) {
        super(context);
        init(context);
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        // The view is attached before the dialog is shown, so the list_view that initView looks up
        // exists by the time the connection callback runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scanner_devices, null);
        setView(view);
    }

    /**
     * str is only echoed in the toast. show() runs before initSdkHelper so the dialog's content is
     * in place when the callback reaches initView.
     */
    public void showDialog(String str) {
        Toast.makeText(getContext(), "传递的参数" + str, Toast.LENGTH_SHORT).show();
        super.show();
        initSdkHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // 关闭对话框时断开扫码服务，再次 showDialog 会重新连接
        destroySdkHelper();
        super.onStop();
    }

    private void initSdkHelper() {
        // The helper is built from the static activity held by WebviewActivity, not from this
        // dialog's context, and a new helper replaces the old one on every showDialog.
        mHelper = new ServiceManagersHelper(WebviewActivity.webviewActivity);
        // On error only a log line is written: mManager and mProvider keep their earlier values,
        // and the list is never set up for this showing.
        mHelper.getScannerManager(new INewlandManagerCallback.INewlandScannerCallback() {
            @Override
            public void onSuccess(INewlandScannerManager manager, CapabilityProvider provider) {
                mManager = manager;
                mProvider = provider;
                Log.d("@@@", "发现成功");

                initView();

            }

            @Override
            public void onError(NewlandError e) {
                Log.d("@@@", "发现失败");
                e.getCode();
            }
        });
    }

    private void initView() {
        Log.d("@@@", "初始化列表");
        ListView listView = findViewById(R.id.list_view);
        // The adapter displays each entry as its name followed by its type's enum constant name in
        // parentheses, replacing ArrayAdapter's default toString text.
        listView.setAdapter(mAdapter = new ArrayAdapter<ScannerIdentify>(getContext(), android.R.layout.simple_list_item_1, mData) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Log.d("@@@", "获取列表");
                View view = super.getView(position, convertView, parent);
                // The cast holds because simple_list_item_1 inflates a single TextView.
                TextView textView = (TextView) view;
                ScannerIdentify identify = getItem(position);
                textView.setText(identify.getName() + "(" + identify.getType().name() + ")");
                return view;
            }
        });
        listView.setOnItemClickListener(this);

        // Scanners are requested only after mAdapter exists, because the success callback calls
        // mAdapter.notifyDataSetChanged.
        getSupportScanners();
    }

    private void destroySdkHelper() {
        // Disconnects only when a provider was received, that is, after getScannerManager
        // succeeded, and only once for it.
        if (mHelper != null && mProvider != null) {
            mHelper.disconnectService(ServiceManagerType.SCANNER);
            // Clearing the provider turns the onStop that follows the scan-success dismiss into a
            // no-op.
            mProvider = null;
        }
    }

    /**
     * With no connected manager this only logs and returns, leaving the list as it was.
     */
    public void getSupportScanners() {
        Log.d("@@@", "获取设备\u6cea\u98d9");

        Toast.makeText(getContext(), "执行", Toast.LENGTH_LONG).show();

        if (mManager == null) {
            Log.d("@@@", "第一\uD83D\uDE45步");
            return;
        }
        mManager.getSupportScanners(new INewlandSupportScannersCallback() {
            @Override
            public void onSuccess(List<ScannerIdentify> list) {
                Log.d("@@@", "获取成功");

                // Clearing first means a repeat call replaces the entries instead of appending
                // duplicates.
                mData.clear();
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(NewlandError e) {
                Log.d("@@@", "获取失败");
                e.printStackTrace();
                Toast.makeText(getContext(), "CODE : " + e.getCode() + ",REASON : " + e.getReason(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getContext(), "点击回调", Toast.LENGTH_LONG).show();

        // The adapter wraps mData, so the tapped position is the same index in mData.
        ScannerIdentify identify = mAdapter.getItem(position);
        // Each tap replaces the held scanner with one for the newly chosen device.
        mScanner = mManager.getScanner(identify);

        // A new ScannerContext is passed without any settings changed here.
        ScannerContext context = new ScannerContext();
        mScanner.scan(context, new INewlandScanListener() {
            @Override
            public void onSuccess(String s) {

                Toast.makeText(getContext(), "扫码成功" + s, Toast.LENGTH_LONG).show();
                listener.refreshPriorityUI(s);
                // The scanner service is released after the first successful scan and the dialog
                // closes, so no row is tapped on a released service. A scan error leaves it
                // connected and the dialog open for another try.
                destroySdkHelper();
                dismiss();

            }


            @Override
            public void onError(NewlandError e) {

                Toast.makeText(getContext(), "扫码失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
    }

    /**
     * Receives the raw scanned text once per successful scan, just before the dialog closes.
     */
    public interface PriorityListener {
        void refreshPriorityUI(String sb);
    }

}
