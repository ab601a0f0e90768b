// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import java.util.List;

/** A created support request. */
public class Request {
    private final String id;
    private final String description;
    private final List<Attachment> attachments;

    Request(String id, String description, List<Attachment> attachments) {
        this.id = id;
        this.description = description;
        this.attachments = attachments;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /** The attachments the request carries (the SDK keeps them on the request's first comment). */
    public List<Attachment> getAttachments() {
        return attachments;
    }
}
