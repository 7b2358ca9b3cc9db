package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.cyvanix.sinograin.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFActivity_ViewBinding implements Unbinder {
    public PDFActivity_ViewBinding(PDFActivity target, View source) {
        // initData uses pdfView, so this binding has to happen first.
        target.pdfView = c_2.b(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    }
}
