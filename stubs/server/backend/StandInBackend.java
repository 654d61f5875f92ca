// Stand-in for the app's backend (the PHP endpoints of StoredUrls) and for the URL shortener,
// which can't be had here. It answers on 127.0.0.1 from stubs/data/backend.json and the images
// in stubs/data/images, computing each answer from the request. Start it in-process with
// start(port), or alone: java -cp <test classes>:<org.json> backend.StandInBackend [port].
package backend;

import com.FenleZo.storedobject.StoredUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInBackend {
	static File dataDir = new File(System.getProperty("standin.data", "stubs/data"));
	final JSONObject data;
	final String base;
	final Map<String, String> shortIds = new LinkedHashMap<String, String>();

	StandInBackend(String base) throws Exception {
		this.base = base;
		String text = new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()), StandardCharsets.UTF_8);
		data = (JSONObject) withBase(new JSONObject(text));
	}

	/** Starts the server on 127.0.0.1 (port 0: any free one) and returns its base address. */
	public static String start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		final StandInBackend backend = new StandInBackend(base);
		server.createContext("/", exchange -> {
			try {
				backend.handle(exchange);
			} catch (Exception e) {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return base;
	}

	static String appBase;

	/** Starts one server for this class loader and points the app's StoredUrls at it. */
	public static String startForApp() throws Exception {
		if (appBase == null) {
			appBase = start(0);
		}
		StoredUrls.get_categories_url = appBase + "/get_categories.php?";
		StoredUrls.innerfeed_url = appBase + "/innerpages_data.php?";
		StoredUrls.homepage_url = appBase + "/homepage.php?";
		StoredUrls.pingloop = appBase + "/get_UpdatedflashnewsByDate.php?";
		StoredUrls.address = appBase + "/shortener";
		StoredUrls.CategoryImagepath = appBase + "/images/";
		return appBase;
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
	}

	Object withBase(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				object.put(key, withBase(object.get(key)));
			}
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				array.put(i, withBase(array.get(i)));
			}
		} else if (value instanceof String && ((String) value).startsWith("/")) {
			return base + value;
		}
		return value;
	}

	void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		if (path.startsWith("/images/")) {
			File file = new File(new File(dataDir, "images"), path.substring(8));
			if (file.isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
			return;
		}
		if (path.equals("/shortener")) {
			String longUrl = new JSONObject(body).getString("longUrl");
			if (!shortIds.containsKey(longUrl)) {
				shortIds.put(longUrl, base + "/s/" + (shortIds.size() + 1));
			}
			json(exchange, new JSONObject().put("id", shortIds.get(longUrl)).put("longUrl", longUrl));
			return;
		}
		if (path.startsWith("/s/")) {
			for (Map.Entry<String, String> entry : shortIds.entrySet()) {
				if (entry.getValue().equals(base + path)) {
					exchange.getResponseHeaders().set("Location", entry.getKey());
					send(exchange, 302, "text/plain", new byte[0]);
					return;
				}
			}
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		Map<String, List<String>> form = form(exchange.getRequestURI().getRawQuery());
		form.putAll(form(body));
		JSONObject answer;
		if (path.endsWith("/get_categories.php")) {
			answer = categories(form.get("p_type"));
		} else if (path.endsWith("/innerpages_data.php")) {
			answer = innerPage(first(form, "cat"), first(form, "lng"), first(form, "pg_num"));
		} else if (path.endsWith("/homepage.php")) {
			answer = homePage(first(form, "lng"));
		} else if (path.endsWith("/get_UpdatedflashnewsByDate.php")) {
			answer = flashNews(first(form, "lng"), first(form, "last_date"));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		}
		json(exchange, answer);
	}

	JSONObject categories(List<String> types) throws Exception {
		if (types == null) {
			return failed();
		}
		JSONArray results = new JSONArray();
		for (String type : types) {
			JSONArray list = data.getJSONObject("categories").optJSONArray(type);
			for (int i = 0; list != null && i < list.length(); i++) {
				results.put(list.get(i));
			}
		}
		return new JSONObject().put("status", "200").put("results", results)
				.put("video_links", data.get("video_links")).put("ad_details", data.get("ad_details"));
	}

	JSONObject innerPage(String cat, String lng, String page) throws Exception {
		if (cat == null || page == null) {
			return failed();
		}
		if (cat.contains("%")) {
			cat = URLDecoder.decode(cat, StandardCharsets.UTF_8);
		}
		return new JSONObject().put("status", "200").put("result", page(items(cat, lng, ""), Integer.parseInt(page)));
	}

	JSONObject homePage(String lng) throws Exception {
		JSONObject keys = lng == null ? null : data.getJSONObject("homepage").optJSONObject(lng);
		if (keys == null) {
			return failed();
		}
		JSONObject answer = new JSONObject().put("status", "200");
		for (Iterator<String> names = keys.keys(); names.hasNext();) {
			String key = names.next();
			JSONObject source = keys.getJSONObject(key);
			answer.put(key, page(items(source.getString("cat"), source.optString("lng", null), ""), 1));
		}
		return answer;
	}

	JSONObject flashNews(String lng, String lastDate) throws Exception {
		if (lng == null) {
			return failed();
		}
		return new JSONObject().put("status", "200")
				.put("result", new JSONArray(items(data.getString("flash_news_category"), lng, lastDate == null ? "" : lastDate)));
	}

	/** The items of a category (and language, where sent and the item has one) dated after "after", newest first. */
	List<JSONObject> items(String cat, String lng, String after) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("items");
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.getString("cat").equals(cat) && (lng == null || !item.has("lng") || item.getString("lng").equals(lng))
					&& item.getString("Date").compareTo(after) > 0) {
				found.add(item);
			}
		}
		found.sort((a, b) -> b.optString("Date").compareTo(a.optString("Date")));
		return found;
	}

	JSONArray page(List<JSONObject> items, int page) throws Exception {
		int size = data.getInt("page_size");
		JSONArray result = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
			result.put(items.get(i));
		}
		return result;
	}

	static JSONObject failed() throws Exception {
		return new JSONObject().put("status", "400").put("message", "missing parameters");
	}

	static Map<String, List<String>> form(String text) {
		Map<String, List<String>> form = new HashMap<String, List<String>>();
		if (text == null || text.isEmpty() || text.startsWith("{")) {
			return form;
		}
		for (String pair : text.split("&")) {
			String[] parts = pair.split("=", 2);
			String name = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
			form.computeIfAbsent(name, k -> new ArrayList<String>())
					.add(parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return form;
	}

	static String first(Map<String, List<String>> form, String name) {
		return form.containsKey(name) ? form.get(name).get(0) : null;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void json(HttpExchange exchange, JSONObject answer) throws Exception {
		send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
