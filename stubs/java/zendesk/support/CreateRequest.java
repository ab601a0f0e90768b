// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import java.util.List;

/** A new support request: its text and the tokens of its uploaded attachments. */
public class CreateRequest {
    private String description;
    private List<String> attachments;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
