/*
 * Displays a PDF that arrives as bytes. initData reads the "title" and "url" extras and calls
 * getNetData, which asks a presenter built on the production service to load the url. loadPdf then
 * renders the bytes in PDFView, starting at pageIndex with annotations, a scroll handle and page
 * spacing. The page-change callback keeps pageIndex current, so a later loadPdf call reopens at
 * the last viewed page. Once loading completes, the document metadata and the bookmark tree are
 * logged. Screen orientation is left unlocked; each configuration change switches between
 * fullscreen landscape and a normal portrait layout with the top bar.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.presenter.PdfPresenter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PDFActivity extends BaseActivity<PdfPresenter> implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    private static final String TAG = PDFActivity.class.getSimpleName();

    /**
     * Filled by PDFActivity_ViewBinding. initData calls a method on it, so it must be bound before
     * initData runs.
     */
    PDFView pdfView;

    /**
     * Page to open on the next load. It is updated by onPageChanged and passed to defaultPage.
     */
    Integer pageIndex = 0;
    private String url;
    String title;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void loadComplete(int nbPages) {
        // Metadata and table of contents are available only once the document has loaded, which is
        // why they are read here.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        // Starts the bookmark dump with a single dash; each nesting level adds one more.
        printTableOfContents(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void getNetData() {
        getP().loadPdf(url);
    }

    @Override
    public void initData(Bundle bundle) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        pdfView.setBackgroundColor(Color.LTGRAY);
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle(title);
        getNetData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("dev1019", " orientation = " + getResources().getConfiguration().orientation);
        // Fullscreen in landscape, normal layout in portrait
        updateOrientationUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void screenOrientation() {
        // The orientation is left unlocked so the document can be rotated
    }

    @Override
    public PdfPresenter newP() {
        return new PdfPresenter(ApiServiceProvider.getInstance().getProdService());
    }

    public void loadPdf(byte[] pdf) {
        PDFView.Configurator configurator = pdfView.fromBytes(pdf);
        configurator.defaultPage(pageIndex);
        // The casts pick the listener-typed overloads, with this activity serving as every
        // callback.
        configurator.onPageChange((OnPageChangeListener) this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad((OnLoadCompleteListener) this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError((OnPageErrorListener) this);

        // Nothing is rendered until load is called; the settings above only configure it.
        configurator.load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndex = page;
    }

    public void printTableOfContents(List<PdfDocument.Bookmark> tableOfContents, String s) {
        for (PdfDocument.Bookmark bookmark : tableOfContents) {
            // For example, a top-level bookmark at page index 0 logs "- Intro, p 0", and its
            // children log with "--".
            Log.e(TAG, String.format("%s %s, p %d", s, bookmark.getTitle(), bookmark.getPageIdx()));
            // Recurses depth-first, so each child appears right after its parent.
            if (bookmark.hasChildren()) {
                printTableOfContents(bookmark.getChildren(), s + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A failing page is only logged; the rest of the document still displays.
        Log.e(TAG, "Cannot load page " + page);
    }

    private void updateOrientationUi() {
        // Does nothing until pdfView is bound.
        if (pdfView != null) {
            int orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Resetting system UI visibility to 0 clears any hidden-bar flags so the status
                // bar comes back in portrait.
                getWindow().getDecorView().setSystemUiVisibility(0);
                topBar.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                topBar.setVisibility(View.GONE);
            }
        }
    }
}
