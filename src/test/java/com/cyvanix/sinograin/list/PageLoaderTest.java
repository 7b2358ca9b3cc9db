/*
 * Pins PageLoader's paging protocol with recording callbacks instead of a screen. The injected
 * loader records each requested page number and keeps the listener, so a request stays in flight
 * until the test completes it by hand. The flag source records each flag value and the item
 * callback records each removeItem type. This lets the tests watch a second load being refused and
 * then drive success or failure in a chosen order. The last test checks that ProgressRequestBody
 * writes the whole wrapped body and that its final report equals the body size.
 */
package com.cyvanix.sinograin.list;

import static org.junit.Assert.assertEquals;

import com.cyvanix.sinograin.emptyview.PageLoader;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.ItemCallback;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.progress.ProgressRequestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The paging rules every list screen rests on (PageLoader), and upload progress (ProgressRequestBody). */
public class PageLoaderTest {
    /**
     * Page numbers passed to the loader, in the order they were requested.
     */
    private final List<Integer> requested = new ArrayList<>();
    /**
     * Values reported through the flag source; the tests compare exact sequences, so order
     * matters.
     */
    private final List<Integer> flags = new ArrayList<>();
    /**
     * Types passed to removeItem; the tests treat the last one as the list's current status.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<String> items = new ArrayList<>();
    /**
     * Listener of the latest request; calling it finishes that request.
     */
    private PageListener<String, PageData<String>> pending;

    private PageLoader<String, PageData<String>> loader() {
        PageLoader<String, PageData<String>> loader = new PageLoader<>();
        loader.setItems(items);
        loader.setItemCallback(new ItemCallback() {
            @Override
            public void setItem(int type, Object data) {
            }

            @Override
            public void removeItem(int type) {
                statuses.add(type);
            }
        });
        loader.setFlagSource(flag -> flags.add(flag.value));
        loader.setSelectionSource(selection -> { });
        loader.setAfterLoad(() -> { });
        loader.setLoader((page, size, listener) -> {
            requested.add(page);
            pending = listener;
        });
        // The loader fills the shared items list, which is how the tests read what it holds.
        return loader.build();
    }

    /**
     * A page of size identical rows, wrapped in the loader's result type.
     */
    private static PageData<String> page(int size) {
        return new PageResult<>(new ArrayList<>(Collections.nCopies(size, "row")));
    }

    @Test
    public void reloadReplacesTheListAndTheNextPageAppendsUntilAShortPage() {
        PageLoader<String, PageData<String>> loader = loader();
        items.add("stale");
        // A reload requests page 1 and, given 15 rows, replaces the stale row instead of appending
        // to it: 15 items remain, not 16.
        loader.load(true);
        pending.onSuccess(page(15));
        assertEquals(Arrays.asList(1), requested);
        assertEquals(15, items.size());
        assertEquals(Arrays.asList(32, 2, 8), flags);

        flags.clear();
        // A next-page load asks for page 2 and appends its 3 rows, so 15 + 3 = 18; this shorter
        // page yields flag 4 and a final status of 0.
        loader.load(false);
        pending.onSuccess(page(3));
        assertEquals(Arrays.asList(1, 2), requested);
        assertEquals(18, items.size());
        assertEquals(Arrays.asList(4), flags);
        assertEquals(0, (int) statuses.get(statuses.size() - 1));
    }

    @Test
    public void aFailedPageIsAskedAgainAndAnEmptyListShowsItsErrorState() {
        PageLoader<String, PageData<String>> loader = loader();
        // The first call leaves a request in flight, and the second, made before pending is
        // called, is ignored; only one request, for page 2, is recorded.
        loader.load(false);
        loader.load(false);
        assertEquals("a second load while one runs is refused", Arrays.asList(2), requested);

        // A failure on an empty list reports flags 1 then 16 and statuses 3 then 1.
        pending.onError(new RuntimeException("offline"));
        assertEquals(Arrays.asList(1, 16), flags);
        assertEquals(Arrays.asList(3, 1), statuses);

        // The failed page is asked for again, so the page number stays 2 and does not advance.
        loader.load(false);
        assertEquals(Arrays.asList(2, 2), requested);
        // An empty successful page leaves the status at 2.
        pending.onSuccess(page(0));
        assertEquals(2, (int) statuses.get(statuses.size() - 1));
    }

    @Test
    public void uploadProgressEndsWithTheWholeBody() throws Exception {
        byte[] bytes = new byte[20000];
        List<long[]> reports = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(
                RequestBody.create(MediaType.parse("image/png"), bytes),
                (written, total, speed) -> reports.add(new long[]{written, total}));
        Buffer out = new Buffer();
        // Writing into an in-memory buffer runs the progress callback during writeTo, so the
        // reports are complete once it returns.
        body.writeTo(out);
        assertEquals(20000, out.size());
        // Only the last report is checked; both written and total must reach the 20000-byte body
        // size.
        long[] last = reports.get(reports.size() - 1);
        assertEquals(20000, last[0]);
        assertEquals(20000, last[1]);
    }
}
