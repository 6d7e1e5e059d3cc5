package com.welbedex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's HTTP API: the OSS (installer) server and the end-user server that the
 * app logs in to and reads its data from. One small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) with its state in memory (accounts, plants ...). Replies are computed
 * from the request and that state in the shapes the app's parsers read: most calls
 * {"result":1,"obj":...,"msg":...}, the server login {"back":{"success":"true",...}}. The session is
 * the JSESSIONID cookie; a request that needs a session and has none gets the login page, as the
 * real server answers an expired session.
 * <p>
 * Endpoints: one Handler per path (and "op" of the query), registered in the router by the Api
 * classes of this package (LoginApi ...). Run on its own: main(port).
 */
public class VendorServer {

    /** Answers one request. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    /** An account of either server. */
    public static class Account {
        public String userName;
        public String password;
        /** 0: end user of the end-user server; 1: OSS (installer) user. */
        public int userType;
        /** OSS role (OssLoginUtils routes by it). */
        public int role;
        public int id;
        public String email = "";
        public String phone = "";
        public String country = "Netherlands";
        public String company = "";
        public List<String> permissions = new ArrayList<>();
        public List<Plant> plants = new ArrayList<>();
        public int failures;
        /** Whether the user lets the installer and the distributor maintain the plants ("1"). */
        public String installerEnable = "0";
        public String distributorEnable = "0";
        /** The user's scores of the installer of the plants. */
        public String agentScore = "0";
        public String workerScore = "0";
        /** Successful logins. */
        public int logins;
        /** 1: the smart-home family is open to the user (the login's isOpenSmartFamily). */
        public int smartFamily;
        /** The phone's push (FCM) token the app registered for the account. */
        public String pushToken = "";
        /** "2": a browse-only (demo) account. */
        public String rightlevel = "1";
        /** The installer code and the work code of the user's installer (AccountApi). */
        public String agentCode = "";
        public String workerCode = "";
        /** The login's checkUpdate: 1 turns the app's update check off. */
        public int checkUpdate = 1;
        /** The day the account was registered. */
        public String createDate = "2023-01-01";
    }

    /** A plant of an end user. */
    public static class Plant {
        public String id;
        public String name;
        public List<Map<String, String>> devices = new ArrayList<>();
    }

    /** A parsed request: path, "op", query and form parameters, JSON body, session account. */
    public static class Request {
        public String method;
        public String path;
        public String op;
        public Map<String, String> params = new HashMap<>();
        public JSONObject json;
        public String body = "";
        /** host:port the app addressed, as it names servers ("127.0.0.1:8080", or with the AU path). */
        public String host;
        public Account account;
        String newSession;
        /** A reply that is no text: its bytes (the handler then answers their content type). */
        public byte[] binary;

        public String param(String name) {
            String value = params.get(name);
            if (value == null && json != null) value = json.optString(name, null);
            return value == null ? "" : value;
        }
    }

    /** The path prefix under which the stand-in also answers as the AU server ("127.0.0.1:PORT/server-au"). */
    public static final String AU_PATH = "/server-au";
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Every request answered, as "path?op=op" (or the path). */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Routes that need a logged-in session. */
    public final List<String> sessionRoutes = new ArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer http;
    /** Balcony batteries, GroPlugs and Shelly meters of the accounts (BalconyApi). */
    public final BalconyApi balcony = BalconyApi.register(this);
    /** Plants, their devices, energy, events and plant settings (PlantApi). */
    public final PlantApi plants = PlantApi.register(this);
    /** Smart homes: rooms, devices, scenes, timings, linkages, air conditioners, GroBoosts (SmartHomeApi). */
    public final SmartHomeApi smartHome = SmartHomeApi.register(this);
    /** Portable power stations: the CES API and their MQTT link (PowerStationApi). */
    public final PowerStationApi power = PowerStationApi.register(this);
    /** Dataloggers: adding, online state, sharing, SIM traffic and SIM data renewal (DataloggerApi). */
    public final DataloggerApi dataloggers = DataloggerApi.register(this);
    /** Inverters (classic, MAX, TLX, TLX-H): detail, charts, settings (InverterApi). */
    public final InverterApi inverters = InverterApi.register(this);
    /** The installer (OSS) side: customers' users, plants, devices, work orders, renewals (OssApi). */
    public final OssApi oss = OssApi.register(this);
    /** MIX, SPA3000, storages and SPH: detail, charts, settings (HybridApi). */
    public final HybridApi hybrid = HybridApi.register(this);
    /** WIT, PID boxes, batteries, off-grid boxes, third-party devices, fleeing goods, returns (SpecialDevicesApi). */
    public final SpecialDevicesApi special = SpecialDevicesApi.register(this);
    /** The local tools: the inverters Tigo optimizers are configured on (LocalApi). */
    public final LocalApi local = LocalApi.register(this);
    /** Messages, pop-ups, support questions, the user's work orders, warranty, info center (ServiceApi). */
    public final ServiceApi service = ServiceApi.register(this);
    /** GroHome Manager dataloggers: sub-devices and control settings (GrohomeManagerApi). */
    public final GrohomeManagerApi grohomeManagers = GrohomeManagerApi.register(this);
    /** ShineWiLan-X2 dataloggers: the devices under them (WilanApi). */
    public final WilanApi wilans = WilanApi.register(this);
    /** Shine4G-X3 certificates: generate the request, download it, upload the signed one (DatalogCertApi). */
    public final DatalogCertApi certificates = DatalogCertApi.register(this);
    /** ShineMaster-4GX dataloggers: their system settings (ShineMasterApi). */
    public final ShineMasterApi shineMasters = ShineMasterApi.register(this);
    /** ShineLanBox-X2 dataloggers: their RS485 devices (LanboxApi). */
    public final LanboxApi lanboxes = LanboxApi.register(this);
    /** Welink-capable dataloggers: the RF devices they hear (WelinkApi). */
    public final WelinkApi welinks = WelinkApi.register(this);
    /** EV chargers: guns, charging modes, commands, reservations, RFID cards (ChargerApi). */
    public final ChargerApi chargers = ChargerApi.register(this);

    /** Phone login, demo account, registration, profile, security, API token, agreements, app update (AccountApi). */
    public final AccountApi account;

    public VendorServer() {
        seed();
        LoginApi.register(this);
        account = AccountApi.register(this);
    }

    /** Stand-in accounts: an end user with one plant, and an OSS user. */
    private void seed() {
        Account user = new Account();
        user.userName = "solaruser";
        user.password = "Sun12345";
        user.id = 2001;
        user.email = "solaruser@example.com";
        user.phone = "13800000000";
        Plant plant = new Plant();
        plant.id = "1001";
        plant.name = "Sunny Roof";
        Map<String, String> inverter = new LinkedHashMap<>();
        inverter.put("deviceSn", "INV0000001");
        inverter.put("deviceType", "tlx");
        inverter.put("deviceAilas", "Roof inverter");
        inverter.put("datalogSn", "DLG0000001");
        plant.devices.add(inverter);
        user.plants.add(plant);
        accounts.put(user.userName, user);

        Account oss = new Account();
        oss.userName = "installer1";
        oss.password = "Oss12345";
        oss.userType = 1;
        oss.role = 5;
        oss.id = 3001;
        oss.company = "Example Installer Ltd";
        oss.email = "installer1@example.com";
        accounts.put(oss.userName, oss);
    }

    /** A route: path (and op) to handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that answers only a logged-in session. */
    public void sessionRoute(String path, Handler handler) {
        route(path, handler);
        sessionRoutes.add(path);
    }

    /** Starts the session for an account that logged in. */
    public void login(Request request, Account account) {
        request.newSession = UUID.randomUUID().toString().replace("-", "");
        sessions.put(request.newSession, account.userName);
        request.account = account;
        account.logins++;
    }

    public void logout(Request request) {
        sessions.values().removeIf(name -> request.account != null && name.equals(request.account.userName));
    }

    /** Ends every session, as the server does when sessions time out. */
    public void expireSessions() {
        sessions.clear();
    }

    /** {"result":..,"obj":..,"msg":..} */
    public static String result(int result, Object obj, String msg) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("result", result);
            reply.put("obj", obj == null ? JSONObject.NULL : obj);
            reply.put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return reply.toString();
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        balcony.stop();
        if (power.mqtt != null) power.mqtt.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        String type = "application/json;charset=UTF-8";
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.host = exchange.getRequestHeaders().getFirst("Host");
            // The AU server: the same API under a path that names it (Urlsutil.isAuServer).
            if (request.path.startsWith(AU_PATH + "/")) {
                request.path = request.path.substring(AU_PATH.length());
                request.host += AU_PATH;
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = read(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if ((contentType.contains("json") && !request.body.isEmpty() && !request.body.startsWith("[")) || request.body.startsWith("{")) {
                request.json = new JSONObject(request.body);
            } else if (contentType.contains("x-www-form-urlencoded")) {
                parseForm(request.body, request.params);
            }
            request.op = request.params.get("op");
            String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
            if (session != null && sessions.containsKey(session)) {
                request.account = accounts.get(sessions.get(session));
            }
            String key = request.op != null && routes.containsKey(request.path + "?op=" + request.op)
                    ? request.path + "?op=" + request.op : request.path;
            if (routes.containsKey(request.path + "?action=" + request.params.get("action"))) key = request.path + "?action=" + request.params.get("action");
            Handler handler = routes.get(key);
            log.add(key);
            if (handler == null) {
                code = 404;
                reply = "no stand-in endpoint " + key;
            } else if (sessionRoutes.contains(key) && request.account == null) {
                type = "text/html;charset=UTF-8";
                reply = "<!DOCTYPE html><html><body>login</body></html>";
            } else {
                reply = handler.handle(request);
            }
            System.out.println("stand-in: " + request.method + " " + key + " " + request.params + " -> " + code);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = String.valueOf(e);
        }
        if (request.newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + request.newSession + "; Path=/");
        }
        byte[] bytes = request.binary != null ? request.binary : reply.getBytes(StandardCharsets.UTF_8);
        if (request.binary != null) type = reply;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("JSESSIONID")) return pair[1];
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the stand-in on its own: VendorServer [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = new VendorServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("vendor server stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
