// Stand-in for the app's backend (api.example), not part of the app: lesson media (.met), PDFs, images and uploads.
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class Media {

    static final int HEADER = 8 * 1024;

    /** Bytes for a file path (media/, files/, img/, uploads/), or null when the path is an endpoint. */
    static byte[] serve(BackendServer.Req r) throws IOException {
        String p = r.path;
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (p.startsWith("media/")) {
            String id = name.replaceAll("\\.\\w+$", "");
            byte[] video = video(id, length(r.st, id));
            return name.endsWith(".met") ? met(video) : video;
        }
        if (p.startsWith("files/")) return pdf(title(r.st, name.replace(".pdf", "")));
        if (p.startsWith("img/")) return png(name);
        if (p.startsWith("uploads/")) {
            synchronized (r.st) { return r.st.uploads.getOrDefault(p.substring("uploads/".length()), new byte[0]); }
        }
        return null;
    }

    static String type(String path) {
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static String title(State st, String id) {
        synchronized (st) {
            JsonObject lesson = id.matches("\\d+") ? st.lesson(Integer.parseInt(id)) : null;
            return lesson != null ? lesson.get("lessonName").getAsString() : id;
        }
    }

    /** A lesson, online or as its downloaded .met, lasts its total seconds at 1 Mbit/s (125,000 bytes a second); any other video is 64 KiB. */
    private static int length(State st, String id) {
        synchronized (st) {
            JsonObject lesson = id.matches("\\d+") ? st.lesson(Integer.parseInt(id)) : null;
            return lesson != null && lesson.get("total").getAsInt() > 0 ? lesson.get("total").getAsInt() * 125_000 : 64 * 1024;
        }
    }

    /** A generated MP4-shaped payload (ftyp box, then an mdat box of bytes seeded by the name), of the given size. */
    static byte[] video(String name, int size) {
        byte[] b = new byte[size];
        new Random(name.hashCode()).nextBytes(b);
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, b, 0, ftyp.length);
        int mdat = b.length - ftyp.length;
        byte[] head = {(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'};
        System.arraycopy(head, 0, b, ftyp.length, head.length);
        return b;
    }

    /** The .met form the app decrypts: the first 8 KiB XOR 0x05, the rest as it is. */
    static byte[] met(byte[] plain) {
        byte[] b = plain.clone();
        for (int i = 0; i < Math.min(HEADER, b.length); i++) b[i] ^= 0x05;
        return b;
    }

    /** A two-page PDF whose Info title is the given text. */
    static byte[] pdf(String title) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (char c : title.toCharArray()) hex.append(String.format("%04X", (int) c));
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>");
        for (int i = 0; i < 2; i++)
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (5 + i) + " 0 R /Resources << /Font << /F1 7 0 R >> >> >>");
        for (int i = 0; i < 2; i++) {
            String text = "BT /F1 24 Tf 72 760 Td (Page " + (i + 1) + ") Tj ET";
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objs.add("<< /Title <" + hex + "> /Producer (backend stand-in) >>");
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info 8 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 PNG coloured from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
