// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import java.util.Date;

/** The answer to an upload: the token a request names it by, and the stored attachment. */
public class UploadResponse {
    private final String token;
    private final Attachment attachment;
    private final Date expiresAt;

    UploadResponse(String token, Attachment attachment, Date expiresAt) {
        this.token = token;
        this.attachment = attachment;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }
}
