/*
 * Shows a certificate and lets the user save it as an image. initData binds the views, waits for
 * the first pre-draw to record the measured sizes of the logo, seal and background images, and
 * only then asks the presenter for the certificate. fillCertificate sets the texts.
 * buildImageRequests returns one cold Flowable per image URL present: each downloads the file at
 * the recorded size and loads it into its view on the main thread. Tapping the container renders
 * certificateRoot to a bitmap and saves it through CacheUtils.
 */
package com.cyvanix.sinograin.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.CertificateData;
import com.cyvanix.sinograin.presenter.CertificatePresenter;
import com.cyvanix.sinograin.util.CacheUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class CertificateActivity extends BaseActivity<CertificatePresenter> {
    LinearLayout container;

    ConstraintLayout certificateRoot;
    ImageView logoView;

    /**
     * These sizes stay 0 until the pre-draw listener runs; loadImage passes them to Glide as the
     * target size.
     */
    private int backHeight, backWidth, logoHeight, logoWidth, printHeight, printWidth;
    ImageView backgroundView;
    ImageView printView;
    TextView nameView;
    TextView zhInfoView;
    TextView enInfoView;
    TextView departmentView;
    TextView numberView;
    TextView issueDateView;
    TextView titleView;

    private String messageId;

    @Override
    public void getNetData() {
        getP().loadCertificate(messageId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "msg" extra is the ID sent to loadCertificate.
        messageId = getIntent().getStringExtra("msg");

        topBar.setTitle("证书");
        topBar.setVisibility(View.VISIBLE);

        container = findViewById(R.id.container);
        certificateRoot = findViewById(R.id.ll_root);

        backgroundView = findViewById(R.id.iv_back_image);
        logoView = findViewById(R.id.iv_logo);
        printView = findViewById(R.id.iv_print_image);
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_name);
        departmentView = findViewById(R.id.tv_department);
        numberView = findViewById(R.id.tv_certificate_num);
        issueDateView = findViewById(R.id.tv_release_day);
        zhInfoView = findViewById(R.id.tv_zh_info);
        enInfoView = findViewById(R.id.tv_en_info);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("证书正载下载...");
                // Capturing and saving run on the main thread inside the click.
                saveCertificate(certificateRoot);
            }
        });

        // By pre-draw the views are measured and laid out, so their sizes are real. The
        // certificate is requested only after that, so the image downloads never use zero sizes.
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so the sizes are read and the data requested only once.
                container.getViewTreeObserver().removeOnPreDrawListener(this);
                backHeight = backgroundView.getHeight();
                backWidth = backgroundView.getWidth();
                logoHeight = logoView.getHeight();
                logoWidth = logoView.getWidth();
                printHeight = printView.getHeight();
                printWidth = printView.getWidth();
                getNetData();
                // Returning false cancels this frame's draw; the next frame draws normally.
                return false;
            }
        });
    }

    @Override
    public CertificatePresenter newP() {
        return new CertificatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    public void fillCertificate(CertificateData certificateData) {
        // Each field is set only when it is non-null; a null field keeps the text from the layout.
        if (certificateData.getTitle() != null) {
            titleView.setText(certificateData.getTitle());
        }
        if (certificateData.getStudentName() != null) {
            nameView.setText(certificateData.getStudentName());
        }
        if (certificateData.getCertificateNum() != null) {
            numberView.setText("证书编号：" + certificateData.getCertificateNum());
        }
        if (certificateData.getReleaseDay() != null) {
            issueDateView.setText("颁发日期：" + certificateData.getReleaseDay());
        }
        if (certificateData.getDepartment() != null) {
            departmentView.setText(certificateData.getDepartment());
        }
        if (certificateData.getEnInfo() != null) {
            enInfoView.setText(certificateData.getEnInfo());
        }
        if (certificateData.getZhInfo() != null) {
            zhInfoView.setText(certificateData.getZhInfo());
        }
    }

    /**
     * Requests come in the order logo, seal, background, and only for non-null URLs, so the list
     * may be empty. Nothing downloads until a Flowable is subscribed.
     */
    public List<Flowable<File>> buildImageRequests(CertificateData certificateData) {
        List<Flowable<File>> requests = new ArrayList<>();
        if (certificateData.getLogoImg() != null) {
            requests.add(loadImage(logoView, certificateData.getLogoImg(), logoWidth, logoHeight));
        }
        if (certificateData.getPrintImage() != null) {
            requests.add(loadImage(printView, certificateData.getPrintImage(), printWidth, printHeight));
        }
        if (certificateData.getBackImg() != null) {
            requests.add(loadImage(backgroundView, certificateData.getBackImg(), backWidth, backHeight));
        }
        return requests;
    }

    public Flowable<File> loadImage(ImageView view, String string, int width, int height) {
        return Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                // Glide's download returns a future for the cached file. future.get blocks
                // whichever thread subscribes, for up to 150 seconds.
                Future future =
                        com.bumptech.glide.Glide.with(context)
                        .download(string)
                        .submit(width, height);
                try {
                    // A timeout or a failed download throws here and reaches subscribers as
                    // onError, after the URL and stack trace are logged.
                    emitter.onNext((File) future.get(150, TimeUnit.SECONDS));
                    emitter.onComplete();
                } catch (Exception e) {
                    cn.droidlover.xdroidmvp.log.XLog.d("证书", string + "\n" + Log.getStackTraceString(e));
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                 com.bumptech.glide.Glide.with(context)
                 .load(file)
                 .into(view);
                    }
                });
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap, 4 bytes per pixel; a
     * 1080×1500 view takes about 6.5 MB. It fills with white first so transparent areas come out
     * white. A view of width or height 0 makes createBitmap throw.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(view.getContext().getResources().getColor(R.color.white));
        // Lays the view out again at the origin with its own size, so it draws from the bitmap's
        // top-left corner.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bmp;
    }

    private void saveCertificate(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(view.getContext().getResources().getColor(R.color.white));
        Bitmap image = captureView(view);
        // elapsedRealtime is milliseconds since boot, so each save in one boot gets a different
        // file name.
        boolean result = CacheUtils.saveBitmap(this, image, "certificate" + SystemClock.elapsedRealtime());
        if (result) {
            toast("证书保存成功");
        } else {
            toast("证书保存失败，请暂时截图保存");
        }
        view.destroyDrawingCache();
    }
}
