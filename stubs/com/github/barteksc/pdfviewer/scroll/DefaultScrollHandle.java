// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served): shows the current page number at the side.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setupLayout(PDFView pdfView) {
        if (getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            // Always pinned on the right, unlike the library's handle, which can be dragged to
            // scroll and hides itself.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            pdfView.addView(this, lp);
        }
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
