/*
 * Stand-in for the game's server, which cannot be had here. It answers the SDK's four calls on
 * 127.0.0.1 with {"head":{"responseCode":..},"body":..}; it is not the real server.
 *
 * Start: GameServer [port] [settings.properties]. Settings (all optional): closeState, closeUrl,
 * updateState, updateUrl, isFloatDisable, linkQq, linkTel (handed back by init as they are) and
 * bannedDeviceIds (comma separated; init answers 30046 to them).
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {
    private static final String[] INIT_SETTINGS = {"closeState", "closeUrl", "updateState", "updateUrl", "isFloatDisable", "linkQq", "linkTel"};

    private final Properties settings;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** channel uid -> platform uid */
    private final Map<String, String> platformUids = new ConcurrentHashMap<>();
    /** platform uid -> its latest token */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    private final AtomicLong nextUid = new AtomicLong(10001);
    private final AtomicLong nextOrderId = new AtomicLong(1);

    private interface Call {
        Map<String, Object> answer(Map<String, String> request);
    }

    public GameServer(int port, Properties settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve("init", new Call() {
            public Map<String, Object> answer(Map<String, String> request) {
                return init(request);
            }
        });
        serve("fusionLogin", new Call() {
            public Map<String, Object> answer(Map<String, String> request) {
                return fusionLogin(request);
            }
        });
        serve("addOrder", new Call() {
            public Map<String, Object> answer(Map<String, String> request) {
                return addOrder(request);
            }
        });
        serve("roleInfo", new Call() {
            public Map<String, Object> answer(Map<String, String> request) {
                return roleInfo(request);
            }
        });
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        if (args.length > 1) {
            try (Reader reader = new FileReader(args[1])) {
                settings.load(reader);
            }
        }
        GameServer gameServer = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, settings);
        gameServer.start();
        System.out.println("Game server stand-in at " + gameServer.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The settings that init answers from; changes apply to the next call. */
    public Properties getSettings() {
        return settings;
    }

    /** The roles reported through roleInfo, oldest first. */
    public List<Map<String, String>> getRoles() {
        return roles;
    }

    private Map<String, Object> init(Map<String, String> request) {
        String deviceId = request.get("deviceId");
        List<String> banned = Arrays.asList(settings.getProperty("bannedDeviceIds", "").split(","));
        if (deviceId != null && !deviceId.isEmpty() && banned.contains(deviceId)) {
            return reply("30046", null);
        }
        Map<String, String> body = new HashMap<>();
        for (String key : INIT_SETTINGS) {
            body.put(key, settings.getProperty(key, ""));
        }
        return reply("00000", body);
    }

    private Map<String, Object> fusionLogin(Map<String, String> request) {
        String channelUid = request.get("channelUid");
        String channelToken = request.get("channelToken");
        if (channelUid == null || channelUid.isEmpty() || channelToken == null || channelToken.isEmpty()) {
            return reply("30002", null);
        }
        String uid = platformUids.computeIfAbsent(channelUid, k -> String.valueOf(nextUid.getAndIncrement()));
        String token = UUID.randomUUID().toString();
        tokens.put(uid, token);
        Map<String, String> body = new HashMap<>();
        body.put("uid", uid);
        body.put("userName", channelUid);
        body.put("token", token);
        return reply("00000", body);
    }

    private Map<String, Object> addOrder(Map<String, String> request) {
        if (!isLoggedIn(request)) {
            return reply("30010", null);
        }
        try {
            if (new BigDecimal(request.get("orderAmount")).signum() <= 0) {
                return reply("30020", null);
            }
        } catch (RuntimeException e) {
            return reply("30020", null);
        }
        Map<String, String> body = new HashMap<>();
        body.put("orderId", "JQ" + nextOrderId.getAndIncrement());
        return reply("00000", body);
    }

    private Map<String, Object> roleInfo(Map<String, String> request) {
        if (!isLoggedIn(request)) {
            return reply("30010", null);
        }
        roles.add(request);
        return reply("00000", new HashMap<String, String>());
    }

    private boolean isLoggedIn(Map<String, String> request) {
        String uid = request.get("uid");
        return uid != null && request.get("token") != null && request.get("token").equals(tokens.get(uid));
    }

    private static Map<String, Object> reply(String responseCode, Object body) {
        Map<String, Object> head = new HashMap<>();
        head.put("responseCode", responseCode);
        Map<String, Object> reply = new HashMap<>();
        reply.put("head", head);
        reply.put("body", body);
        return reply;
    }

    private void serve(String path, final Call call) {
        server.createContext("/" + path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
                byte[] reply = gson.toJson(call.answer(request == null ? new HashMap<String, String>() : request)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        });
    }
}
