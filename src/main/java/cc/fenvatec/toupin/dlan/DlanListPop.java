/*
 * Bottom popup that searches the local network for cast targets and lists them as they appear.
 * When a row is selected, the device is stored in the app's CastManager, the CastListener is told
 * which device was chosen, and the popup closes; deselecting does nothing. The message line shows
 * a searching text until the first device arrives, then a prompt to pick one.
 */
package cc.fenvatec.toupin.dlan;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.CastListener;
import app.cast.CastManager;

import com.dlna.cast.manager.IDeviceRegistryListener;
import com.dlna.cast.manager.entity.DeviceItem;
import com.lxj.xpopup.core.BottomPopupView;
import com.qml.water.hrun.R;

/**
 * 投屏设备选择弹窗：搜索局域网内的电视，选中后记下设备（CastManager.isConnected 由此为真）并交给 CastListener 连接
 */
public class DlanListPop extends BottomPopupView {
    private final CastListener castListener;
    private DeviceAdapter deviceAdapter;
    private TextView tvDlanMsg;

    public DlanListPop(@NonNull Context context, CastListener castListener) {
        super(context);
        this.castListener = castListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_dlan_list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvDlanMsg = findViewById(R.id.tv_dlan_msg);
        RecyclerView recyclerView = findViewById(R.id.rv_device);
        deviceAdapter = new DeviceAdapter(new DeviceAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(DeviceItem castDevice, boolean isSelected) {
                // Only a fresh selection acts; a tap that clears the choice leaves the popup open.
                if (!isSelected) {
                    return;
                }
                CastManager.getInstance().setDevice(castDevice);
                castListener.onState(castDevice);
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(deviceAdapter);
        tvDlanMsg.setText("正在搜索设备...");
        // This is the library's CastManager, not app.cast.CastManager; each device it reports is
        // added to the list, and addDevice ignores repeats.
        com.dlna.cast.manager.CastManager.getInstance().search(new IDeviceRegistryListener() {
            @Override
            public void onDeviceAdded(DeviceItem device) {
                deviceAdapter.addDevice(device);
                tvDlanMsg.setText("请选择要投屏的设备");
            }
        });
    }
}
