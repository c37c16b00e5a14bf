/*
 * Stand-in for the maker's web service (feedback chat and privacy URLs), which cannot be reached from here:
 * a small HTTP server on 127.0.0.1 doing the service's work in memory, with the parameter names the app sends.
 * Start it by hand with: mvn -q compile && mvn -q exec:java -Dexec.mainClass=webservice.WebServiceStandIn -Dexec.args=8095
 * and point ConsWrSDK.SERVICE_HOST and ConsWrSDK.PRIVACY_HOST at it.
 */
package webservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WebServiceStandIn {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, String>> topics = new HashMap<>();
    private final List<Map<String, String>> subjects = new ArrayList<>();
    private final List<Map<String, String>> replies = new ArrayList<>();

    public WebServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = params(exchange);
                Object answer = answer(exchange.getRequestURI().getPath(), params);
                byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
    }

    public static void main(String[] args) throws IOException {
        WebServiceStandIn service = new WebServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        service.start();
        System.out.println("web service stand-in on " + service.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/user/DeviceRegist": {
                String key = p.get("PkgName") + "/" + p.get("DeviceId");
                if (!tokens.containsKey(key)) tokens.put(key, UUID.randomUUID().toString());
                return map("Token", tokens.get(key));
            }
            case "/chat/GetTopicByPkgName": {
                if (!topics.containsKey(p.get("PkgName"))) {
                    topics.put(p.get("PkgName"), map("TopicId", String.valueOf(topics.size() + 1), "ChannelId", "1"));
                }
                return map("Detail", topics.get(p.get("PkgName")));
            }
            case "/chat/InsertSubject": {
                if (!tokens.containsValue(p.get("token"))) return map("Code", "1", "Msg", "unknown token");
                Map<String, String> subject = map("SubjectId", String.valueOf(subjects.size() + 1),
                        "SubjectContent", p.get("subjectcontent"), "SubjectDT", "/Date(" + System.currentTimeMillis() + ")/",
                        "TopicId", p.get("topicid"), "ChannelId", p.get("channelid"));
                subject.put("token", p.get("token"));
                subjects.add(subject);
                return map("Code", "0", "SubjectId", subject.get("SubjectId"));
            }
            case "/chat/GetSubjectByToken":
                return map("Detail", select(subjects, "token", p.get("token")));
            case "/chat/InsertReply": {
                List<Map<String, String>> subject = select(subjects, "SubjectId", p.get("subjectid"));
                if (subject.isEmpty()) return map("Code", "1", "Msg", "unknown subject");
                replies.add(map("SubjectId", p.get("subjectid"), "SubjectContent", subject.get(0).get("SubjectContent"),
                        "ReplyContent", p.get("replycontent"), "ParentId", p.get("parentid")));
                return map("Code", "0");
            }
            case "/chat/GetReplyBySubjectId":
                return map("Detail", select(replies, "SubjectId", p.get("subjectid")));
            // The privacy and user URLs point back at this server, which has no case for those
            // paths and answers them with 404. A real service's URLs would lead to actual pages,
            // so no page loads here.
            case "/api/wifiTask/getAppPrivacyUrl":
                return map("data", map("appPrivacyUrl", url() + "/privacy/" + p.get("PackageName") + ".html",
                        "appUserUrl", url() + "/user/" + p.get("PackageName") + ".html"));
            default:
                return null;
        }
    }

    private static List<Map<String, String>> select(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) found.add(row);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        decode(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decode(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
