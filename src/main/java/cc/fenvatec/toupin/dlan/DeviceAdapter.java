/*
 * Lists cast devices as they are found and keeps at most one marked as selected. Every holder gets
 * the same wrapped listener. When a holder reports a choice, the adapter records it in selected,
 * redraws all rows so only the matching device shows as chosen, and then passes the event on to
 * the listener given by the caller.
 */
package cc.fenvatec.toupin.dlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dlna.cast.manager.entity.DeviceItem;
import com.qml.water.hrun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表，一次只选中一个设备
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(DeviceItem castDevice, boolean isSelected);
    }

    private final List<DeviceItem> devices = new ArrayList<>();
    private final OnItemSelectedListener mOnItemSelectedListener;
    private DeviceItem selected;

    public DeviceAdapter(OnItemSelectedListener listener) {
        // Wraps the caller's listener so the selection is stored and redrawn before the caller
        // hears of it; a deselect clears selected, and a null caller listener is allowed.
        mOnItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(DeviceItem castDevice, boolean isSelected) {
                selected = isSelected ? castDevice : null;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(castDevice, isSelected);
                }
            }
        };
    }

    public void addDevice(DeviceItem device) {
        // Duplicates by equals are skipped, so a device reported twice stays one row.
        if (!devices.contains(device)) {
            devices.add(device);
            notifyItemInserted(devices.size() - 1);
        }
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new DeviceHolder(view, mOnItemSelectedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        DeviceItem device = devices.get(position);
        holder.setData(device, device.equals(selected));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
