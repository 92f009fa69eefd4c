/*
 * Shows one discovered cast device in a list row, with a name, a description and a checkbox, and
 * reports the user's check changes to the adapter's listener. Tapping the row toggles the
 * checkbox, which fires onCheckedChanged. setData raises mBinding around its own setChecked, so
 * rebinding a recycled row reports nothing.
 */
package cc.fenvatec.toupin.dlan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qml.water.hrun.R;

import com.dlna.cast.manager.entity.DeviceItem;

public class DeviceHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView name;
    private TextView description;
    private CheckBox selector;

    private DeviceAdapter.OnItemSelectedListener mOnItemSelectedListener;
    private DeviceItem castDevice;

    // Set while binding so programmatic checkbox changes don't notify the listener
    private boolean mBinding = false;

    public DeviceHolder(View itemView, DeviceAdapter.OnItemSelectedListener listener) {
        super(itemView);
        mOnItemSelectedListener = listener;
        itemView.setOnClickListener(this);
        name = itemView.findViewById(R.id.device_name);
        description = itemView.findViewById(R.id.device_description);
        selector = itemView.findViewById(R.id.device_selector);
        selector.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mOnItemSelectedListener != null && !mBinding) {
            // castDevice is whatever setData stored last, so the report always names the device
            // currently bound to this row.
            mOnItemSelectedListener.onItemSelected(castDevice, isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        // Row taps go through the checkbox instead of calling the listener directly, so taps and
        // checkbox touches report through one callback.
        selector.setChecked(!selector.isChecked());
    }

    public void setData(DeviceItem castDevice, boolean checked) {
        mBinding = true;
        this.castDevice = castDevice;
        name.setText(castDevice.getName());
        description.setText(castDevice.getDescription());
        selector.setChecked(checked);
        // Clearing the flag after setChecked lets later user toggles be reported again.
        mBinding = false;
    }
}
