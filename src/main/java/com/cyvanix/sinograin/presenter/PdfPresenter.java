package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiService;
import com.cyvanix.sinograin.ui.activity.PDFActivity;

import d.a.d0.e_2;
import g.d0;

import java.io.IOException;

public class PdfPresenter extends MvpPresenter<PDFActivity> {
    private ApiService apiService;

    /**
     * The service comes from the caller rather than from ApiServiceProvider.
     */
    public PdfPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * hideLoading runs before the body is read. If reading throws IOException, the exception is
     * only printed and the view's loadPdf is not called.
     */
    private void showPdfBytes(d0 msgBaseModel){
        try {
            getV().hideLoading();
            byte[] bytes = msgBaseModel.a();
            getV().loadPdf(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success and failure both reach the view through invoke. A failure is wrapped and shown as a
     * retry view.
     */
    public void loadPdf(String url) {
        apiService.downloadFile(url)
                .a(getV().bindToLifecycle())
                .a(i_2.e())
                .a(new e_2<d0>() {
                    @Override
                    public void accept(final d0 responseBody) {
                        invoke(new ViewAction<PDFActivity>() {
                            @Override
                            public void apply(PDFActivity view) {
                                showPdfBytes(responseBody);
                            }
                        });

                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        invoke(new ViewAction<PDFActivity>() {
                            @Override
                            public void apply(PDFActivity view) {
                                getV().setRetryView(new f_2(throwable,5));
                            }
                        });
                    }
                });
    }
}
