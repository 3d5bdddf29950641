// Weather service stand-in: GET /?lat=..&lon=.. gives the nearest station's line (latitude longitude weather).
package weather;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

public class WeatherServer {
	public static HttpServer start(int port, Path stations) throws IOException {
		List<String[]> lines = Files.readAllLines(stations).stream().map(l -> l.split(" ", 3)).toList();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String[] place = ("" + exchange.getRequestURI().getQuery()).split("lat=|&lon=");
			byte[] body = (lines.stream().min(Comparator.comparingDouble(s -> place.length < 3 ? 0 : Math.hypot(
					Double.parseDouble(s[0]) - Double.parseDouble(place[1]), Double.parseDouble(s[1]) - Double.parseDouble(place[2]))))
					.get()[2] + "\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
