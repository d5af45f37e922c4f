/*
 * Stand-in for the ERP download hosts and the OSS server: one small HTTP file server on
 * 127.0.0.1. GET answers with the file at the request's path under the served folder (404 when
 * there is none); PUT stores the request body there. Runs and tests point the JVM's HTTP proxy
 * (http.proxyHost / http.proxyPort) at it, so it answers for any host name by path.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileServer {
    private final File root;
    private final HttpServer server;
    /** Every request as "METHOD path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public FileServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Sends plain HTTP of this JVM, for any host, through this server. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        File file = new File(root, path);
        if ("PUT".equals(method)) {
            file.getParentFile().mkdirs();
            try (InputStream in = exchange.getRequestBody()) {
                Files.write(file.toPath(), in.readAllBytes());
            }
            send(exchange, 200, new byte[0]);
        } else if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
