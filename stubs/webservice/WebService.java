/* Stand-in for the company's web service: answers the app's endpoints from data.json and keeps what is sent to it. */
package webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebService {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final Path received;
    private final HttpServer server;
    private final List<JsonObject> evaluations = new CopyOnWriteArrayList<>();
    private final List<JsonObject> photos = new CopyOnWriteArrayList<>();

    private WebService(int port, Path dataFile, Path received) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.received = received;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the service on the port (0 = any free port) with the default data file and folder. */
    public static WebService start(int port) throws IOException {
        return start(port, Path.of("stubs/webservice/data.json"), Path.of("target/webservice-received"));
    }

    public static WebService start(int port, Path dataFile, Path received) throws IOException {
        return new WebService(port, dataFile, received);
    }

    public static void main(String[] args) throws IOException {
        WebService service = start(Integer.parseInt(args[0]),
                Path.of(args.length > 1 ? args[1] : "stubs/webservice/data.json"),
                Path.of(args.length > 2 ? args[2] : "target/webservice-received"));
        System.out.println("FenUva web service on port " + service.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each HeadData element received by Data/Mov/sendData, in arrival order. */
    public List<JsonObject> getEvaluations() {
        return evaluations;
    }

    /** Each photo ({date, fileName, source}) received by Data/Mov/Photos, in arrival order. */
    public List<JsonObject> getPhotos() {
        return photos;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        String answer;
        int code;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query, body);
            code = answer == null ? 404 : 200;
        } catch (RuntimeException e) {
            answer = "false";
            code = 400;
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        byte[] out = (answer == null ? "" : answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    // The one-line answer to a request, or null for 404. Only the app ids listed in the data are served.
    private String answer(String path, Map<String, String> query, String body) throws IOException {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(query.getOrDefault("id_app", query.get("id")));
        if (path.endsWith("Data/setIdApp")) {
            return String.valueOf(app != null);
        }
        if (path.endsWith("Data/sincronization/CheckIfProcExists")) {
            return String.valueOf(app != null && has(data.get("procedures"), query.get("proc")));
        }
        if (app == null) {
            return null;
        }
        if (path.endsWith("Data/AppISOConfig")) {
            return json(data.get("iso"));
        }
        if (path.endsWith("Data/getCartography")) {
            return json(data.getAsJsonObject("cartography").get(query.get("fundo")));
        }
        if (path.endsWith("Data/sincronization/ProcedureHelper")) {
            return "14".equals(query.get("action")) ? json(data.get("helpers")) : null;
        }
        if (path.endsWith("Data/sincronization/Procedures")) {
            return procedure(app, query.getOrDefault("action", ""), query.get("params"));
        }
        if (path.endsWith("Data/Mov/sendData")) {
            JsonArray sent = JsonParser.parseString(body).getAsJsonArray();
            Files.createDirectories(received);
            for (JsonElement evaluation : sent) {
                evaluations.add(evaluation.getAsJsonObject());
                Files.writeString(received.resolve("evaluations.jsonl"), GSON.toJson(evaluation) + "\n",
                        StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            return "true";
        }
        if (path.endsWith("Data/Mov/Photos")) {
            JsonArray sent = JsonParser.parseString(body).getAsJsonArray();
            Files.createDirectories(received);
            for (JsonElement element : sent) {
                JsonObject photo = element.getAsJsonObject();
                JsonArray source = photo.getAsJsonArray("source");
                byte[] bytes = new byte[source.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = source.get(i).getAsByte();
                }
                Files.write(received.resolve(photo.get("fileName").getAsString()), bytes);
                photos.add(photo);
            }
            return "true";
        }
        return null;
    }

    // Data/sincronization/Procedures: action n, filtered by params (campaign for 15, 8 and 3; crop for 7)
    private String procedure(JsonObject app, String action, String params) {
        switch (action) {
            case "4": return json(data.get("config"));
            case "0": return json(data.get("workers"));
            case "15": return json(filter(data.getAsJsonArray("workers"), "campanas", params));
            case "1": return json(app.get("cartillas"));
            case "5": return json(app.get("headers"));
            case "6": return json(columns(app.getAsJsonObject("columns")));
            case "7": return json(data.getAsJsonObject("niveles").get(params));
            case "2": return json(app.get("items"));
            case "8": return json(filter(data.getAsJsonArray("sectors"), "id_campana", params));
            case "9": return json(data.get("varieties"));
            case "3": return json(filter(data.getAsJsonArray("lots"), "id_campana", params));
            default: return null;
        }
    }

    private static JsonArray filter(JsonArray records, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement record : records) {
            if (has(record.getAsJsonObject().get(field), value)) {
                out.add(record);
            }
        }
        return out;
    }

    // True when the value is the element, or one of the elements of an array
    private static boolean has(JsonElement element, String value) {
        if (element == null || value == null) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                if (has(e, value)) {
                    return true;
                }
            }
            return false;
        }
        return element.getAsString().equals(value);
    }

    // The data lists upload columns per cartilla, {"<id_cartilla>": [descriptions]}; the app reads rows
    private static JsonArray columns(JsonObject perCartilla) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> cartilla : perCartilla.entrySet()) {
            for (JsonElement description : cartilla.getValue().getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.addProperty("id_cartilla", Integer.parseInt(cartilla.getKey()));
                row.add("item_description", description);
                out.add(row);
            }
        }
        return out;
    }

    private static String json(JsonElement element) {
        return element == null ? null : GSON.toJson(element);
    }
}
