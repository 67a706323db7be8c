// Stands in for the two remote hosts, zodiac-sources.example (remote texts) and
// apps-publisher.example (more-apps data and icons): one HTTPS static-file server on
// 127.0.0.1:443 serving the folder in system property standin.www (default stubs/www).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /**
     * Starts the server once per JVM (the flag is a system property, as each Robolectric sandbox
     * loads its own copy of this class); the keystore is in system property standin.keystore.
     */
    public static synchronized void start() {
        if (Boolean.getBoolean("standin.started")) return;
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.jks"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Under Robolectric's Conscrypt the server resets every connection without this first engine.
            ssl.createSSLEngine();
            final Path root = Paths.get(System.getProperty("standin.www", "stubs/www")).toAbsolutePath().normalize();
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                    if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        exchange.sendResponseHeaders(200, Files.size(file));
                        try (OutputStream out = exchange.getResponseBody()) {
                            Files.copy(file, out);
                        }
                    }
                    exchange.close();
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.setProperty("standin.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public static void main(String[] args) {
        start();
    }
}
