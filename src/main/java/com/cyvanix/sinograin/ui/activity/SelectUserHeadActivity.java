/*
 * Lets the user pick a new avatar image and previews it. On submit it uploads the file, then sends
 * the returned value in a second request that updates the user's header image. Both requests run
 * in one chain bound to the activity lifecycle; a loading dialog appears when the subscriber
 * starts and is dismissed when the chain ends. Cancelling the dialog disposes the subscriber. On
 * success the activity returns the local image path to its caller as the "path" extra with
 * RESULT_OK, and onSubmit refuses to send until onSelectImage has set a path.
 */
package com.cyvanix.sinograin.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.chat.StringUtil;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.UpdateUserHeader;
import com.cyvanix.sinograin.session.ImagePicker;
import com.cyvanix.sinograin.upload.RequestBodies;
import com.cyvanix.sinograin.upload.RequestParams;
import com.cyvanix.sinograin.progress.ProgressRequestBody;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import okhttp3.RequestBody;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.List;

public class SelectUserHeadActivity extends BaseActivity {


    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    /**
     * Set only by a successful pick; onSubmit checks it and onSuccess returns it.
     */
    private String imagePath;
    /**
     * Kept as a field so the dialog's cancel listener can dispose it.
     */
    private cn.droidlover.xdroidmvp.net.ApiSubscriber<MsgBaseModel> uploadObserver;
    private QMUITipDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_user_head;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改头像");
        String url = getIntent().getStringExtra("url");
        // Shows the current avatar when the caller passed a non-empty url.
        if(!StringUtil.isEmpty(url)){
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imgHeader, url, null);
        }
    }

    public void onSelectImage(View view) {
        getSelectImageManager().pickImages(this, 100, new ImagePicker.ResultCallback<List<String>>() {
            @Override
            public void onResult(List<String> images) {
                // An empty or missing result keeps any earlier selection and only shows a toast.
                if (!ListUtils.isNotEmpty(images)) {
                    toast("请选择照片");
                    return;
                }

                // Only the first picked image is used, and the preview is loaded from the local
                // file.
                imagePath = images.get(0);
                cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadFile(imgHeader, new File(imagePath), null);

            }
        });

    }

    public void onSubmit(View view) {
        if (StringUtils.isNullOrEmpty(imagePath)) {
            toast("请选择头像！");
            return;
        }
        RequestParams rp = new RequestParams();
        // The file is sent under the form field name "Filedata".
        rp.put("Filedata", new File(imagePath));
        RequestBody rb =
                RequestBodies.create(rp, false, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(final long contentLength, final long completedLength, final long progress) {

                    }
                });
        uploadObserver = new cn.droidlover.xdroidmvp.net.ApiSubscriber<MsgBaseModel>()
        {
            @Override
            protected void onFail(NetError e) {
                toast(e.getMessage());
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The dialog appears when the subscription starts, before the upload is sent.
                showUploadingDialog();

            }

            @Override
            protected void onSuccess(MsgBaseModel msgBaseModel) {
                // Receives the result of the second request, so by now both the upload and the
                // header update have succeeded.
                toast("上传成功");
                Intent intent = new Intent();
                intent.putExtra("path", imagePath);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        };

        // Upload the image first, then update the user's header with the returned address
        ApiServiceProvider.getInstance().getProdService().uploadFile(rb)
                .compose(XApi.getApiTransformer())
                .compose(bindToLifecycle())
                .compose(XApi.getScheduler())
                .flatMap(new Function<MsgBaseModel<String>, Publisher<MsgBaseModel>>() {
                    @Override
                    public Publisher<MsgBaseModel> apply(final MsgBaseModel<String> stringImageReportModel) throws Exception {
                        // The data from the upload response goes into UpdateUserHeader as the new
                        // image value.
                        return ApiServiceProvider.getInstance().getProdService().updateUserImage(new UpdateUserHeader(stringImageReportModel.getData()))
                                .compose(XApi.getApiTransformer())
                                .compose(bindToLifecycle())
                                .compose(XApi.getScheduler());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the dialog closes in
                        // every case.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                })
                .subscribe(uploadObserver);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public Object newP() {
        // Returns no presenter; this screen makes its network calls directly.
        return null;
    }

    /**
     * The caller receives the chosen path in onActivityResult under this request code.
     */
    public static void start(Activity activity, String  destUrl,int requestCode) {
        Intent intent = new Intent(activity, SelectUserHeadActivity.class);
        intent.putExtra("url",destUrl);
        activity.startActivityForResult(intent, requestCode);
    }


    private void showUploadingDialog() {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setTipWord("上传中");
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        // A new dialog is created for each submit and stored so that doFinally can dismiss it.
        loadingDialog = builder.create();
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Disposing stops whichever request in the chain is still running, and doFinally
                // then dismisses the dialog.
                uploadObserver.dispose();
            }
        });
        loadingDialog.show();
    }
}
