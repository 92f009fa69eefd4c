/*
 * Stand-in for the DLNA cast library's manager (not on Maven Central). Discovery lists the media
 * renderers of the network, which here is the loopback: the stand-in TV (LoopbackRenderer), found by
 * fetching its device description. Casting sends SetAVTransportURI and Play over SOAP to the
 * connected device's AVTransport control URL. Listeners are called on the main thread.
 */
package com.dlna.cast.manager;

import android.os.Handler;
import android.os.Looper;

import com.dlna.cast.manager.entity.CastObject;
import com.dlna.cast.manager.entity.DeviceItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every search, cast and stop job runs in turn on one daemon worker thread, so a cast's three SOAP
 * calls (SetAVTransportURI, then Play, then GetTransportInfo) never interleave with a later job.
 * Results and errors go back to the main thread through the Handler. The connected device is held
 * in a volatile field that cast and stop read once into a local, so connect must come first:
 * without it they return at once and report nothing. A failed HTTP call, including any status of
 * 400 or above, ends up as an IOException; cast passes its message to onError, while search and
 * stop drop it silently.
 */
public class CastManager {
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static CastManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dlna-cast");
        t.setDaemon(true);
        return t;
    });
    private final List<ICastEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile DeviceItem connected;

    public static synchronized CastManager getInstance() {
        if (instance == null) instance = new CastManager();
        return instance;
    }

    /** Looks for media renderers and reports each one found. */
    public void search(IDeviceRegistryListener listener) {
        worker.execute(() -> {
            try {
                String location = LoopbackRenderer.get().descriptionUrl();
                String xml = http(location, null, null);
                if (!xml.contains(AV_TRANSPORT)) return;
                URL base = new URL(location);
                DeviceItem device = new DeviceItem(LoopbackRenderer.unescape(LoopbackRenderer.tag(xml, "friendlyName")),
                        LoopbackRenderer.unescape(LoopbackRenderer.tag(xml, "modelDescription")),
                        new URL(base, LoopbackRenderer.tag(xml, "controlURL")).toString());
                main.post(() -> listener.onDeviceAdded(device));
            } catch (IOException e) {
                // nothing answered
            }
        });
    }

    public void addCastEventListener(ICastEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeCastEventListener(ICastEventListener listener) {
        listeners.remove(listener);
    }

    public void connect(DeviceItem device) {
        connected = device;
        main.post(() -> {
            for (ICastEventListener l : listeners) l.onConnected(device);
        });
    }

    public DeviceItem getConnectedDevice() {
        return connected;
    }

    /** Hands the item's URL to the connected device and starts it; reports the device's state. */
    public void cast(CastObject object) {
        DeviceItem device = connected;
        if (device == null) return;
        worker.execute(() -> {
            try {
                String meta = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                        + "<item id=\"" + object.id + "\"><dc:title>" + LoopbackRenderer.escape(object.name == null ? "" : object.name)
                        + "</dc:title></item></DIDL-Lite>";
                soap(device, "SetAVTransportURI", "<InstanceID>0</InstanceID><CurrentURI>" + LoopbackRenderer.escape(object.url)
                        + "</CurrentURI><CurrentURIMetaData>" + LoopbackRenderer.escape(meta) + "</CurrentURIMetaData>");
                soap(device, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>");
                String state = LoopbackRenderer.tag(soap(device, "GetTransportInfo", "<InstanceID>0</InstanceID>"), "CurrentTransportState");
                main.post(() -> {
                    for (ICastEventListener l : listeners) l.onCast(object, state);
                });
            } catch (IOException e) {
                main.post(() -> {
                    for (ICastEventListener l : listeners) l.onError(e.getMessage());
                });
            }
        });
    }

    /** Stops playback on the connected device. */
    public void stop() {
        DeviceItem device = connected;
        if (device == null) return;
        worker.execute(() -> {
            try {
                soap(device, "Stop", "<InstanceID>0</InstanceID>");
            } catch (IOException ignored) {
                // the device is gone
            }
        });
    }

    public void disconnect() {
        connected = null;
    }

    private static String soap(DeviceItem device, String action, String args) throws IOException {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\">"
                + args + "</u:" + action + "></s:Body></s:Envelope>";
        return http(device.getControlUrl(), "\"" + AV_TRANSPORT + "#" + action + "\"", body);
    }

    private static String http(String url, String soapAction, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPAction", soapAction);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream i = in) {
                i.transferTo(buf);
            }
        }
        c.disconnect();
        String text = buf.toString(StandardCharsets.UTF_8.name());
        if (code >= 400) throw new IOException("HTTP " + code + ": " + text);
        return text;
    }
}
