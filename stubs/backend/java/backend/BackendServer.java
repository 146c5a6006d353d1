/*
 * Replacement for the app's PHP back end (the gk_*.php scripts under ServiceUrl.BASEURL and the
 * PDF and image files they link to), for the start command and the tests, which run it in-process
 * on 127.0.0.1 and point the app at it through ApiClient's setting. It is not part of the app.
 *
 * Each request re-reads <dataDir>/gk_data.json, so a changed file shows at the next request, and
 * each answer is computed from the posted form fields: {"status":true,"data":[...]} (with "count"
 * for question lists), or {"status":false} when nothing matches. Values that start with "files/"
 * go out as links back to this server, which serves <dataDir>/files/<name>. The home screen's
 * icons (HomeActivity's image folder) are served under IMAGE_PATH from <dataDir>/home_icon/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The path of ServiceUrl.BASEURL, under which every endpoint lives. */
    public static final String API_PATH = "/developer/general_knowledge/api/";
    /** The path of HomeActivity's image folder. */
    public static final String IMAGE_PATH = "/developer/general_knowledge/image/home_icon/";
    private static final String FILES = "files/";
    private static final String[] VERSION_KEYS = {"studymaterial", "gujratisahitya", "gujratigrammer",
            "englishgrammer", "oneliner", "mcq", "modelpaper", "oldpaper", "mathes"};

    private volatile Path dataDir;
    private final HttpServer server;

    /** Listens on 127.0.0.1 at the given port, 0 for a free one, once started. */
    public BackendServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API_PATH, this::handle);
        server.createContext(IMAGE_PATH, exchange -> {
            try {
                sendFile(exchange, this.dataDir.resolve("home_icon").resolve(exchange.getRequestURI().getPath().substring(IMAGE_PATH.length())));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    public String getImageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + IMAGE_PATH;
    }

    /** Serves another copy of the data from the next request on. */
    public void setDataDir(Path dataDir) {
        this.dataDir = dataDir;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(API_PATH.length());
            if (name.startsWith(FILES)) {
                sendFile(exchange, dataDir.resolve(name));
                return;
            }
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("gk_data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject reply = answer(name, readForm(exchange), data);
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply of one endpoint, or null for an unknown one. */
    private JsonObject answer(String name, Map<String, String> form, JsonObject data) {
        String typeId = form.getOrDefault("typeId", "");
        switch (name) {
            case "gk_notification_list.php":
                return list(data, "notifications", null, null, false);
            case "gk_job_list.php":
                return list(data, "jobs", null, null, false);
            case "gk_technology.php":
                return list(data, "technology", null, null, false);
            case "gk_current_affairs.php":
                return list(data, "current_affairs", null, null, false);
            case "gk_material_download.php":
                return list(data, "materials", null, null, false);
            case "gk_short_name.php":
                return list(data, "short_names", null, null, false);
            case "gk_all_category.php":
                return list(data, "categories", null, null, false);
            case "gk_all_sub_category.php":
                return list(data, "sub_categories", null, null, false);
            case "gk_all_questionList.php":
                return list(data, "questions", null, null, true);
            case "gk_all_one_liner_list.php":
                return list(data, "one_liners", null, null, false);
            case "gk_daily_test.php":
                return list(data, "daily_test", null, null, true);
            case "gk_categorylist.php":
                return list(data, "categories", typeId, null, false);
            case "gk_sub_category.php":
                // An empty catId selects every sub category of the type.
                String catId = form.getOrDefault("catId", "");
                return list(data, "sub_categories", typeId, catId.isEmpty() ? null : new String[]{"catId", catId}, false);
            case "gk_questionList.php":
                return list(data, "questions", typeId, new String[]{"sub_cat_id", form.getOrDefault("subCatId", "")}, true);
            case "gk_one_liner_list.php":
                return list(data, "one_liners", typeId, new String[]{"sub_cat_id", form.getOrDefault("subCatId", "")}, false);
            case "gk_check_new.php":
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                for (String key : VERSION_KEYS) {
                    reply.add(key, data.getAsJsonObject("versions").get(key));
                }
                return reply;
            default:
                return null;
        }
    }

    /**
     * The entries of a kind whose typeId (when given) and other field (key, value; when given)
     * match, with "files/" values turned into links to this server.
     */
    private JsonObject list(JsonObject data, String kind, String typeId, String[] other, boolean withCount) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            if ((typeId == null || typeId.equals(entry.get("typeId").getAsString()))
                    && (other == null || other[1].equals(entry.get(other[0]).getAsString()))) {
                for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                    if (field.getValue().getAsString().startsWith(FILES)) {
                        field.setValue(new JsonPrimitive(getBaseUrl() + field.getValue().getAsString()));
                    }
                }
                found.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", found.size() > 0);
        if (found.size() > 0) {
            reply.add("data", found);
            if (withCount) {
                reply.addProperty("count", found.size());
            }
        }
        return reply;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
