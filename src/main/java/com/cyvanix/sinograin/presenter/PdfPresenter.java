/*
 * Downloads a file by URL and hands its raw bytes to the PDF activity for display. The ApiService
 * comes in through the constructor. loadPdf subscribes to its downloadFile call, bound to the
 * view's lifecycle; showPdfBytes reads each reply in full, and any error is wrapped as a NetError
 * for the retry view. No API transformer is applied and no result code is read; the body is used
 * as it arrives.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiService;
import com.cyvanix.sinograin.ui.activity.PDFActivity;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

import java.io.IOException;

public class PdfPresenter extends MvpPresenter<PDFActivity> {
    private ApiService apiService;

    public PdfPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    private void showPdfBytes(ResponseBody msgBaseModel){
        try {
            getV().hideLoading();
            // hideLoading has already run, so if bytes() throws an IOException the loading
            // indicator is gone, the stack trace is printed, and the view's loadPdf is never
            // called.
            byte[] bytes = msgBaseModel.bytes();
            getV().loadPdf(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadPdf(String url) {
        apiService.downloadFile(url)
                .compose(getV().<ResponseBody>bindToLifecycle())
                .compose(XApi.<ResponseBody>getScheduler())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) {
                        invoke(new ViewAction<PDFActivity>() {
                            @Override
                            public void apply(PDFActivity view) {
                                // Both the success and error paths go through invoke before
                                // touching the view.
                                showPdfBytes(responseBody);
                            }
                        });

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        invoke(new ViewAction<PDFActivity>() {
                            @Override
                            public void apply(PDFActivity view) {
                                // The throwable is wrapped in a NetError with the fixed value 5,
                                // so the same setRetryView used with NetError elsewhere can take
                                // it.
                                getV().setRetryView(new NetError(throwable,5));
                            }
                        });
                    }
                });
    }
}
