package cc.fenvatec.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.response.SortBean;

import com.qml.water.hrun.R;

/**
 * A row of LeftAdapter: the big sort's name, in the theme colour when it is the selected one; a tap
 * selects it.
 */
public class LeftViewHolder extends SimpleViewHolder<SortBean> {

    private final TextView tvName;

    public LeftViewHolder(View itemView, final LeftAdapter adapter) {
        super(itemView, adapter);
        tvName = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) adapter.setSelectedPosition(getAdapterPosition());
            }
        });
    }

    @Override
    public void refreshView(SortBean itemData) {
        tvName.setText(itemData.bigSortName);
        tvName.setSelected(itemData.isSelected);
        tvName.setTextColor(itemView.getResources().getColor(itemData.isSelected ? R.color.theme_color : R.color.black));
    }
}
