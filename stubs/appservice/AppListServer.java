// Stand-in for the app-list and version service that LoadMakSekure.MitAdsService() names (its address is
// hidden in the original). Serves, from a JSON data file, GET app_list (the promoted apps; "{base}" in the
// file becomes this server's address), GET icon.png (a placeholder icon kept next to the data file) and
// POST check_version_code, answering {"flag": true} when the data's latest_version_code is newer than the
// posted version_code. Run: java appservice.AppListServer [port] [data file].
package appservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppListServer implements HttpHandler {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/appservice/apps.json";

    private final HttpServer server;
    private final String data;
    private final byte[] icon;
    private final int latestVersion;

    private AppListServer(int port, File dataFile) throws IOException {
        data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        icon = Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), "icon.png").toPath());
        Matcher m = Pattern.compile("\"latest_version_code\"\\s*:\\s*(\\d+)").matcher(data);
        if (!m.find()) {
            throw new IOException("no latest_version_code in " + dataFile);
        }
        latestVersion = Integer.parseInt(m.group(1));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static AppListServer start(int port, String dataFile) throws IOException {
        return new AppListServer(port, new File(dataFile));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/app_list")) {
            reply(exchange, 200, "application/json", data.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/icon.png")) {
            reply(exchange, 200, "image/png", icon);
        } else if (path.equals("/check_version_code") && exchange.getRequestMethod().equals("POST")) {
            String code = formValue(readAll(exchange.getRequestBody()), "version_code");
            if (code == null || !code.matches("\\d+")) {
                reply(exchange, 400, "text/plain", "version_code missing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean flag = latestVersion > Long.parseLong(code);
            reply(exchange, 200, "application/json", ("{\"flag\": " + flag + "}").getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String formValue(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AppListServer server = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("App list service on " + server.baseUrl());
    }
}
