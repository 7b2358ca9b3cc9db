// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer, not served; its renderer is native pdfium).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Pages scroll vertically, one view each. A page is drawn by android.graphics.pdf.PdfRenderer from a temporary copy
 * of the bytes; where PdfRenderer cannot open the file (or under Robolectric, which has no pdfium), the page count
 * comes from the document's page tree and each page is a blank white view of A4 proportions.
 */
public class PDFView extends RelativeLayout {

    private final RecyclerView pagesView;
    private final PdfiumCore pdfiumCore = new PdfiumCore();
    private PdfDocument document;
    private PdfRenderer renderer;
    private File file;
    private Configurator config;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        // Pages sit in a plain vertical RecyclerView with no pinch or double-tap zoom, both of
        // which the library offers by default.
        pagesView = new RecyclerView(context);
        pagesView.setLayoutManager(new LinearLayoutManager(context));
        pagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The current page is the first visible one, where the library takes the page at
                // the middle of the view.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0) {
                    pageChanged(first);
                }
            }
        });
        addView(pagesView, new LayoutParams(-1, -1));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return document == null ? null : pdfiumCore.getDocumentMeta(document);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return pdfiumCore.getTableOfContents(document);
    }

    private void load(Configurator config) {
        recycle();
        this.config = config;
        document = pdfiumCore.newDocument(config.bytes);
        pageCount = pdfiumCore.getPageCount(document);
        try {
            file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(config.bytes);
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            if (renderer.getPageCount() > 0) {
                pageCount = renderer.getPageCount();
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            renderer = null;
        }
        pagesView.setAdapter(new PageAdapter());
        int page = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        pagesView.scrollToPosition(page);
        if (config.scrollHandle != null) {
            config.scrollHandle.setupLayout(this);
        }
        if (config.onLoadCompleteListener != null) {
            // Called synchronously before load() returns, where the library decodes in the
            // background and reports completion later.
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (pageCount > 0) {
            pageChanged(page);
        }
    }

    private void pageChanged(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(page + 1);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(page, pageCount);
        }
    }

    private void renderPage(ImageView view, int page) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        boolean plain = renderer == null || page >= renderer.getPageCount();
        view.getLayoutParams().height = plain ? width * 297 / 210 : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (plain) {
            view.setImageBitmap(null);
            return;
        }
        try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
            Bitmap bitmap = Bitmap.createBitmap(width, width * pdfPage.getHeight() / pdfPage.getWidth(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, config.annotationRendering
                    ? PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY : PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            view.setImageBitmap(bitmap);
        } catch (RuntimeException e) {
            if (config.onPageErrorListener != null) {
                config.onPageErrorListener.onPageError(page, e);
            }
        }
    }

    private void recycle() {
        currentPage = -1;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setAdjustViewBounds(true);
            view.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
            lp.bottomMargin = (int) (config.spacing * getResources().getDisplayMetrics().density);
            view.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            renderPage((ImageView) holder.itemView, position);
        }
    }

    public class Configurator {
        private final byte[] bytes;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private boolean annotationRendering;
        private OnLoadCompleteListener onLoadCompleteListener;
        private DefaultScrollHandle scrollHandle;
        private int spacing;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
