/*
 * Stand-in for the pharmacy locator server (rxlocator.example) that AndroidXMLParsingActivity asks.
 * It answers GET /data/mapdata.php?zip=Z with the pharmacies of that zip code, and
 * ?latitude=..&longitude=.. with those within RADIUS_MILES of that point, nearest first, read
 * from a data file (name,address,city,phone,zip,latitude,longitude a line, after a header line).
 * Start: java stubs/rxlocator/RxLocatorServer.java PORT [DATA_FILE]
 * then run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package rxlocator;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxLocatorServer {
	static final double RADIUS_MILES = 25;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/rxlocator/pharmacies.csv"));
		System.out.println("rxlocator stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// A proxy receives absolute targets (http://rxlocator.example/data/...); their path picks this.
		server.createContext("/data/mapdata.php", exchange -> {
			byte[] body = answer(params(exchange.getRequestURI().getRawQuery()), Files.readAllLines(data)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	// A root UNA holding one UNA per pharmacy that the query picks.
	static String answer(Map<String, String> params, List<String> lines) {
		List<String[]> found = new ArrayList<String[]>();
		boolean byZip = params.containsKey("zip");
		for (String line : lines.subList(1, lines.size())) {
			String[] p = line.split(",");
			if (p.length == 7 && (byZip ? p[4].equals(params.get("zip")) : miles(params, p) <= RADIUS_MILES)) {
				found.add(p);
			}
		}
		if (!byZip) {
			found.sort(Comparator.comparingDouble(p -> miles(params, p)));
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<UNA>\n");
		for (String[] p : found) {
			xml.append("<UNA><Pharmacy>").append(escape(p[0])).append("</Pharmacy><Address>").append(escape(p[1]))
					.append("</Address><City>").append(escape(p[2])).append("</City><Phone>").append(escape(p[3]))
					.append("</Phone></UNA>\n");
		}
		return xml.append("</UNA>\n").toString();
	}

	// Great-circle distance in miles from the queried point to the pharmacy; none asked, none near.
	static double miles(Map<String, String> params, String[] p) {
		if (!params.containsKey("latitude") || !params.containsKey("longitude")) {
			return Double.MAX_VALUE;
		}
		double lat1 = Math.toRadians(Double.parseDouble(params.get("latitude")));
		double lat2 = Math.toRadians(Double.parseDouble(p[5]));
		double dLon = Math.toRadians(Double.parseDouble(p[6]) - Double.parseDouble(params.get("longitude")));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
