/*
 * Builds styled text one segment at a time. A segment's text and its pending styles sit in fields
 * until setText or build calls applySpans. applySpans appends the text to one
 * SpannableStringBuilder, lays a span over just that range for each pending style, and resets
 * every style it used. Colours count as unset while they equal 0x12000000, and size and scale
 * while they equal -1, so those exact values never produce spans. Example:
 * builder("a").foregroundColor(red).setText("b").bold().build() gives a red "a" followed by a bold
 * "b".
 */
package com.cyvanix.sinograin.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.cyvanix.sinograin.base.MyApp;

public class SpanUtils {




    /**
     *
     * 使用流式构造
     */
    public static SpanBuilder2 builder(CharSequence text) {
        // Starts with text as the first segment; nothing reaches the output until setText or
        // build.
        return new SpanBuilder2(text);
    }



    public static class SpanBuilder2 {


        /**
         * Receives every segment in order; build() hands back this same instance rather than a
         * copy.
         */
        private SpannableStringBuilder spannable;
        /**
         * Pending segment, appended by the next applySpans.
         */
        private CharSequence text;
        /**
         * Flags for most spans of the pending segment, reset to SPAN_EXCLUSIVE_EXCLUSIVE after
         * each segment; quote and bullet spans use 0 instead.
         */
        private int spanFlags;
        /**
         * Sentinel meaning no colour chosen; 0 cannot serve, because it is a valid transparent
         * colour.
         */
        private int unsetColor = 0x12000000;
        private int foregroundColor;
        private int backgroundColor;

        /**
         * Margins passed to LeadingMarginSpan.Standard, first line then the remaining lines, in
         * pixels.
         */
        private boolean hasLeadingMargin;
        private int leadingMarginFirst;
        private int leadingMarginRest;

        private int quoteColor;

        /**
         * The bullet span takes bulletGapWidth for its gap and bulletColor for its dot.
         */
        private boolean hasBullet;
        private int bulletColor;
        private int bulletGapWidth;

        /**
         * Text size multiplier, -1 when unset; 1.5 draws the segment at 150% of the surrounding
         * size.
         */
        private float relativeSize;

        /**
         * Horizontal stretch factor, -1 when unset; 2 draws glyphs twice as wide.
         */
        private float scaleX;

        private boolean hasStrikethrough;

        private boolean hasUnderline;

        private boolean hasSuperscript;

        private boolean hasSubscript;

        private boolean isBold;

        private boolean isItalic;

        /**
         * Independent of isBold and isItalic; setting all three lays three StyleSpans on the
         * segment.
         */
        private boolean isBoldItalic;

        private String fontFamily;

        private Layout.Alignment alignment;

        /**
         * Four image sources; at most one becomes an ImageSpan per segment, and that span is drawn
         * in place of the segment's text.
         */
        private boolean hasBitmap;

        private Bitmap bitmap;

        private boolean hasDrawable;

        private Drawable drawable;

        private boolean hasUriImage;

        private Uri imageUri;

        private boolean hasResourceImage;

        private int imageResId;

        private ClickableSpan clickableSpan;

        private String url;

        /**
         * Blur settings handed to BlurMaskFilter as radius and style when hasBlur is set.
         */
        private boolean hasBlur;

        private float blurRadius;

        private BlurMaskFilter.Blur blurStyle;




        // =========================
        // 工具方法：应用所有样式并清空标记
        // =========================

        private void applySpans() {
            // start is read before appending, so every span below covers exactly this segment: an
            // existing length of 5 plus "abc" gives the range 5 to 8.
            int start = spannable.length();
            spannable.append(text);
            int end = spannable.length();

            if (foregroundColor != unsetColor) {
                spannable.setSpan(
                        new ForegroundColorSpan(foregroundColor),
                        start,
                        end,
                        spanFlags
                );
                // Resetting after use keeps a style from reaching the next segment; each block
                // below does the same.
                foregroundColor = unsetColor;
            }

            if (backgroundColor != unsetColor) {
                spannable.setSpan(
                        new BackgroundColorSpan(backgroundColor),
                        start,
                        end,
                        spanFlags
                );
                backgroundColor = unsetColor;
            }

            if (hasLeadingMargin) {
                spannable.setSpan(
                        new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                        start,
                        end,
                        spanFlags
                );
                hasLeadingMargin = false;
            }

            // Quote and bullet spans take flags 0, not spanFlags.
            if (quoteColor != unsetColor) {
                spannable.setSpan(
                        new QuoteSpan(quoteColor),
                        start,
                        end,
                        0
                );
                quoteColor = unsetColor;
            }

            if (hasBullet) {
                spannable.setSpan(
                        new BulletSpan(bulletGapWidth, bulletColor),
                        start,
                        end,
                        0
                );
                hasBullet = false;
            }

            if (relativeSize != -1) {
                spannable.setSpan(
                        new RelativeSizeSpan(relativeSize),
                        start,
                        end,
                        spanFlags
                );
                relativeSize = -1;
            }

            if (scaleX != -1) {
                spannable.setSpan(
                        new ScaleXSpan(scaleX),
                        start,
                        end,
                        spanFlags
                );
                scaleX = -1;
            }

            if (hasStrikethrough) {
                spannable.setSpan(
                        new StrikethroughSpan(),
                        start,
                        end,
                        spanFlags
                );
                hasStrikethrough = false;
            }

            if (hasUnderline) {
                spannable.setSpan(
                        new UnderlineSpan(),
                        start,
                        end,
                        spanFlags
                );
                hasUnderline = false;
            }

            if (hasSuperscript) {
                spannable.setSpan(
                        new SuperscriptSpan(),
                        start,
                        end,
                        spanFlags
                );
                hasSuperscript = false;
            }

            if (hasSubscript) {
                spannable.setSpan(
                        new SubscriptSpan(),
                        start,
                        end,
                        spanFlags
                );
                hasSubscript = false;
            }

            if (isBold) {
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        spanFlags
                );
                isBold = false;
            }

            if (isItalic) {
                spannable.setSpan(
                        new StyleSpan(Typeface.ITALIC),
                        start,
                        end,
                        spanFlags
                );
                isItalic = false;
            }

            if (isBoldItalic) {
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD_ITALIC),
                        start,
                        end,
                        spanFlags
                );
                isBoldItalic = false;
            }

            if (fontFamily != null) {
                spannable.setSpan(
                        new TypefaceSpan(fontFamily),
                        start,
                        end,
                        spanFlags
                );
                fontFamily = null;
            }

            if (alignment != null) {
                spannable.setSpan(
                        new AlignmentSpan.Standard(alignment),
                        start,
                        end,
                        spanFlags
                );
                alignment = null;
            }

            // When several sources are set, the first of bitmap, drawable, Uri and resource id
            // wins.
            if (hasBitmap || hasDrawable || hasUriImage || hasResourceImage) {
                if (hasBitmap) {
                    // Bitmap, Uri and resource sources build their ImageSpan with the application
                    // context.
                    ImageSpan span = new ImageSpan(MyApp.getAppContext(), bitmap);
                    spannable.setSpan(span, start, end, spanFlags);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    ImageSpan span = new ImageSpan(drawable);
                    spannable.setSpan(span, start, end, spanFlags);
                    drawable = null;
                    hasDrawable = false;
                } else if (hasUriImage) {
                    ImageSpan span = new ImageSpan(MyApp.getAppContext(), imageUri);
                    spannable.setSpan(span, start, end, spanFlags);
                    imageUri = null;
                    hasUriImage = false;
                } else {
                    ImageSpan span = new ImageSpan(MyApp.getAppContext(), imageResId);
                    spannable.setSpan(span, start, end, spanFlags);
                    imageResId = 0;
                    hasResourceImage = false;
                }
            }

            // The caller's ClickableSpan is laid as it is; clicks reach it only when the TextView
            // uses a movement method such as LinkMovementMethod.
            if (clickableSpan != null) {
                spannable.setSpan(clickableSpan, start, end, spanFlags);
                clickableSpan = null;
            }

            // When clicked, URLSpan opens url through an ACTION_VIEW intent, under the same
            // movement-method rule.
            if (url != null) {
                spannable.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }

            if (hasBlur) {
                spannable.setSpan(
                        new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                        start,
                        end,
                        spanFlags
                );
                hasBlur = false;
            }

            // 恢复默认的 spanFlags = SPAN_EXCLUSIVE_EXCLUSIVE
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }


        /**
         * Applies to the pending segment only.
         */
        public SpanBuilder2 foregroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpanBuilder2 bold() {
            isBold = true;
            return this;
        }

        // =========================
        // 构造函数与构建方法
        // =========================

        private SpanBuilder2(CharSequence text) {
            this.text = text;
            this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            // Colours start at the sentinel and size and scale at -1, so a fresh builder lays no
            // span until a setter runs.
            this.foregroundColor = this.backgroundColor = this.quoteColor = unsetColor;
            this.relativeSize = -1;
            this.scaleX = -1;
            this.spannable = new SpannableStringBuilder();
        }

        /**
         * Multiplier for the pending segment; passing -1 is the same as not setting it.
         */
        public SpanBuilder2 setRelativeSize(float size) {
            this.relativeSize = size;
            return this;
        }


        /**
         * Flushes the old text with the styles set so far, so styles set before this call apply to
         * the old segment and styles set after it apply to the new one.
         */
        public SpanBuilder2 setText(CharSequence text) {
            applySpans();
            // 设置新文本
            this.text = text;
            return this;
        }

        /**
         * The final segment is appended only here, so skipping build leaves it out of the result.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return spannable;
        }
    }}
