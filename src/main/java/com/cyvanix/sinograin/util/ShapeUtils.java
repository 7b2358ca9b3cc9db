/*
 * Builds GradientDrawable backgrounds with a solid fill, rounded corners and an optional stroke,
 * converting dp sizes to pixels with the context's display density.
 */
package com.cyvanix.sinograin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;

public class ShapeUtils {


    /**
     * @param context
     * @param solidColor
     * @param cornerRadius  圆角半径（dp）
     * @return 带圆角的shape
     */
    public static GradientDrawable createShape(Context context,int solidColor,int cornerRadius) {
        // Passes the fill colour with a stroke width of 0, so no border shows.
        return ShapeUtils.createStyledShape(
                context,
                solidColor,
                cornerRadius,
                0,
                solidColor
        );
    }


    public static GradientDrawable createStyledShape(
            Context context,
            int solidColor,
            int cornerRadius,
            float strokeWidth,
            int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        // 圆角半径（像素）
        shape.setCornerRadius(dpToPx(context, cornerRadius));
        // DP转换为像素
        // 描边宽度（像素）
        shape.setStroke(dpToPx(context, strokeWidth), strokeColor);
        // 填充色
        shape.setColor(solidColor);
        return shape;
    }

    private static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = getResources(context).getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 1.5 dp at density 3.0 is 4.5 +
        // 0.5, giving 5; 4 dp at density 2.75 is 11.0 + 0.5, giving 11.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    private static Resources getResources(Context context) {
        return context.getResources();
    }
}
