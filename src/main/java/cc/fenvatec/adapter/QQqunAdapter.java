/*
 * Shows each QQqunDialog.QqGroup as one item_qun_type row, with the group's name field set as the
 * text of tv_qq_name. The list passed in may be null.
 */
package cc.fenvatec.adapter;

import androidx.annotation.Nullable;

import cc.fenvatec.ui.dialog.QQqunDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class QQqunAdapter extends BaseQuickAdapter<QQqunDialog.QqGroup, BaseViewHolder> {

    public QQqunAdapter(@Nullable List<QQqunDialog.QqGroup> data) {
        super(R.layout.item_qun_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QQqunDialog.QqGroup item) {
        helper.setText(R.id.tv_qq_name, item.name);
    }
}
