/*
 * Shows a bottom sheet listing a video's playback sources and switches to the one tapped. The
 * first constructor copies the given sources and flags those whose vUrlType matches the current
 * type; onCreate sizes the window and binds that list to a RecyclerView adapter. A tap clears
 * every flag, requests the source's URL list with switchResource and closes the dialog. A
 * non-empty reply marks the item selected, posts the source with its URLs on EventBus and
 * refreshes the adapter. The static getters let the anonymous callbacks reach the dialog's fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.VideoResourceDialogAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.ChangeResourceBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import app.network.ApiResponse;
import app.network.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

public class ResourceDialog extends Dialog {

    public RecyclerView recyclerView;
    public VideoResourceDialogAdapter adapter;
    public List<VipTypeUrlName> resourceList = new ArrayList<>();
    public Context context;
    public VideoInfo videoInfo;


    /**
     * Every entry is added in input order and only matching ones are flagged. For example, sources
     * typed "1" and "2" with type "2" give two rows with the second selected. Flags already set on
     * other entries are kept, and type must be non-null because equals is called on it.
     */
    public ResourceDialog(@NonNull Context context, List<VipTypeUrlName> list, String type, VideoInfo videoInfo) {
        super(context, R.style.BottomDialog);
        // The window attributes are set here, before the dialog is shown, so the open animation
        // and bottom gravity apply on first display.
        getWindow().getAttributes().windowAnimations = R.style.BottomDialog11;  //添加动画

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true );
        this.context = context;
        resourceList.clear();
        this.videoInfo=videoInfo;
        // 遍历并构建资源列表
        for (VipTypeUrlName videoUrl : list) {
            // 检查vUrlType是否等于type
            if(type.equals(videoUrl.getvUrlType())){
                videoUrl.setSelect(true);
                resourceList.add(videoUrl);

            }else {
                resourceList.add(videoUrl);
            }
        }

    }

    /**
     * This form only styles the window: resourceList stays empty and videoInfo stays null, so
     * onCreate shows a count of 0 and no rows.
     */
    public ResourceDialog(@NonNull Context context, List<VideoUrl> list, int type) {
        super(context,R.style.BottomDialog);
        getWindow().getAttributes().windowAnimations = R.style.BottomDialog11;  //添加动画
//        设置窗体从底部升起
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true );
        this.context = context;





    }

    /**
     * Shows the loading box before the request. Every answer closes it; a non-success code also
     * shows the server message.
     */
    public void switchResource(VipTypeUrlName videoUrl,Context context){
        LoadingDialog.show(context); // 加载框
        // 实现切换播放资源的逻辑
        int vDetailId;

        // The detail id wins when present; otherwise the video's own id is used, e.g. detail id
        // null and id 57 sends vDetailId 57.
        if (videoInfo.getvDetailId() != null) {
            vDetailId=  videoInfo.getvDetailId();
        } else {
             vDetailId=  videoInfo.getId();
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("vDetailId", vDetailId);
        params.put("vUrlType", videoUrl.getvUrlType());


        RequestBuilder request = HttpClient.builder();
        request.url("dev_webvip/v1/typeNameList/getVideoUrlList");
        request.params(params);
        request.success(new JsonCallback<ApiResponse<List<vipVideoUrlList>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<vipVideoUrlList>> result) {





                        if (result.isSuccess()) {
                            LoadingDialog.dismiss();
                            // A success code with null or empty data leaves the item unselected,
                            // because onItemClick already cleared every flag, and the toast names
                            // the video and the id.
                            if(result.data!=null&&result.data.size()!=0){

                                BaseApplication.showToast("切换:【"+videoUrl.getTypeUrlName()+"】成功");
                                videoUrl.setSelect(true);// 设置选择
                                // 传递数据给activity
                                String s=" setUpdataList videoUrl="+videoUrl.toString();
                                ChangeResourceBean changeResourceBean=new ChangeResourceBean(videoUrl,result.data);
                                // Carries the chosen source and its URL list to whatever EventBus
                                // subscriber handles code 2002; the adapter refresh after it
                                // redraws the new selection.
                                EventBus.getDefault().post(new EventMessage(2002,changeResourceBean));
                                getAdapter(ResourceDialog.this).notifyDataSetChanged(); // 刷新列表以更新选中状态
                            }else {
                                BaseApplication.showToast(getVideoInfo(ResourceDialog.this).getVName()+"【"+vDetailId+"】获取视频数据库为空...请联系管理员");
                            }
                        } else {
                                LoadingDialog.dismiss();
                                BaseApplication.showToast(result.message);

                        }
                    }
                });
        request.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialog.dismiss();
                        BaseApplication.showToast("加载失败");
                    }
                });
        request.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog.dismiss();
                        BaseApplication.showToast("加载失败");
                    }
                });
        request.build().execute();


    }


    public static VideoInfo getVideoInfo(ResourceDialog resourceDialog) {

        return resourceDialog.videoInfo;
    }

    public static VideoResourceDialogAdapter getAdapter(ResourceDialog resourceDialog) {
        return resourceDialog.adapter;

    }

    /**
     * Returned as a raw List, so callers cast it back to List<VipTypeUrlName>.
     */
    public static List getResourceList(ResourceDialog resourceDialog) {
        return resourceDialog.resourceList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //window的父容器无法测量到自己的宽和高
        //解决: 在window布局创建好后 再去设置window的宽和高
        Window window = getWindow();
        //解决: 因为window作为dialog会有padding值,所以没有填充满屏幕(无法挨着两边)
        window.getDecorView().setPadding(0,0,0,0);
        //拿到LayoutParams
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen width, height of the content.
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity=Gravity.BOTTOM;
        window.setAttributes(attributes);

        setContentView(R.layout.dialog_resource_video);
        TextView tvResourceCount = findViewById(R.id.tv_resource_count);
        // The count is read once at creation; later list changes do not update this text.
        tvResourceCount.setText("共"+resourceList.size()+"个播放源选择");


        recyclerView = findViewById(R.id.rm_video_resource);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here, so getAdapter returns null until the dialog has been
        // created, and switchResource's refresh relies on that having happened.
        adapter = new VideoResourceDialogAdapter(resourceList);
        recyclerView.setAdapter(adapter);




        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the request, so if it fails or returns nothing, no
                // source appears selected.
                for (VipTypeUrlName item : (List<VipTypeUrlName>) getResourceList(ResourceDialog.this)) {
                    item.setSelect(false); // 取消所有选中状态
                }
                VipTypeUrlName videoUrl = (VipTypeUrlName) getResourceList(ResourceDialog.this).get(position);
                switchResource(videoUrl,getContext());
                // The dialog closes right after the request is issued. The loading box and toasts
                // come from the callbacks, which still reference this dialog's list and adapter.
                dismiss();



            }
        });

    }






}
