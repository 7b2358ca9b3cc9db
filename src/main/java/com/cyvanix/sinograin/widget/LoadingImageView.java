/*
 * Image view that, while spinning is set, draws the MyApp default bitmap centred and rotated by
 * rotation degrees about the view's centre, on top of its normal image. Each constructor loads the
 * paint and bitmap through initResources, and detaching clears spinning and cancels any animator.
 */
package com.cyvanix.sinograin.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvanix.sinograin.base.MyApp;

/**
 * <pre>
 *     desc  : 自定义的加载图标
 * </pre>
 * */
public class LoadingImageView extends AppCompatImageView {

    /** 默认的加载图片 */
    private Bitmap bitmap;
    /** 画笔 */
    private Paint paint;
    /** 图片的x坐标 */
    private int bitmapX;
    /** 图片的y坐标 */
    private int bitmapY;
    /** 是否正在转动 */
    private boolean spinning;
    /** 旋转角度 */
    private int rotation;
    /** 旋转动画 */
    private ValueAnimator animator;

    Context context = null;

    public LoadingImageView(Context context) {
        super(context);
        this.initResources();
    }

    /**
     * This constructor runs initResources twice, once through the three-argument constructor and
     * once itself; the second run only recreates the paint and reloads the bitmap.
     */
    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.initResources();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }


    /** 初始化资源 */
    private void initResources(){
        context = context;
        paint = new Paint();
        bitmap = MyApp.getDefaultBitmap();

    }

    /**
     * 当被布置移除时调用
     * */
    @Override protected void onDetachedFromWindow() {
        // Clearing spinning makes later onDraw calls draw only the base image.
        super.onDetachedFromWindow();
        //停止计算并在界面移除时停止动画
        spinning = false;
        //判空防止空指针异常
        if (animator != null) animator.cancel();
    }

    @SuppressLint("DrawAllocation")
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!spinning)
            return;

        /* 旋转图片 */
        canvas.rotate(rotation,
                this.getWidth() / 2,
                this.getHeight() / 2);
        // 图片的x坐标
        bitmapX = (this.getWidth() - bitmap.getWidth()) / 2;
        // 图片的y坐标
        bitmapY = (this.getHeight() - bitmap.getHeight()) / 2;
        // 画出图片
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
    }

}
