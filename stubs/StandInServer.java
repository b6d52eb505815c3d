// Stand-in for the picture server (server.example) and the ads server (ads-api.example), which
// can't be had here. Serves the data files beside it on 127.0.0.1:80; stubs/hosts points both
// names at this machine. Run from the project's root: java stubs/StandInServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {
	private static final Path DATA = Paths.get("stubs", "server");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/datasever2/jsontable.php", ex -> {
			String query = ex.getRequestURI().getRawQuery();
			String table = query != null && query.startsWith("table=")
					? URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : "";
			send(ex, table + ".json", "application/json; charset=utf-8");
		});
		server.createContext("/QuotesPicture/thumbPicture/", ex -> sendFolder(ex, "thumbPicture"));
		server.createContext("/QuotesPicture/Picture/", ex -> sendFolder(ex, "Picture"));
		server.createContext("/dataApi/requestserver.php",
				ex -> send(ex, "requestserver.json", "application/json; charset=utf-8"));
		server.start();
		System.out.println("stand-in server on 127.0.0.1:80");
	}

	private static void sendFolder(HttpExchange ex, String folder) throws IOException {
		String path = ex.getRequestURI().getPath();
		send(ex, folder + "/" + path.substring(path.lastIndexOf('/') + 1), "image/png");
	}

	private static void send(HttpExchange ex, String name, String type) throws IOException {
		Path file = DATA.resolve(name).normalize();
		boolean found = name.matches("[A-Za-z0-9_]+(/[A-Za-z0-9_]+)?\\.(json|png)") && Files.isRegularFile(file);
		byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", found ? type : "text/plain");
		ex.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
