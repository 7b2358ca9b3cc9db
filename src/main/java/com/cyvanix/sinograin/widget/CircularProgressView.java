/*
 * Draws a ring progress indicator with the percentage centred inside it. The constructor reads
 * styled attributes into four paints and an optional two-colour gradient. onMeasure fits a square
 * arc rectangle inside the padding and stroke and builds the gradient shader, and onDraw paints
 * the full background ring, the progress arc and the number followed by "%". The setters change
 * paints or progress and invalidate; setProgress with a duration animates the value through a
 * ValueAnimator and re-measures the text width on each frame.
 */
package com.cyvanix.sinograin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.util.DensityUtil;

/**
 * <pre>
 *     desc  : 自定义的圆形进度条
 * </pre>
 */
public class CircularProgressView extends View {

    private Paint backPaint; // 背景圆环配置
    private Paint progPaint; // 进度圆环配置
    private Paint textPaint; // 字体画笔配置
    private Paint percentPaint; // 百分比符号画笔配置

    private RectF arcRect; // 圆形进度条矩形

    /**
     * Added to the ring's centre Y to get the text baseline that centres the glyph box vertically.
     */
    private float textOffsetY; // 文字y坐标偏移值。
    private int progress; // 进度
    private String progressText = "0"; // 需要显示文字
    private float progressTextWidth; // 文字宽度
    private float percentWidth; // 百分比符号宽度
    private int[] gradientColors; // 进度着色器颜色

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE); // stroke是描边
        backPaint.setStrokeCap(Paint.Cap.ROUND); // 笔画两端是圆形
        backPaint.setAntiAlias(true); // 抗锯齿
        backPaint.setDither(true); // 防抖动
        backPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, 5f));//背景画笔宽度
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));//背景画笔颜色

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, 10f));
        progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        textPaint = new Paint();
        float textSize = a.getDimension(R.styleable.CircularProgressView_textSize, DensityUtil.sp2px(getContext(), 14));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(a.getColor(R.styleable.CircularProgressView_textColor, a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE)));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Example: top -40 and bottom 10 give 50 / 2 - 10 = 15, so a baseline at centerY + 15
        // spans centerY - 25 to centerY + 25.
        textOffsetY = (metrics.bottom - metrics.top) / 2.0f - metrics.bottom;

        percentPaint = new Paint();
        // The percent sign is two thirds of the number's size, e.g. 42 px becomes 28 px. Its width
        // is measured once because "%" never changes.
        percentPaint.setTextSize(textSize / 3 * 2);
        percentPaint.setTextAlign(Paint.Align.LEFT);
        percentPaint.setAntiAlias(true); //抗锯齿， 主要用于改善斜线的显示效果 主要影响圆边
        percentPaint.setDither(true); //提高画面的的显示效果(比如颜色变化,透明度等)
        percentPaint.setFakeBoldText(true);
        percentPaint.setColor(a.getColor(R.styleable.CircularProgressView_textColor, a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE)));
        percentWidth = percentPaint.measureText("%");

        // A default of -1 marks a colour as not set, and both colours are needed for a gradient. A
        // colour equal to -1 (opaque white) therefore also reads as not set.
        int color1 = a.getColor(R.styleable.CircularProgressView_gradientColor1, -1);
        int color2 = a.getColor(R.styleable.CircularProgressView_gradientColor2, -1);
        if (color1 != -1 && color2 != -1) {
            gradientColors = new int[]{color1, color2};
        } else {
            gradientColors = null;
        }

        // Text and width are filled from the start value so the first draw is already centred.
        progress = a.getInteger(R.styleable.CircularProgressView_progress, 0);
        progressText = String.valueOf(progress);
        // 测量文字宽度
        progressTextWidth = textPaint.measureText(progressText);

        a.recycle();
    }

    /**
     * Uses the arcRect built in onMeasure. The arc starts at 275° (270° is straight up) and sweeps
     * 360 * progress / 100 in integer maths, e.g. progress 37 gives 13320 / 100 = 133°.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景圆环
        canvas.drawArc(arcRect, 0, 360, false, backPaint);
        // 画进度圆环
        canvas.drawArc(arcRect, 275, 360 * progress / 100, false, progPaint);
        // 画进度文字
        canvas.drawText(progressText, arcRect.centerX() - (percentWidth + progressTextWidth) / 2, arcRect.centerY() + textOffsetY, textPaint);
        // The number's left edge is centerX - (percentWidth + textWidth) / 2, and "%" starts at
        // exactly that edge plus textWidth, so the pair sits together and is centred as one unit.
        canvas.drawText("%", arcRect.centerX() + progressTextWidth / 2 - percentWidth / 2, arcRect.centerY() + textOffsetY, percentPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 测量控件宽度
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Content size inside the padding; the shorter side limits the circle.
        int maxHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // 控件宽高的最短边
        int minLength = maxWidth > maxHeight ? maxHeight : maxWidth;

        // 求出两个画笔宽度的最大者
        float maxStroke = backPaint.getStrokeWidth() > progPaint.getStrokeWidth() ? backPaint.getStrokeWidth() : progPaint.getStrokeWidth();

        // 计算画圆所需的矩形大小
        int arcSize = (int) (minLength - maxStroke);
        // Example: content 200 x 150 with strokes 5 and 10 gives arcSize 140, so the rectangle
        // starts 30 px in from the left padding and 5 px down from the top padding.
        int wStart = getPaddingLeft() + (maxWidth - arcSize) / 2;
        int hStart = getPaddingTop() + (maxHeight - arcSize) / 2;
        int wEnd = wStart + arcSize;
        int hEnd = hStart + arcSize;

        // 画圆
        arcRect = new RectF(wStart, hStart, wEnd, hEnd);

        // 设置渐变线条
        if (null != gradientColors && gradientColors.length > 1) {
            // The gradient runs vertically from y 0 to y equal to the measured width, mirrored
            // beyond that.
            LinearGradient gradient = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
            progPaint.setShader(gradient);
        }
    }

    //------------------------------ 自定义方法 ------------------------------

    /**
     * 设置背景圆环颜色
     */
    public void setBackColor(int backColor) {
        // The argument is a colour resource id resolved through ContextCompat, not a colour value.
        backPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    /**
     * 设置背景圆环宽度
     */
    public void setBackWidth(int backWidth) {
        backPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    /**
     * 设置进度圆环颜色
     */
    public void setProgColor(int progColor) {
        // One colour replaces the gradient and also colours both text paints; gradientColors is
        // cleared so onMeasure does not restore the shader.
        progPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        textPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        percentPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        gradientColors = null;
        progPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置进度圆环颜色，从Color1到Color2过渡
     */
    public void setProgColor(int progColor1, int progColor2) {
        // The shader uses the current measured width, which is 0 before the first measure;
        // gradientColors is kept so onMeasure rebuilds it at full size.
        gradientColors = new int[]{
                ContextCompat.getColor(getContext(), progColor1),
                ContextCompat.getColor(getContext(), progColor2),
        };
        LinearGradient mGradient = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
        progPaint.setShader(mGradient);
        invalidate();
    }

    /**
     * 设置进度圆环颜色，多色渐变
     */
    public void setProgColor(int[] progColors) {
        // Fewer than two colours, or null, leaves the current paint untouched.
        if (null == progColors || progColors.length < 2) {
            return;
        }
        gradientColors = new int[progColors.length];
        for (int i = 0; i < progColors.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), progColors[i]);
        }

        LinearGradient mGradient = new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR);
        progPaint.setShader(mGradient);
        invalidate();
    }

    /**
     * 设置进度圆环宽度
     */
    public void setProgWidth(int progWidth) {
        progPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        // The value is not clamped; 150 draws a 540° sweep and the text "150".
        this.progress = progress;
        this.progressText = String.valueOf(progress);
        this.progressTextWidth = textPaint.measureText(progressText);
        invalidate();
    }

    /**
     * 设置进度, 并显示进度动画
     *
     * @param progress 目标进度
     * @param duration 动画时间
     */
    public void setProgress(int progress, long duration) {

        // A duration of zero or less sets the value at once, without animation.
        if (duration <= 0) {
            setProgress(progress);

        } else {
            // 创建一个进度变化的动画
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            // Animates from the currently shown progress; each frame updates the value, its text
            // and its width, then redraws.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    CircularProgressView.this.progress = (int) valueAnimator.getAnimatedValue();
                    CircularProgressView.this.progressText = String.valueOf(CircularProgressView.this.progress);
                    CircularProgressView.this.progressTextWidth = textPaint.measureText(CircularProgressView.this.progressText);
                    invalidate();
                }
            });

            // 设置动画补间器，为带有弹性的超出目标值后再返回
            animator.setInterpolator(new OvershootInterpolator());
            // 设置动画时间
            animator.setDuration(duration);
            // 开启动画
            animator.start();
        }
    }

}
