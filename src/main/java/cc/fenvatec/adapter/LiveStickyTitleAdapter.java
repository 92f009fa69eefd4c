/*
 * Draws a single section header row for a live home section inside a vlayout DelegateAdapter. On
 * bind it shows the section name from homeVO and shows or hides the more link according to
 * homeVO.isMore. Tapping that link hands the same homeVO to the listener set through
 * setMoreCallback. The header always reports exactly one item.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.LiveHomeNewVO;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qml.water.hrun.R;

public class LiveStickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private LiveHomeNewVO homeVO;
    private int mCount = 1;
    private MoreClickListener moreCallback;


    public LiveStickyTitleAdapter(Context context, LayoutHelper layoutHelper, LiveHomeNewVO homeVO) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.homeVO = homeVO;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
        // Visibility is set both ways because the holder may be reused. homeVO must be non-null
        // here.
        if (homeVO.isMore)

            StickyViewHolder.getMoreView(stickyViewHolder).setVisibility(View.VISIBLE);
        else
            StickyViewHolder.getMoreView(stickyViewHolder).setVisibility(View.GONE);
        // The listener is attached whatever the visibility; a GONE view is not shown and so cannot
        // be tapped.
        StickyViewHolder.getMoreView(stickyViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored if no callback is registered.
                if (moreCallback != null) {
                    moreCallback.onMoreClick(homeVO);
                }
            }
        });
        StickyViewHolder.getTitle(stickyViewHolder).setText(homeVO.homeName);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    /**
     * Caches the title and more views found in home_recommend; the static getters return these
     * fields.
     */
    public static class StickyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView moreView;

        public StickyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.valyout_sticky_title);
            moreView = view.findViewById(R.id.tv_more);

        }

        public static TextView getMoreView(StickyViewHolder holder) {
            return holder.moreView;
        }

        public static TextView getTitle(StickyViewHolder holder) {
            return holder.title;
        }
    }


    public void setMoreCallback(MoreClickListener callback) {
        this.moreCallback = callback;
    }

    /**
     * Receives the section whose more link was tapped.
     */
    public interface MoreClickListener {
        void onMoreClick(LiveHomeNewVO data);
    }
}
