/*
 * Part of the DLNA stand-in: the TV on the network, a UPnP media renderer on 127.0.0.1. It serves
 * its device description and an AVTransport control point (SetAVTransportURI, Play, Stop,
 * GetTransportInfo, GetMediaInfo over SOAP) and remembers the URI it was given and whether it plays.
 */
package com.dlna.cast.manager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoopbackRenderer {
    public static final String NAME = "客厅电视";
    public static final String DESCRIPTION = "DLNA MediaRenderer (loopback)";

    private static LoopbackRenderer instance;

    private final ServerSocket server;
    private volatile String currentUri = "";
    private volatile String currentTitle = "";
    private volatile String transportState = "NO_MEDIA_PRESENT";

    private LoopbackRenderer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "loopback-renderer");
        t.setDaemon(true);
        t.start();
    }

    /** The renderer, started on first use. */
    public static synchronized LoopbackRenderer get() throws IOException {
        if (instance == null) instance = new LoopbackRenderer();
        return instance;
    }

    public String descriptionUrl() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/description.xml";
    }

    public String getCurrentUri() { return currentUri; }
    public String getCurrentTitle() { return currentTitle; }
    public String getTransportState() { return transportState; }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> handle(s), "loopback-renderer-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) return;
            String action = "";
            int length = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("soapaction:")) action = line.substring(11).trim().replace("\"", "");
                if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            }
            byte[] body = in.readNBytes(length);
            String path = requestLine.split(" ")[1];
            int status = 200;
            String type = "text/xml; charset=utf-8";
            String answer;
            if (path.equals("/description.xml")) {
                answer = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                        + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                        + "<friendlyName>" + NAME + "</friendlyName><modelDescription>" + DESCRIPTION + "</modelDescription>"
                        + "<serviceList><service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                        + "<controlURL>/AVTransport/control</controlURL></service></serviceList></device></root>";
            } else if (path.equals("/AVTransport/control")) {
                // Only the text after '#' in SOAPACTION picks the action, and no branch reads
                // InstanceID or Play's Speed, though UPnP AVTransport defines them as required
                // input arguments.
                answer = control(action.substring(action.indexOf('#') + 1), new String(body, StandardCharsets.UTF_8));
                if (answer == null) {
                    status = 500;
                    // An unknown action and a Play with no URI both get this one fault, whereas
                    // UPnP puts the error code in a UPnPError detail element and uses 701 for a
                    // transition that is not available.
                    answer = "<s:Envelope><s:Body><s:Fault><faultstring>UPnPError 401 Invalid Action</faultstring></s:Fault></s:Body></s:Envelope>";
                }
            } else {
                status = 404;
                answer = "";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the client went away
        }
    }

    /** One header line in UTF-8 without its CRLF; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') buf.write(b);
        }
        return b == -1 && buf.size() == 0 ? null : buf.toString(StandardCharsets.UTF_8.name());
    }

    private String control(String action, String body) {
        String inner;
        switch (action) {
            case "SetAVTransportURI":
                currentUri = unescape(tag(body, "CurrentURI"));
                Matcher m = Pattern.compile("&lt;dc:title&gt;(.*?)&lt;/dc:title&gt;").matcher(body);
                currentTitle = m.find() ? unescape(unescape(m.group(1))) : "";
                transportState = "STOPPED";
                inner = "";
                break;
            case "Play":
                if (currentUri.isEmpty()) return null;
                transportState = "PLAYING";
                inner = "";
                break;
            case "Stop":
                transportState = currentUri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                inner = "";
                break;
            case "GetTransportInfo":
                // Only CurrentTransportState is returned, though AVTransport also defines
                // CurrentTransportStatus and CurrentSpeed as outputs of GetTransportInfo.
                inner = "<CurrentTransportState>" + transportState + "</CurrentTransportState>";
                break;
            case "GetMediaInfo":
                // Only CurrentURI is returned, out of the many output arguments AVTransport
                // defines for GetMediaInfo.
                inner = "<CurrentURI>" + escape(currentUri) + "</CurrentURI>";
                break;
            default:
                return null;
        }
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<u:" + action + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">" + inner
                + "</u:" + action + "Response></s:Body></s:Envelope>";
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
