// Stand-in for Belvedere (com.zendesk.belvedere2:belvedere), the Zendesk file picker, which the registry does not serve.
package zendesk.belvedere;

import android.net.Uri;
import java.io.File;

/** One picked file: the local copy and where it came from. */
public class MediaResult {
    private final File file;

    /**
     * Keeps only the file; the library also keeps the uri, name, type and size.
     */
    public MediaResult(File file, Uri uri, Uri originalUri, String name, String mimeType, long size) {
        this.file = file;
    }

    public File getFile() { return file; }
}
