// Stand-in for the app's own server, which cannot be had here: a small HTTP server on this machine
// that answers the launch and day requests in the XML that the app reads, from the data file
// apps.txt beside it, and serves the app images named there.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	private final File data;
	private final List<String[]> users = new ArrayList<String[]>();
	private final HttpServer server;

	private AppServer(File data, int port) throws IOException {
		this.data = data;
		users.addAll(entries("user"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/launch", e -> reply(e, launch(form(e), "http://" + e.getRequestHeaders().getFirst("Host"))));
		server.createContext("/userday", e -> reply(e, day()));
		server.createContext("/img/", e -> {
			File image = new File(data.getParentFile(), new File(e.getRequestURI().getPath()).getName());
			reply(e, image.isFile() ? Files.readAllBytes(image.toPath()) : null);
		});
		server.start();
	}

	/** Serves the data file on 127.0.0.1 at that port until stop(). */
	public static AppServer start(File data, int port) throws IOException {
		return new AppServer(data, port);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/appserver/apps.txt"), 8089);
	}

	/** The values of each line "key=a|b|..." of the data file. */
	private List<String[]> entries(String key) throws IOException {
		List<String[]> found = new ArrayList<String[]>();
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith(key + "=")) {
				found.add(line.substring(key.length() + 1).split("\\|", -1));
			}
		}
		return found;
	}

	private String launch(Map<String, String> form, String base) throws IOException {
		if (form.containsKey("uname")) {
			synchronized (users) {
				users.add(new String[] { form.get("uname"), form.getOrDefault("bdate", "") });
			}
		}
		StringBuilder xml = new StringBuilder("<launch>");
		for (String[] msg : entries("msg")) {
			xml.append("<msg>").append(tag("msg_id", msg[0])).append(tag("text", msg[1])).append("</msg>");
		}
		for (String[] alink : entries("alink")) {
			xml.append("<alink>").append(tag("country", alink[0])).append(tag("id", alink[1])).append("</alink>");
		}
		for (String[] app : entries("app")) {
			if (!app[0].equals(form.get("app_id"))) {
				xml.append("<app>").append(tag("app_id", app[0])).append(tag("app_vcode", app[1]))
						.append(tag("app_name", app[2])).append(tag("app_playstore_url", app[3]))
						.append(tag("app_image_url", base + "/img/" + app[4])).append("</app>");
			}
		}
		return xml.append("</launch>").toString();
	}

	private String day() throws IOException {
		Calendar now = Calendar.getInstance();
		String today = String.format("%02d-%02d", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1);
		StringBuilder xml = new StringBuilder("<day>");
		StringBuilder bdays = new StringBuilder();
		synchronized (users) {
			if (!users.isEmpty()) {
				String[] quizer = users.get(now.get(Calendar.DAY_OF_YEAR) % users.size());
				xml.append("<uday>").append(tag("uname", quizer[0])).append("</uday>");
			}
			for (String[] user : users) {
				if (user[1].startsWith(today)) {
					bdays.append(bdays.length() > 0 ? ", " : "").append(user[0]);
				}
			}
		}
		xml.append("<bdays>").append(tag("list", bdays.toString())).append("</bdays>");
		for (String[] link : entries("link")) {
			xml.append("<link>").append(tag("btn_name", link[0])).append(tag("btn_url", link[1])).append("</link>");
		}
		return xml.append("</day>").toString();
	}

	private static String tag(String name, String value) {
		String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static Map<String, String> form(HttpExchange e) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return form;
	}

	private static void reply(HttpExchange e, String xml) throws IOException {
		reply(e, xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange e, byte[] body) throws IOException {
		if (body == null) {
			e.sendResponseHeaders(404, -1);
		} else {
			e.sendResponseHeaders(200, body.length);
			try (OutputStream out = e.getResponseBody()) {
				out.write(body);
			}
		}
		e.close();
	}
}
