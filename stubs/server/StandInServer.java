// Stand-in server for the app's hosts (the wallpaper API behind ThemeApi, the live gallery script,
// live thumbnails and videos, the image files, the reachability probe's TCP port), computed from data.txt.
package server;

import com.soltara.hdwallpaper.api.Hosts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's hosts (see com.soltara.hdwallpaper.api.Hosts): the wallpaper API behind
 * ThemeApi, the live gallery script, the live thumbnails and videos, the image files, and a TCP
 * port for the reachability probe. It computes its answers from data.txt beside it (read from
 * stubs/server/ under the working directory); the images are solid colours made on request, the
 * videos are the two small mp4 files beside it. Start: {@code java -cp target/classes
 * server.StandInServer 8080}; tests call {@link #start(int)}.
 */
public final class StandInServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final int PAGE = 40;

    record Wall(int id, int category, String title, List<String> tags, int rgb, int width, int height) {
    }

    record Live(String id, String catname, String editorchoice, int rgb) {
    }

    static final Map<Integer, String> categories = new LinkedHashMap<>();
    static final List<Wall> walls = new ArrayList<>();
    static final List<Live> lives = new ArrayList<>();
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    static final Map<String, Integer> pngLengths = new ConcurrentHashMap<>();
    /**
     * Set only by tests, for the app's failure branches: a path in here is answered with its status,
     * or, for 0, not at all (the connection is dropped, as a network failure looks to the app).
     */
    public static final Map<String, Integer> failing = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free one) and points the Hosts settings of this
     * JVM at it. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        if (categories.isEmpty()) {
            load();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        int bound = server.getAddress().getPort();
        String base = "http://127.0.0.1:" + bound;
        System.setProperty(Hosts.API, base + "/");
        System.setProperty(Hosts.MEDIA, base);
        System.setProperty(Hosts.GALLERY, base);
        System.setProperty(Hosts.CDN, base);
        System.setProperty(Hosts.PROBE_HOST, "127.0.0.1");
        System.setProperty(Hosts.PROBE_PORT, String.valueOf(bound));
        return bound;
    }

    static void load() throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("data.txt"))) {
            String[] f = line.split("\\|");
            if (f[0].equals("C")) {
                categories.put(Integer.parseInt(f[1]), f[2]);
            } else if (f[0].equals("W")) {
                walls.add(new Wall(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], List.of(f[4].split(",")),
                        Integer.parseInt(f[5], 16), Integer.parseInt(f[6]), Integer.parseInt(f[7])));
            } else if (f[0].equals("L")) {
                lives.add(new Live(f[1], f[2], f[3], Integer.parseInt(f[4], 16)));
            }
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String[] p = path.substring(1).split("/");
            if (failing.containsKey(path)) {
                if (failing.get(path) == 0) {
                    ex.close();
                } else {
                    send(ex, failing.get(path));
                }
            } else if (path.equals("/categories")) {
                send(ex, "application/json", categoriesJson().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wallpapers")) {
                List<Wall> found = walls.stream()
                        .filter(w -> !q.containsKey("category") || w.category == Integer.parseInt(q.get("category")))
                        .collect(Collectors.toList());
                send(ex, "application/json", page(found, q, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search")) {
                String s = q.getOrDefault("query", "").trim().toLowerCase();
                List<Wall> found = walls.stream().filter(w -> w.title.toLowerCase().contains(s)
                        || w.tags.stream().anyMatch(t -> t.contains(s))
                        || categories.get(w.category).toLowerCase().contains(s)).collect(Collectors.toList());
                send(ex, "application/json", page(found, q, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wallpaper")) {
                // The adapted variation at the asked size; no item when the original is smaller.
                Wall w = wall(Integer.parseInt(q.get("id")));
                int width = Integer.parseInt(q.get("width"));
                int height = Integer.parseInt(q.get("height"));
                boolean fits = w != null && width > 0 && height > 0 && width <= w.width && height <= w.height;
                String items = fits ? wallJson(w, width, height, base) : "";
                send(ex, "application/json", response(fits ? 1 : 0, items).getBytes(StandardCharsets.UTF_8));
            } else if (p.length == 3 && p[0].equals("images")) {
                Wall w = wall(Integer.parseInt(p[1]));
                String[] size = p[2].replace(".png", "").split("x");
                int width = Integer.parseInt(size[0]);
                int height = Integer.parseInt(size[1]);
                if (w == null || width < 1 || height < 1 || width > w.width || height > w.height) {
                    send(ex, 404);
                } else {
                    send(ex, "image/png", image("png", w.rgb, width, height));
                }
            } else if (path.equals("/scripts/live_get_gallery_array_GET.php")) {
                String json = lives.stream().map(l -> "{\"id\":" + str(l.id) + ",\"catname\":" + str(l.catname)
                        + ",\"editorchoice\":" + str(l.editorchoice) + "}").collect(Collectors.joining(",", "[", "]"));
                send(ex, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (p.length == 3 && path.startsWith("/livewallpapers/live_thumb/") && live(p[2], ".jpg") != null) {
                send(ex, "image/jpeg", image("jpg", live(p[2], ".jpg").rgb, 270, 480));
            } else if (p.length == 4 && path.startsWith("/livewallpapers/videos/") && p[2].matches("480p|720p")
                    && live(p[3], ".mp4") != null) {
                send(ex, "video/mp4", Files.readAllBytes(DIR.resolve("live-" + p[2] + ".mp4")));
            } else {
                send(ex, 404);
            }
        } catch (RuntimeException e) {
            send(ex, 400);
        }
    }

    static Wall wall(int id) {
        return walls.stream().filter(w -> w.id == id).findFirst().orElse(null);
    }

    static Live live(String file, String ext) {
        return lives.stream().filter(l -> file.equals(l.id + ext)).findFirst().orElse(null);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    /** The slice from offset (default 0) of at most limit (default 40) items; count is all found. */
    static String page(List<Wall> found, Map<String, String> q, String base) {
        int offset = Math.min(Integer.parseInt(q.getOrDefault("offset", "0")), found.size());
        int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(PAGE)));
        StringBuilder items = new StringBuilder();
        for (Wall w : found.subList(offset, Math.min(found.size(), offset + Math.max(limit, 0)))) {
            items.append(items.length() > 0 ? "," : "").append(wallJson(w, w.width, w.height, base));
        }
        return response(found.size(), items.toString());
    }

    static String response(int count, String items) {
        return "{\"count\":" + count + ",\"items\":[" + items + "]}";
    }

    static String categoriesJson() {
        String items = categories.entrySet().stream()
                .map(c -> "{\"id\":" + c.getKey() + ",\"title\":" + str(c.getValue()) + "}")
                .collect(Collectors.joining(","));
        return "{\"count\":" + categories.size() + ",\"items\":[" + items + "]}";
    }

    static String wallJson(Wall w, int width, int height, String base) {
        int previewHeight = w.height * 360 / w.width;
        return "{\"id\":" + w.id + ",\"category_id\":" + w.category + ",\"description\":" + str(w.title)
                + ",\"content_type\":\"image/png\",\"tags\":["
                + w.tags.stream().map(StandInServer::str).collect(Collectors.joining(",")) + "],\"variations\":{"
                + "\"adapted\":" + variation(w, width, height, base)
                + ",\"original\":" + variation(w, w.width, w.height, base)
                + ",\"preview_small\":" + variation(w, 360, previewHeight, base) + "}}";
    }

    static String variation(Wall w, int width, int height, String base) {
        return "{\"resolution\":{\"width\":" + width + ",\"height\":" + height + "},\"size\":"
                + pngLength(width, height) + ",\"url\":" + str(base + "/images/" + w.id + "/"
                + width + "x" + height + ".png") + "}";
    }

    /**
     * The length of a solid-colour PNG of this size. A one-colour palette PNG has the same length in
     * every colour, so it is worked out once per width and height.
     */
    static int pngLength(int width, int height) {
        return pngLengths.computeIfAbsent(width + "x" + height, k -> {
            try {
                return image("png", 0, width, height).length;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A solid-colour image of the given size, made once and kept. */
    static byte[] image(String format, int rgb, int width, int height) throws IOException {
        String key = format + rgb + ":" + width + "x" + height;
        byte[] bytes = images.get(key);
        if (bytes == null) {
            BufferedImage img;
            if (format.equals("png")) {
                // One palette colour at one bit a pixel keeps large sizes small and quick.
                byte[] r = {(byte) (rgb >> 16), (byte) (rgb >> 16)};
                byte[] g = {(byte) (rgb >> 8), (byte) (rgb >> 8)};
                byte[] b = {(byte) rgb, (byte) rgb};
                img = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY, new IndexColorModel(1, 2, r, g, b));
            } else {
                img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics gr = img.getGraphics();
                gr.setColor(new Color(rgb));
                gr.fillRect(0, 0, width, height);
                gr.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            bytes = out.toByteArray();
            images.put(key, bytes);
        }
        return bytes;
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void send(HttpExchange ex, int status) throws IOException {
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }
}
