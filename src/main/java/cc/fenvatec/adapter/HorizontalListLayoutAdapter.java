/*
 * Supplies one vlayout section: a source-line title, an episode label and a horizontal
 * RecyclerView of vipVideoUrlList items drawn by HorizontalListViewAdapter. The constructors copy
 * one source's items into vipVideoUrlLists, clamp memoryIndex to the list and mark that item
 * selected. The first bind then posts a play event for that item over EventBus.
 * previousIsSelectIndex holds the selected index and is shared by the item click handler, the
 * reverse button, updataIndex and updataData, which move the isSelect flag to it. updataIndex and
 * updataData use horizontalListViewHolder and horizontalListViewAdapter, so they rely on
 * onBindViewHolder having run first.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.advert.bean.VideoSourceInfo;

import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.ChangeResourceBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qml.water.hrun.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalListLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    /**
     * Always one row: the whole strip is a single item of the delegate adapter.
     */
    private int mCount = 1;

    private LayoutHelper mLayoutHelper;

    private HorizontalListCallback horizontalListCallback;

    /**
     * Title of the current source line, shown inside 【】 brackets; updataData replaces it.
     */
    private String lineName;
    /**
     * Both values are passed along in every JxBean and VideoUrl event posted for this source.
     */
    private String jxUrl;
    private String jxUrl2;

    public HorizontalListViewHolder horizontalListViewHolder;
    public HorizontalListViewAdapter horizontalListViewAdapter;
    /**
     * Handed to HorizontalListViewAdapter at bind time; reversing and updating change this list in
     * place and then notify that adapter.
     */
    public List<vipVideoUrlList> vipVideoUrlLists = new ArrayList<>();
    public VideoInfo videoInfo;
    /**
     * Source type id that getStringName matches against the urlType entries.
     */
    private int typeId;
    public int resourcePosition;
    /**
     * True while the list is shown reversed. The reverse button toggles it, updataData resets it
     * to false, and the 1003 event carries it.
     */
    public boolean isChange;
    /**
     * Index of the selected episode in vipVideoUrlLists, in the list's current order.
     */
    public int previousIsSelectIndex = 0;
    /**
     * Starting selection; the constructors set it to 0 when it is past the end of the list.
     */
    public int memoryIndex;
    /**
     * Limits the initial play event to the first bind, since onBindViewHolder can run again on
     * rebinds.
     */
    private boolean autoPlayPosted;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Kept in a field so updataIndex, updataData and hideLoading can reach the views outside
        // binding.
        horizontalListViewHolder = (HorizontalListViewHolder) holder;
        bindHorizontalList(horizontalListViewHolder);
    }

    @Override
    public int getItemCount() {
        return this.mCount;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalListViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.video_infor_list, parent, false));
    }


    /**
     * Builds the section from the source at resourcePosition in videoUrls. With a null or empty
     * videoUrls nothing is copied, and lineName, the jx URLs and typeId keep their defaults.
     */
    public HorizontalListLayoutAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoUrl> videoUrls, VideoInfo videoInfo, int resourcePosition, int memoryIndex) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.videoInfo = videoInfo;
        this.resourcePosition = resourcePosition;
        this.memoryIndex = memoryIndex;
        if (null != videoUrls && videoUrls.size() != 0) {
            vipVideoUrlLists.clear();
            vipVideoUrlLists.addAll(videoUrls.get(resourcePosition).vipVideoUrlLists);
            // For a 3-item list, memoryIndex 2 gives 3-1-2 = 0 and is kept, while memoryIndex 5
            // gives -3 and falls back to 0.
            if ((vipVideoUrlLists.size() - 1 - memoryIndex) >= 0) {
                this.memoryIndex = memoryIndex;
            } else {
                this.memoryIndex = 0;
            }
            // An empty episode list for that source has nothing to select.
            if (vipVideoUrlLists.size() != 0) {
                vipVideoUrlLists.get(this.memoryIndex).isSelect = true;
            }
            this.jxUrl = videoUrls.get(resourcePosition).jxUrl;
            this.jxUrl2 = videoUrls.get(resourcePosition).jxUrl2;
            this.lineName = videoUrls.get(resourcePosition).tile;
            this.typeId = videoUrls.get(resourcePosition).typeId;
        }
    }

    /**
     * Same steps as the other constructor, but the items come from an explicit list and the line
     * data from a VipTypeUrlName. typeId is parsed from the vUrlType string with Integer.valueOf,
     * which throws NumberFormatException on non-numeric text.
     */
    public HorizontalListLayoutAdapter(Context mContext, LayoutHelper mLayoutHelper, VipTypeUrlName vipTypeUrlName, List<vipVideoUrlList> vipVideoUrlLists, VideoInfo videoInfo, int resourcePosition, int memoryIndex) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.videoInfo = videoInfo;
        this.resourcePosition = resourcePosition;
        this.memoryIndex = memoryIndex;
        if (null != vipVideoUrlLists && vipVideoUrlLists.size() != 0) {
            this.vipVideoUrlLists.clear();
            this.vipVideoUrlLists.addAll(vipVideoUrlLists);
            if ((this.vipVideoUrlLists.size() - 1 - memoryIndex) >= 0) {
                this.memoryIndex = memoryIndex;
            } else {
                this.memoryIndex = 0;
            }
            if (this.vipVideoUrlLists.size() != 0) {
                this.vipVideoUrlLists.get(this.memoryIndex).isSelect = true;
            }
            this.jxUrl = vipTypeUrlName.getJxApi();
            this.jxUrl2 = vipTypeUrlName.getJxApi2();
            this.lineName = vipTypeUrlName.getTypeUrlName();
            this.typeId = Integer.valueOf(vipTypeUrlName.getvUrlType());
        }
    }

    /**
     * Runs on each bind and creates a fresh LinearLayoutManager, a new inner adapter over the
     * shared list and new click listeners. Selection state therefore survives only through the
     * outer fields.
     */
    private void bindHorizontalList(HorizontalListViewHolder holder) {
        HorizontalListViewHolder.getLineText(holder).setText("【" + lineName + "】");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设计动画
        HorizontalListViewHolder.getRecyclerView(holder).setLayoutManager(layoutManager);
        // Items slide in with slide_in_bottom when the list lays out its children.
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(this.mContext, R.anim.slide_in_bottom));
        HorizontalListViewHolder.getRecyclerView(holder).setLayoutAnimation(controller);
        // Replaces the field on each bind, so the click handlers and update methods reach the
        // latest inner adapter through it.
        horizontalListViewAdapter = new HorizontalListViewAdapter(vipVideoUrlLists);
        HorizontalListViewHolder.getRecyclerView(holder).setAdapter(horizontalListViewAdapter);
        // Posts event 2000 with the JxBean for memoryIndex so the selected episode starts without
        // a tap. previousIsSelectIndex is set first so that a later click clears the right item.
        if (!autoPlayPosted && this.vipVideoUrlLists != null && this.vipVideoUrlLists.size() != 0) {
            autoPlayPosted = true;
            previousIsSelectIndex = memoryIndex;
            EventBus.getDefault().post(new EventMessage(2000, new JxBean(this.jxUrl, this.jxUrl2, this.vipVideoUrlLists.get(memoryIndex).vUrl, this.vipVideoUrlLists.get(memoryIndex).vTitle, memoryIndex, this.vipVideoUrlLists.get(memoryIndex).gfUrl)));
        }
        horizontalListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tapped item, then clears the previous one unless it is the same
                // item. Tapping the selected item again leaves it selected and still posts the
                // events.
                HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(position).isSelect = true;
                HorizontalListLayoutAdapter.this.horizontalListViewAdapter.notifyItemChanged(position);
                //上一个
                if (position != previousIsSelectIndex) {
                    HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    HorizontalListLayoutAdapter.this.horizontalListViewAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                previousIsSelectIndex = position;
                BaseApplication.showToast("开始播放:" + HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(position).vTitle);
                // Event 3006, with no payload, is posted before the 2000 play event for the tapped
                // item.
                EventBus.getDefault().post(new EventMessage(3006, null));
                EventBus.getDefault().post(new EventMessage(2000, new JxBean(jxUrl, jxUrl2, HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(position).vUrl, HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(position).vTitle, previousIsSelectIndex, HorizontalListLayoutAdapter.this.vipVideoUrlLists.get(position).gfUrl)));
            }
        });
        HorizontalListViewHolder.getCountText(holder).setText(getStringName(videoInfo, typeId));
        HorizontalListViewHolder.getCountText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the list in its current order, the selected index and the reversed flag as
                // a VideoUrl under code 1003.
                EventBus.getDefault().post(new EventMessage(1003, new VideoUrl(jxUrl, jxUrl2, HorizontalListLayoutAdapter.this.vipVideoUrlLists, typeId, HorizontalListLayoutAdapter.this.previousIsSelectIndex, HorizontalListLayoutAdapter.this.isChange)));
            }
        });
        //反转
        HorizontalListViewHolder.getChangeImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reversing moves index i to size-1-i, so the selected index is mirrored to follow
                // its item: with 10 items, index 2 becomes 10-1-2 = 7.
                Collections.reverse(vipVideoUrlLists);
                previousIsSelectIndex = vipVideoUrlLists.size() - 1 - previousIsSelectIndex;
                // The icon shows the order: icon_vdieo_s_48 for the original order,
                // icon_video_d_48 while reversed.
                if (isChange) {
                    HorizontalListViewHolder.getChangeImage(holder).setImageResource(R.drawable.icon_vdieo_s_48);
                    isChange = false;
                } else {
                    HorizontalListViewHolder.getChangeImage(holder).setImageResource(R.drawable.icon_video_d_48);
                    isChange = true;
                }
                horizontalListViewAdapter.notifyDataSetChanged();
            }
        });
        // Brings the selected item into view after binding.
        HorizontalListViewHolder.getRecyclerView(horizontalListViewHolder).scrollToPosition(previousIsSelectIndex);
    }

    public void setHorizontalListCallback(HorizontalListCallback horizontalListCallback) {
        this.horizontalListCallback = horizontalListCallback;
    }

    public interface HorizontalListCallback {
    }

    /**
     * Returns the remake of the first VideoSourceInfo in the vRemake JSON whose urlType equals
     * type. It returns the default label when vRemake is null or no entry matches. For example,
     * with entries of urlType 3 and 7 and type 7, the second entry's remake is returned.
     */
    public String getStringName(VideoInfo videoInfo, int type) {
        String str = "选集";
        if (videoInfo.getvRemake() != null) {
            List<VideoSourceInfo> recommendVideoInfos = new Gson().fromJson(videoInfo.getVRemake(), new TypeToken<List<VideoSourceInfo>>() {
            }.getType());
            for (VideoSourceInfo videoSourceInfo : recommendVideoInfos) {
                if (type == videoSourceInfo.urlType) {
                    str = videoSourceInfo.remake;
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Moves the selection to position, notifying only the old and new rows, then scrolls to it.
     * position must be a valid index in the list's current order.
     */
    public void updataIndex(int position) {
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
        horizontalListViewAdapter.notifyItemChanged(previousIsSelectIndex);
        previousIsSelectIndex = position;
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;
        horizontalListViewAdapter.notifyItemChanged(previousIsSelectIndex);
        HorizontalListViewHolder.getRecyclerView(horizontalListViewHolder).scrollToPosition(previousIsSelectIndex);
    }

    /**
     * Swaps in a new source's episode list and line data, keeping the same selected index when it
     * still fits.
     */
    public void updataData(ChangeResourceBean changeResourceBean) {
        // Clears the old item's flag before the list is emptied, while previousIsSelectIndex still
        // points into it.
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
        vipVideoUrlLists.clear();
        vipVideoUrlLists.addAll(changeResourceBean.vipVideoUrlLists);
        this.jxUrl = changeResourceBean.vipTypeUrlName.getJxApi();
        this.jxUrl2 = changeResourceBean.vipTypeUrlName.getJxApi2();
        this.lineName = changeResourceBean.vipTypeUrlName.getTypeUrlName();
        this.typeId = Integer.valueOf(changeResourceBean.vipTypeUrlName.getvUrlType());
        // The labels are refreshed only when a row has been bound.
        if (horizontalListViewHolder != null) {
            HorizontalListViewHolder.getLineText(horizontalListViewHolder).setText("【" + lineName + "】");
            HorizontalListViewHolder.getCountText(horizontalListViewHolder).setText(getStringName(videoInfo, typeId));
        }
        // Selected index 4 survives a 6-item list (6-1-4 = 1) but not a 3-item list (3-1-4 = -2),
        // which takes the else branch.
        if (vipVideoUrlLists.size() != 0 && vipVideoUrlLists.size() - 1 - previousIsSelectIndex >= 0) {
            vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;

            HorizontalListViewHolder.getRecyclerView(horizontalListViewHolder).scrollToPosition(previousIsSelectIndex);
            // Plays the newly selected item only when the bean's isPlay is set.
            if (changeResourceBean.isPlay) {
                BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(previousIsSelectIndex).vTitle);
                EventBus.getDefault().post(new EventMessage(2000, new JxBean(this.jxUrl, this.jxUrl2, this.vipVideoUrlLists.get(previousIsSelectIndex).vUrl, this.vipVideoUrlLists.get(previousIsSelectIndex).vTitle, previousIsSelectIndex, this.vipVideoUrlLists.get(previousIsSelectIndex).gfUrl)));
            }
            // The new list is shown in its original order, so the reversed flag and icon are reset
            // on both branches.
            horizontalListViewAdapter.notifyDataSetChanged();
            isChange = false;
            HorizontalListViewHolder.getChangeImage(horizontalListViewHolder).setImageResource(R.drawable.icon_vdieo_s_48);
            return;
        } else {
            // Falls back to the first item. With an empty new list nothing is selected and
            // previousIsSelectIndex keeps its old value.
            if (vipVideoUrlLists.size() != 0) {
                previousIsSelectIndex = 0;
                vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;
                HorizontalListViewHolder.getRecyclerView(horizontalListViewHolder).scrollToPosition(previousIsSelectIndex);
                if (changeResourceBean.isPlay) {
                    BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(previousIsSelectIndex).vTitle);
                    EventBus.getDefault().post(new EventMessage(2000, new JxBean(this.jxUrl, this.jxUrl2, this.vipVideoUrlLists.get(previousIsSelectIndex).vUrl, this.vipVideoUrlLists.get(previousIsSelectIndex).vTitle, previousIsSelectIndex, this.vipVideoUrlLists.get(previousIsSelectIndex).gfUrl)));
                }
            }
        }
        horizontalListViewAdapter.notifyDataSetChanged();
        isChange = false;
        HorizontalListViewHolder.getChangeImage(horizontalListViewHolder).setImageResource(R.drawable.icon_vdieo_s_48);
    }

    /**
     * Hides the loading layout 800 ms later through postDelayed on that view. It does nothing
     * before a row has been bound.
     */
    public void hideLoading() {
        if (horizontalListViewHolder != null) {

            HorizontalListViewHolder.getLoadingLayout(horizontalListViewHolder).postDelayed(new Runnable() {
                @Override
                public void run() {
                    HorizontalListViewHolder.getLoadingLayout(horizontalListViewHolder).setVisibility(View.GONE);
                }
            }, 800);
        }


    }

    /**
     * Looks up the row's views once at creation; the static getters return these fields.
     */
    public static class HorizontalListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView countText;
        public TextView lineText;
        public ImageView changeImage;
        public LinearLayout loadingLayout;

        public HorizontalListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.rv_xj_video_infor);
            this.countText = itemView.findViewById(R.id.tv_xj_jushu);
            this.lineText = itemView.findViewById(R.id.tv_xj_line);
            this.loadingLayout = itemView.findViewById(R.id.ll_xj_lodding);
            this.changeImage = itemView.findViewById(R.id.im_xj_change);
        }

        public static RecyclerView getRecyclerView(HorizontalListLayoutAdapter.HorizontalListViewHolder holder) {
            return holder.recyclerView;
        }

        public static TextView getCountText(HorizontalListLayoutAdapter.HorizontalListViewHolder holder) {
            return holder.countText;
        }

        public static TextView getLineText(HorizontalListLayoutAdapter.HorizontalListViewHolder holder) {
            return holder.lineText;
        }

        public static ImageView getChangeImage(HorizontalListLayoutAdapter.HorizontalListViewHolder holder) {
            return holder.changeImage;
        }

        public static LinearLayout getLoadingLayout(HorizontalListLayoutAdapter.HorizontalListViewHolder holder) {
            return holder.loadingLayout;
        }
    }
}
