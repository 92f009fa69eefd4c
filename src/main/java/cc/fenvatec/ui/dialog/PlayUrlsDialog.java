/*
 * Shows one source's episode list as a grid in a panel pinned to the top end edge of the window
 * and lets the user pick an episode. The constructor takes the episode list, the chosen source,
 * the full source list and the index currently marked, and initData builds the RecyclerView from
 * them. A tap changes the isSelect flags on the shared list so that the tapped item is marked and
 * the old one is cleared. It then shows a toast and posts two EventMessage objects through
 * EventBus, both carrying the new index.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.ItemPlayUrlsAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Side panel listing the episodes of one source. Tapping an item moves the selection mark and
 * posts two EventMessage objects through EventBus.
 */
public class PlayUrlsDialog extends BaseDialogFragment {
    /**
     * Index into vipVideoUrlLists of the item whose isSelect flag the click handler will clear on
     * the next tap; it must be a valid position in that list, because the handler reads it without
     * a range check.
     */
    public int previousIsSelectIndex;//上一个选择的集数
    private List<vipVideoUrlList> vipVideoUrlLists;
    private List<VipTypeUrlName> vipTypeUrlNames;
    private VipTypeUrlName vipTypeUrlName;

    public PlayUrlsDialog(List<vipVideoUrlList> vipVideoUrlLists, VipTypeUrlName vipTypeUrlName,List<VipTypeUrlName> vipTypeUrlNames, int previousIsSelectIndex) {
        this.vipTypeUrlName = vipTypeUrlName;
        this.vipTypeUrlNames = vipTypeUrlNames;
        this.previousIsSelectIndex = previousIsSelectIndex;
        this.vipVideoUrlLists = vipVideoUrlLists;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input; at
        // density 2.75, 4 dp gives 11.5, which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initData() {
        super.initData();
        RecyclerView recyclerView = mRootView.findViewById(R.id.rvSelectWorks);
        GridLayoutManager layoutManager = null;

        // Column count: three when there is no source list, one when the first episode's itemType
        // is 1, and three otherwise.
        if (vipTypeUrlNames == null || vipTypeUrlNames.size() == 0) {
            layoutManager = new GridLayoutManager(mActivity, 3);
        } else if (vipVideoUrlLists.get(0).getItemType() == 1) {
            layoutManager = new GridLayoutManager(mActivity, 1);
        }else {
            layoutManager = new GridLayoutManager(mActivity, 3);
        }

        // Spacing is given in dp and converted, so the gap scales with screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(dip2px(getContext(), 4)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        ItemPlayUrlsAdapter itemAdapter = new ItemPlayUrlsAdapter(vipVideoUrlLists);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is marked before the old one is cleared, so tapping the item
                // that is already marked leaves it marked and only redraws that row.
                vipVideoUrlLists.get(position).isSelect = true;
                adapter.notifyItemChanged(position);
                if (position != previousIsSelectIndex) {
                    // 重置上一个选集展示的
                    vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    itemAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                // Updated before posting, so both events carry the tapped position and the next
                // tap clears this item.
                previousIsSelectIndex = position;

                //让主界面播放新的选集
                BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(position).vTitle);
                EventBus.getDefault().post(new EventMessage(2005, previousIsSelectIndex));
                // Event 2000 carries a JxBean built from the source's two JxApi values and the
                // tapped episode's vUrl, vTitle, index and gfUrl.
                EventBus.getDefault().post(new EventMessage(2000, new JxBean(
                        vipTypeUrlName.getJxApi(), vipTypeUrlName.getJxApi2(),vipVideoUrlLists.get(position).vUrl, vipVideoUrlLists.get(position).vTitle, previousIsSelectIndex,vipVideoUrlLists.get(position).gfUrl)));
            }
        });
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The panel is anchored at the top end corner with full height, and its width is half of
        // mWidthAndHeight[0].
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        mWindow.setWindowAnimations(R.style.RightAnimation);
        mWindow.setLayout(mWidthAndHeight[0] / 2, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_play_list;
    }

}
