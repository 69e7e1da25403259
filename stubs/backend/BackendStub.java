/*
 * Stand-in for the app's JSON backend (BaseActivity's URL), which cannot be had here. A small
 * HTTP server on loopback that computes each answer from the data set in stubs/backend/data.json:
 * the developers, a developer's own properties, the search by region, type and price bracket, the
 * FAQs, and a solid-colour PNG for each image path.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendStub {
	static final Pattern PROPERTIES = Pattern.compile(
			"/Properties/(propertiesList|propertySearchByRegion|propertySearchByType|propertySearchByPrice)/(.*)\\.json");
	static String url;

	/** Starts the stand-in once, on a free loopback port, and returns its base URL. */
	public static synchronized String start() throws IOException {
		if (url == null) {
			ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread accept = new Thread(() -> {
				while (true) {
					try {
						Socket socket = server.accept();
						new Thread(() -> serve(socket)).start();
					} catch (IOException e) {
						return;
					}
				}
			});
			accept.setDaemon(true);
			accept.start();
			url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
		}
		return url;
	}

	static void serve(Socket socket) {
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			// "GET <path> HTTP/1.1": the JVM sends a space in the path raw, Android as %20.
			String request = in.readLine();
			for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
			}
			String path = URLDecoder.decode(request.substring(request.indexOf(' ') + 1, request.lastIndexOf(' ')), "UTF-8");
			byte[] body = answer(path);
			OutputStream out = s.getOutputStream();
			out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
					+ "\r\nContent-Type: " + (path.endsWith(".png") ? "image/png" : "application/json")
					+ "\r\nContent-Length: " + (body == null ? 0 : body.length)
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			if (body != null) {
				out.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The body for a path, or null for an unknown one. */
	static byte[] answer(String path) throws Exception {
		if (path.startsWith("/images/") && path.endsWith(".png")) {
			return png(path);
		}
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
		JSONObject answer;
		if (path.equals("/Developers/developersList.json")) {
			answer = wrap("developer", "Developer", data.getJSONArray("developers"));
		} else if (path.equals("/Faqs/faqsList.json")) {
			answer = wrap("faq", "Faq", data.getJSONArray("faqs"));
		} else {
			Matcher m = PROPERTIES.matcher(path);
			if (!m.matches()) {
				return null;
			}
			JSONArray properties = data.getJSONArray("properties");
			JSONArray found = new JSONArray();
			for (int i = 0; i < properties.length(); i++) {
				JSONObject property = properties.getJSONObject(i);
				if (matches(m.group(1), m.group(2), property)) {
					JSONObject developer = developer(data.getJSONArray("developers"), property.getString("dev_id"));
					found.put(new JSONObject().put("Property", property).put("Developer", new JSONObject()
							.put("dev_name", developer.getString("dev_name"))
							.put("logo@2x", developer.getString("logo@2x"))));
				}
			}
			answer = new JSONObject().put("property", found);
		}
		return answer.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Whether a property belongs to the developer, region, type or price bracket asked for. */
	static boolean matches(String search, String value, JSONObject property) throws Exception {
		switch (search) {
		case "propertiesList":
			return property.getString("dev_id").equals(value);
		case "propertySearchByRegion":
			return property.getString("region").equalsIgnoreCase(value);
		case "propertySearchByType":
			return property.getString("type").equalsIgnoreCase(value);
		default:
			double price = Double.parseDouble(property.getString("price"));
			switch (value) {
			case "500k":
				return price < 500000;
			case "500k-above":
				return price >= 500000 && price <= 1000000;
			case "1million-above":
				return price > 1000000;
			default:
				return false;
			}
		}
	}

	static JSONObject developer(JSONArray developers, String id) throws Exception {
		for (int i = 0; i < developers.length(); i++) {
			if (developers.getJSONObject(i).getString("dev_id").equals(id)) {
				return developers.getJSONObject(i);
			}
		}
		throw new IllegalArgumentException("no developer " + id);
	}

	/** {"developer":[{"Developer":{...}}, ...]} and the like. */
	static JSONObject wrap(String list, String item, JSONArray items) throws Exception {
		JSONArray wrapped = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			wrapped.put(new JSONObject().put(item, items.getJSONObject(i)));
		}
		return new JSONObject().put(list, wrapped);
	}

	/** A solid rectangle in a colour of its own for each image path. */
	static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(path.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 160, 120);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
