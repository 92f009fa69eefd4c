/*
 * Renders rooms as grid cells inside a vlayout DelegateAdapter. The item count is the value passed
 * to the constructor, not the list size, so one adapter can show just the first N rooms. Each bind
 * looks up the room at its position. bindGrid then loads the cover and avatar, sets the name and
 * nickname, and wires the cell's tap to the listener set through setGridCallback.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.response.RoomInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qml.water.hrun.R;

import app.util.GlideUtil;

import java.util.List;

public class LiveGridLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RoomInfo> mItemBeanList;
    /**
     * Replaced by the constructor's count, which must not exceed the size of mItemBeanList because
     * onBindViewHolder indexes the list with each position. For example, a count of 6 over a list
     * of 4 fails at position 4.
     */
    private int mCount = 1;
    private GridClickListener gridCallback;


    public LiveGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<RoomInfo> itemBeanList, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GridViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_video_live_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RoomInfo item = mItemBeanList.get(position);
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        bindGrid(gridViewHolder, item);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    /**
     * The cover goes through GlideUtil.loadCrossFade and the avatar through loadCircleImage. The
     * listener captures info, so a tap reports the room bound to that cell, and a rebind replaces
     * the listener.
     */
    private void bindGrid(GridViewHolder holder, final RoomInfo info) {
        GlideUtil.loadCrossFade(mContext,info.roomSrc, GridViewHolder.getPicture(holder));
        GlideUtil.loadCircleImage(mContext,info.avatar, GridViewHolder.getAttPicture(holder));
        GridViewHolder.getNameView(holder).setText(info.roomName);
        GridViewHolder.getNickNameView(holder).setText(info.nickname);
        GridViewHolder.getLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setGridCallback is called.
                if (gridCallback != null) {
                    gridCallback.onItemClick(info);
                }
            }
        });
    }

    public void setGridCallback(GridClickListener callback) {
        this.gridCallback = callback;
    }


    /**
     * Receives the room of the tapped cell.
     */
    public interface GridClickListener {
        void onItemClick(RoomInfo data);
    }


    /**
     * Looks up the cell's views once per inflation, so binding needs no repeated findViewById
     * calls. The static getters just return these fields.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView picture;
        public TextView nameView;
        public TextView nickNameView;
        public ImageView attPicture;

        public GridViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.ll_ll);
            picture = view.findViewById(R.id.im_info_pic);
            nameView = view.findViewById(R.id.tv_room_info_name);
            nickNameView = view.findViewById(R.id.tv_room_info_nick_name);

            attPicture = view.findViewById(R.id.im_room_info_att_pic);
        }

        public static LinearLayout getLayout(GridViewHolder holder) {
            return holder.layout;
        }

        public static ImageView getPicture(GridViewHolder holder) {
            return holder.picture;
        }

        public static TextView getNameView(GridViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNickNameView(GridViewHolder holder) {
            return holder.nickNameView;
        }

        public static ImageView getAttPicture(GridViewHolder holder) {
            return holder.attPicture;
        }
    }

}
