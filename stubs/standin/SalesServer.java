// Stand-in for the sales server: the JDK's own HTTP server on this machine, answering the two pages
// that the app calls. Its accounts come from stubs/accounts.txt; the requests it stores stay in memory.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesServer {

	private static final String PATH = "/crs3291/android/sales_manager/";
	private static SalesServer running;
	private static int port;

	/** Each request that the save page accepted, as its form fields, in the order they came. */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** user name -> { password, id } */
	private final Map<String, String[]> accounts = new HashMap<>();
	private final HttpServer server;

	/**
	 * Starts the server once, on a free port of 127.0.0.1, and points the app's "sales.server"
	 * setting at it: this must come before the activities' classes load. After stop() it opens
	 * again on the same port.
	 */
	public static synchronized SalesServer start() throws IOException {
		if (running == null) {
			running = new SalesServer();
		}
		return running;
	}

	private SalesServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs", "accounts.txt"))) {
			String[] account = line.split(",");
			if (!line.startsWith("#")) {
				accounts.put(account[0], new String[] { account[1], account[2] });
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH + "sales_person_login.php",
				exchange -> answer(exchange, login(form(exchange.getRequestURI().getRawQuery()))));
		server.createContext(PATH + "addRequest_info.php",
				exchange -> answer(exchange, save(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)))));
		server.start();
		port = server.getAddress().getPort();
		System.setProperty("sales.server", "http://127.0.0.1:" + port);
	}

	/** Stops answering, as a server that can't be reached. */
	public static synchronized void stop() {
		running.server.stop(0);
		running = null;
	}

	private String login(Map<String, String> query) {
		String[] account = accounts.get(query.get("user_name"));
		if (account == null || !account[0].equals(query.get("password"))) {
			return "401@Wrong user name or password";
		}
		return "200Successful@" + account[1];
	}

	private synchronized String save(Map<String, String> fields) {
		for (String[] account : accounts.values()) {
			if (account[1].equals(fields.get("pin"))) {
				requests.add(fields);
				return "200@" + requests.size();
			}
		}
		return "403@Unknown sales code";
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
			String[] field = pair.split("=", 2);
			fields.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, String reply) throws IOException {
		byte[] body = reply.getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
