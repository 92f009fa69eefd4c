/*
 * A DelegateAdapter.Adapter that contributes no rows. It reports zero items and supplies no layout
 * helper or view holders, so it can fill a slot in a delegate list without drawing anything.
 */
package cc.fenvatec.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * describe: 占位Adapter
 */
public class PlaceholderAdapter extends DelegateAdapter.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return null;
    }


}
