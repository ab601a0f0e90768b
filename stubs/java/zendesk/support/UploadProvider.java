// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps uploaded attachments by token until they are deleted; answers at once. */
public class UploadProvider {
    /** The uploads not deleted, by token. */
    public final Map<String, UploadResponse> uploads = new LinkedHashMap<>();
    private long nextId = 1;

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (!file.isFile()) {
            callback.onError(() -> "No such file: " + fileName);
            return;
        }
        long id;
        synchronized (this) {
            id = nextId++;
        }
        // No upload happens: the attachment points at the local file and has no url, whereas the
        // SDK returns server addresses.
        Attachment attachment = new Attachment(id, fileName, mimeType, "file://" + file.getAbsolutePath(), null, file.length());
        UploadResponse response = new UploadResponse("token-" + id, attachment, new Date(System.currentTimeMillis() + 3 * 24 * 3600_000L));
        synchronized (uploads) {
            uploads.put(response.getToken(), response);
        }
        callback.onSuccess(response);
    }

    public void deleteAttachment(String token, ZendeskCallback<Void> callback) {
        UploadResponse removed;
        synchronized (uploads) {
            removed = uploads.remove(token);
        }
        if (removed == null) {
            callback.onError(() -> "Unknown token: " + token);
        } else {
            callback.onSuccess(null);
        }
    }
}
