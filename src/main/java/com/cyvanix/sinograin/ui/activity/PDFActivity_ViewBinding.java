/*
 * Binds the PDFView with id pdf_view from the source view into the target's pdfView field.
 */
package com.cyvanix.sinograin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.sinograin.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFActivity_ViewBinding implements Unbinder {
    public PDFActivity_ViewBinding(PDFActivity target, View source) {
        // The required lookup throws if the id is missing or the view is not a PDFView.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
    }
}
