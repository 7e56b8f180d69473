package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The server stand-in's pictures, /img/{name}.png, which the data files name (start ad, pop-ups,
 * floats, banners, products): a plain placeholder for each, one solid shape on white, its shape and
 * colour picked by the name; and the pictures users upload ({@link #upload}). Any other path under
 * /img/ is 404.
 */
final class ImgApi {
    private static final Color[] COLOURS = {new Color(0xE53935), new Color(0x1E88E5), new Color(0x43A047),
            new Color(0xFB8C00), new Color(0x8E24AA), new Color(0x00897B)};

    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private ImgApi() {
    }

    /** Keeps an uploaded JPEG under a name of its own and returns its address. */
    static String upload(String owner, byte[] jpeg) {
        String name = owner + "_" + UPLOADS.size() + ".jpg";
        UPLOADS.put(name, jpeg);
        return "http://127.0.0.1:" + AppServer.PORT + "/img/" + name;
    }

    static void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes = UPLOADS.containsKey(name) ? UPLOADS.get(name) : name.matches("[A-Za-z0-9_-]+\\.png") ? picture(name) : new byte[0];
        ex.getResponseHeaders().add("Content-Type", name.endsWith(".jpg") ? "image/jpeg" : "image/png");
        ex.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A 240 x 240 PNG: a circle, square or triangle in one of six colours, as the name's hash falls. */
    static byte[] picture(String name) throws IOException {
        int hash = name.hashCode() & 0x7fffffff;
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 240);
        g.setColor(COLOURS[hash % COLOURS.length]);
        switch (hash / COLOURS.length % 3) {
            case 0:
                g.fillOval(40, 40, 160, 160);
                break;
            case 1:
                g.fillRect(40, 40, 160, 160);
                break;
            default:
                g.fillPolygon(new int[]{120, 200, 40}, new int[]{40, 200, 200}, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
