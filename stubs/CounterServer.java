// Stand-in for the vendor's download counter (RestApi.BASE_URL), which can't be had here.
// Start: java stubs/CounterServer.java PORT   (binds to 127.0.0.1)
// POST android/api/userlist/download with the form field package_name counts one download for
// that package, prints the count and answers {"data":{"status":"success"}}.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CounterServer {

    public static void main(String[] args) throws Exception {
        Map<String, Integer> counts = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/android/api/userlist/download", exchange -> {
            String packageName = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2 && URLDecoder.decode(field[0], StandardCharsets.UTF_8).equals("package_name")) {
                        packageName = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
                    }
                }
            }
            String status = "failed";
            if (packageName != null && !packageName.isEmpty()) {
                System.out.println(packageName + ": " + counts.merge(packageName, 1, Integer::sum));
                status = "success";
            }
            byte[] answer = ("{\"data\":{\"status\":\"" + status + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("Counter server on http://127.0.0.1:" + args[0] + "/");
    }
}
