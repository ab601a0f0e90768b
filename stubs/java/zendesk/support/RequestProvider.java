// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

/** Keeps every created request; a request may name only tokens of uploads still kept. */
public class RequestProvider {
    /** The requests created so far, oldest first. */
    public final List<Request> requests = new ArrayList<>();
    private final UploadProvider uploadProvider;

    RequestProvider(UploadProvider uploadProvider) {
        this.uploadProvider = uploadProvider;
    }

    /**
     * Answers before returning, on the caller's thread, with ids counted from one; the SDK sends
     * the request to the server and answers later.
     */
    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        List<Attachment> attachments = new ArrayList<>();
        List<String> tokens = createRequest.getAttachments() == null ? new ArrayList<>() : createRequest.getAttachments();
        synchronized (uploadProvider.uploads) {
            for (String token : tokens) {
                UploadResponse upload = uploadProvider.uploads.get(token);
                if (upload == null) {
                    callback.onError(() -> "Unknown attachment token: " + token);
                    return;
                }
                attachments.add(upload.getAttachment());
            }
        }
        Request request;
        synchronized (requests) {
            request = new Request(String.valueOf(requests.size() + 1), createRequest.getDescription(), attachments);
            requests.add(request);
        }
        callback.onSuccess(request);
    }
}
