// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

/** An uploaded file. */
public class Attachment {
    private final Long id;
    private final String fileName;
    private final String contentType;
    private final String contentUrl;
    private final String url;
    private final Long size;

    Attachment(Long id, String fileName, String contentType, String contentUrl, String url, Long size) {
        this.id = id;
        this.fileName = fileName;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
        this.url = url;
        this.size = size;
    }

    public Long getId() { return id; }
    public String getFileName() { return fileName; }
    public String getContentType() { return contentType; }
    public String getContentUrl() { return contentUrl; }
    public String getUrl() { return url; }
    public Long getSize() { return size; }
    /**
     * Width, height and thumbnails are fixed here (null and an empty list), whereas the SDK
     * reports them from the server for images.
     */
    public Long getWidth() { return null; }
    public Long getHeight() { return null; }
    public List<Attachment> getThumbnails() { return new ArrayList<>(); }
}
