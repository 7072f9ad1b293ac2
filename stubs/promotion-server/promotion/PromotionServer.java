// Stand-in for the app's remote promotion server (app_link/..., ads/...): a small local static
// file server over a data folder, with {base} in .json/.html replaced by its own base URL.
package promotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PromotionServer {
    private final HttpServer server;
    private final Path dataDir;

    private PromotionServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static PromotionServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("promotion.data", "stubs/promotion-server/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final PromotionServer ps = new PromotionServer(http, data);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ps.serve(exchange);
            }
        });
        http.start();
        return ps;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Path file = dataDir.resolve(path);
        if (!Files.isRegularFile(file)) {
            file = dataDir.resolve(path + ".json");
        }
        byte[] body;
        int status = 200;
        String type = "text/plain";
        if (Files.isRegularFile(file)) {
            String name = file.getFileName().toString();
            body = Files.readAllBytes(file);
            if (name.endsWith(".json")) {
                type = "application/json";
            } else if (name.endsWith(".png")) {
                type = "image/png";
            } else if (name.endsWith(".html")) {
                type = "text/html";
            } else {
                type = "application/octet-stream";
            }
            if (name.endsWith(".json") || name.endsWith(".html")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else {
            status = 404;
            body = "Not found\n".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PromotionServer ps = start(port);
        System.out.println(ps.baseUrl());
    }
}
