package network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Uploads an ad as multipart/form-data: every key of the ad's JSON as its own text field, plus
 * "AdvertiseId" (0 for a new ad), "mode" and "count", then each picture as a JPEG file part
 * "images[]". Modes 0 and 1 add an ad, 2 and 3 edit one; 0 and 2 carry pictures. The answer is
 * handed over as text.
 */
public class ImageUploadRequest extends Request<String> {

    /**
     * Made once per request from the clock. The header from getBodyContentType must carry the same
     * value, and it must not occur inside any part.
     */
    private final String boundary = "amlak" + System.currentTimeMillis();
    private final Response.Listener<String> listener;
    private final ArrayList<File> imageFiles;
    private final int count, advertiseId, mode;
    private final JSONObject adJson;

    /**
     * @param imageFiles the picture files; the new-ad form keeps them as path strings, so each
     *                   element is read through its string form. Null when the ad has none.
     */
    public ImageUploadRequest(Response.ErrorListener errorListener, Response.Listener<String> listener,
                              ArrayList<File> imageFiles, int count, int advertiseId, JSONObject adJson,
                              int mode, String url) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.imageFiles = imageFiles;
        this.count = count;
        this.advertiseId = advertiseId;
        this.adJson = adJson;
        this.mode = mode;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Iterator<String> keys = adJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null is sent as the text "null", and a nested object or array as its JSON
                // text.
                textPart(out, key, String.valueOf(adJson.opt(key)));
            }
            // These follow the ad's own keys, so a key of the same name in adJson is sent twice.
            textPart(out, "AdvertiseId", String.valueOf(advertiseId));
            textPart(out, "mode", String.valueOf(mode));
            textPart(out, "count", String.valueOf(count));
            if (imageFiles != null) {
                for (Object image : imageFiles) {
                    // Each element is read through its string form. A missing or unreadable file
                    // throws and aborts the whole body.
                    File file = new File(String.valueOf(image));
                    write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"images[]\"; filename=\""
                            + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
                    // The whole file goes into memory, so the body holds every picture at once.
                    out.write(Files.readAllBytes(file.toPath()));
                    write(out, "\r\n");
                }
            }
            // The closing delimiter carries two trailing dashes; without it the last part has no
            // end.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // The overridden getBody can't declare IOException, so a read failure leaves
            // unchecked.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void textPart(ByteArrayOutputStream out, String name, String value) throws IOException {
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n");
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoded as UTF-8 whatever charset the response names.
        String body = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
