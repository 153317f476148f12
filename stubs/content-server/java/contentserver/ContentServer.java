/*
 * Stand-in for the content server that the app fetches from (https://config.example/ and
 * https://api.example/), which can't be had here. An HTTPS server on 127.0.0.1:443 serving its own
 * data files: "?fungsi=NAME" answers data/NAME.json, and "/files/NAME" the file data/files/NAME.
 * The JVM settings in pom.xml point both host names at this machine and trust its certificate.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer implements AutoCloseable {
    private static final Pattern FUNGSI = Pattern.compile("(?:^|&)fungsi=([a-z]+)(?:&|$)");
    private final Path data;
    private final HttpsServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    /** Serves the files under [data] until closed. */
    public ContentServer(Path data) throws Exception {
        this.data = data.toAbsolutePath().normalize();
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The stand-in's own data folder, relative to the project. */
    public static ContentServer start() throws Exception {
        return new ContentServer(Paths.get("stubs/content-server/data"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Path file = resolve(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
            if (file == null || !file.startsWith(data) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String type = file.toString().endsWith(".json") ? "application/json" : URLConnection.guessContentTypeFromName(file.toString());
            exchange.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        }
    }

    private Path resolve(String path, String query) {
        if (path.startsWith("/files/")) {
            return data.resolve(path.substring(1)).normalize();
        }
        Matcher fungsi = FUNGSI.matcher(query == null ? "" : query);
        return fungsi.find() ? data.resolve(fungsi.group(1) + ".json") : null;
    }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }
}
