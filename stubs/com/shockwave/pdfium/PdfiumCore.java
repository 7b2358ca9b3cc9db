// Stand-in for PdfiumAndroid (com.shockwave.pdfium, native): reads pages, Info and Outlines from the PDF text in Java.
package com.shockwave.pdfium;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Objects are found as "n g obj ... endobj", also inside Flate-compressed object streams. Pages are the leaves of
 * the page tree under /Root /Pages, in order. Strings are literal or hex, PDFDocEncoding (read as Latin-1) or
 * UTF-16BE with a byte order mark. Encrypted documents are not read.
 */
public class PdfiumCore {

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern DEST = Pattern.compile("/D(?:est)?\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R");

    /**
     * Data that Pdfium could not open gives an empty document here, while the PdfiumAndroid method
     * throws IOException, or PdfPasswordException when a password is needed.
     */
    public PdfDocument newDocument(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Map<Integer, String> objects = new HashMap<>();
        Matcher m = OBJ.matcher(text);
        while (m.find()) {
            objects.put(Integer.parseInt(m.group(1)), m.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.matches("(?s).*/Type\\s*/ObjStm\\b.*")) {
                unpack(body, objects);
            }
        }
        PdfDocument doc = new PdfDocument();
        String root = objects.get(lastRef(text, "Root"));
        if (root != null) {
            collectPages(objects, ref(root, "Pages"), doc.pages);
            String outlines = objects.get(ref(root, "Outlines"));
            if (outlines != null) {
                collectBookmarks(objects, ref(outlines, "First"), doc, doc.bookmarks);
            }
        }
        String info = objects.get(lastRef(text, "Info"));
        if (info != null) {
            doc.meta.title = string(info, "Title");
            doc.meta.author = string(info, "Author");
            doc.meta.subject = string(info, "Subject");
            doc.meta.keywords = string(info, "Keywords");
            doc.meta.creator = string(info, "Creator");
            doc.meta.producer = string(info, "Producer");
            doc.meta.creationDate = string(info, "CreationDate");
            doc.meta.modDate = string(info, "ModDate");
        }
        return doc;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pages.size();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return doc.bookmarks;
    }

    private static void collectPages(Map<Integer, String> objects, int num, List<Integer> pages) {
        String body = objects.get(num);
        if (body == null) {
            return;
        }
        Matcher kids = KIDS.matcher(body);
        if (!kids.find()) {
            pages.add(num);
            return;
        }
        Matcher r = REF.matcher(kids.group(1));
        while (r.find()) {
            collectPages(objects, Integer.parseInt(r.group(1)), pages);
        }
    }

    private static void collectBookmarks(Map<Integer, String> objects, int num, PdfDocument doc, List<PdfDocument.Bookmark> out) {
        for (String item = objects.get(num); item != null; item = objects.get(ref(item, "Next"))) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = string(item, "Title");
            Matcher dest = DEST.matcher(item);
            // A destination given by name, or one not written as a /D or /Dest array of an
            // indirect page reference, leaves pageIdx at -1 here, while Pdfium resolves named
            // destinations.
            bookmark.pageIdx = dest.find() ? doc.pages.indexOf(Integer.parseInt(dest.group(1))) : -1;
            collectBookmarks(objects, ref(item, "First"), doc, bookmark.children);
            out.add(bookmark);
        }
    }

    /** Puts the objects of one object stream ("/N" pairs of number and offset, then the objects from "/First"). */
    private static void unpack(String body, Map<Integer, String> objects) {
        int start = body.indexOf("stream") + 6;
        if (body.charAt(start) == '\r') start++;
        if (body.charAt(start) == '\n') start++;
        Inflater inflater = new Inflater();
        // Only Flate data is inflated, so an object stream under any other filter fails here and
        // its objects are dropped, whereas Pdfium decodes the standard filters.
        inflater.setInput(body.substring(start, body.lastIndexOf("endstream")).getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            return;
        }
        String content = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        int n = number(body, "N"), first = number(body, "First");
        String[] head = content.substring(0, first).trim().split("\\s+");
        for (int i = 0; i < n; i++) {
            int end = i + 1 < n ? first + Integer.parseInt(head[2 * i + 3]) : content.length();
            objects.put(Integer.parseInt(head[2 * i]), content.substring(first + Integer.parseInt(head[2 * i + 1]), end));
        }
    }

    private static int number(String dict, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static int ref(String dict, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The last one, as an updated file's last trailer (or cross-reference stream) is the one in force. */
    private static int lastRef(String text, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        int num = -1;
        while (m.find()) {
            num = Integer.parseInt(m.group(1));
        }
        return num;
    }

    private static String string(String dict, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*(\\((?:\\\\.|[^\\\\)])*\\)|<[0-9A-Fa-f\\s]*>)", Pattern.DOTALL).matcher(dict);
        if (!m.find()) {
            return "";
        }
        String v = m.group(1);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (v.startsWith("<")) {
            String hex = v.replaceAll("[<>\\s]", "") + "0";
            for (int i = 0; i + 1 < hex.length(); i += 2) {
                b.write(Integer.parseInt(hex.substring(i, i + 2), 16));
            }
        } else {
            for (int i = 1; i < v.length() - 1; i++) {
                char c = v.charAt(i);
                if (c != '\\') {
                    b.write(c);
                    continue;
                }
                c = v.charAt(++i);
                if (c >= '0' && c <= '7') {
                    int j = i;
                    while (j < i + 3 && j < v.length() - 1 && v.charAt(j) >= '0' && v.charAt(j) <= '7') j++;
                    b.write(Integer.parseInt(v.substring(i, j), 8));
                    i = j - 1;
                } else if ("nrtbf".indexOf(c) >= 0) {
                    b.write("\n\r\t\b\f".charAt("nrtbf".indexOf(c)));
                } else if (c != '\r' && c != '\n') {
                    b.write(c);
                }
            }
        }
        byte[] bytes = b.toByteArray();
        if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff) {
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        }
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
