// Stand-in for Belvedere (com.zendesk.belvedere2:belvedere), the Zendesk file picker, which the registry does not serve.
package zendesk.belvedere;

import android.net.Uri;
import java.io.File;

/** One picked file: the local copy and where it came from. */
public class MediaResult {
    private final File file;
    private final Uri uri;
    private final Uri originalUri;
    private final String name;
    private final String mimeType;
    private final long size;

    public MediaResult(File file, Uri uri, Uri originalUri, String name, String mimeType, long size) {
        this.file = file;
        this.uri = uri;
        this.originalUri = originalUri;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }

    public File getFile() { return file; }
    public Uri getUri() { return uri; }
    public Uri getOriginalUri() { return originalUri; }
    public String getName() { return name; }
    public String getMimeType() { return mimeType; }
    public long getSize() { return size; }
}
