/*
 * Lists groups parsed from the notice returned by ChannelUtil.getNotice and opens an external
 * app's join-group page when an entry is tapped. The constructor calls initViews, which fills
 * qqGroups, binds it to a QQqunAdapter and wires the close text to dismiss the dialog. parseGroups
 * turns the notice content into QqGroup objects. The click handler passes the tapped group's
 * number to joinQqGroup.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.QQqunAdapter;
import cc.fenvatec.bean.response.NoticeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import app.util.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

public class QQqunDialog extends BaseDialogView {
    public QQqunDialog(Context context) {
        super(context);
        initViews();
    }


    @Override
    public int getLayoutId() {
        return R.layout.qun_dialog;
    }

    public List<QqGroup> qqGroups = new ArrayList<>();

    public final void initViews() {
        // Cleared first, so calling initViews again does not duplicate entries; with no notice the
        // list stays empty.
        qqGroups.clear();
        NoticeBean bean = ChannelUtil.getNotice();
        if(bean!=null)
        {
            qqGroups.addAll(parseGroups(bean));
        }
        BaseQuickAdapter<QqGroup, BaseViewHolder> qqGroupAdapter = new QQqunAdapter(qqGroups);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_qun);
        TextView closeView = dialog.findViewById(R.id.tv_update);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(qqGroupAdapter);
        qqGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QqGroup group = qqGroups.get(position);
                // The group number serves as the key appended to the deep link.
                joinQqGroup(group.groupNumber);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * 呼起手Q加群界面
     *
     * @param key 群key
     * @return 是否成功呼起
     */
    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended without URL encoding to the end of a fixed deep-link URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If startActivity throws for any reason, the catch below returns false instead of
            // crashing.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    public class QqGroup {
        public String name;
        public String groupNumber;

        public QqGroup(String name, String groupNumber) {
            this.name = name;
            this.groupNumber = groupNumber;
        }
    }

    // 解析字符串并创建 QQ 群对象列表
    public final List<QqGroup> parseGroups(NoticeBean bean) {
        List<QqGroup> groups = new ArrayList<>();
        // bean.content must be non-null. For example, "A,123#B" splits into "A,123" and "B"; "B"
        // has one part and is skipped, which leaves one group named A with number 123. Anything
        // after a second comma is ignored.
        String[] groupStrings = bean.content.split("#"); // 按 # 分割字符串

        for (String groupString : groupStrings) {
            String[] parts = groupString.split(",");
            if (parts.length < 2) continue; // 没有群号的段不是群
            String groupName = parts[0]; // QQ 群名称
            String groupId = parts[1]; // QQ 群号码
            groups.add(new QqGroup(groupName, groupId)); // 创建 QQ 群对象并添加到列表中
        }
        return groups;
    }
}
