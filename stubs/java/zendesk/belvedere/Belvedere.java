// Stand-in for Belvedere (com.zendesk.belvedere2:belvedere), the Zendesk file picker, which the registry does not serve.
package zendesk.belvedere;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Opens the system document picker and turns its answer into local files. */
public class Belvedere {

    /** Request codes handed out for pickers, with the results still pending for each. */
    public static class RequestCodes {
        private int nextCode = 1600;
        public final SparseArray<MediaResult> pendingResults = new SparseArray<>();

        public int reserveRequestCode() {
            return nextCode++;
        }
    }

    /** Where pickers are opened from. */
    public static class PickerSource {
        public final Context context;

        PickerSource(Context context) {
            this.context = context;
        }
    }

    public final RequestCodes requestCodes = new RequestCodes();
    public final PickerSource pickerSource;

    private Belvedere(Context context) {
        pickerSource = new PickerSource(context.getApplicationContext());
    }

    public static Belvedere from(Context context) {
        // Each call builds a new instance with its own request codes, unlike the library, which
        // hands back one shared instance. A result therefore only counts as pending if its code
        // was entered on this same instance.
        return new Belvedere(context);
    }

    /** The system's document picker for the given types (any type when none). */
    public static Intent buildPickerIntent(List<String> contentTypes, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(contentTypes.size() == 1 ? contentTypes.get(0) : "*/*");
        if (contentTypes.size() > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, contentTypes.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        return intent;
    }

    /**
     * Reads the files a picker opened under requestCode answered with, copying content into the
     * app's cache; calls back with none when the picker was cancelled or the code is not ours.
     */
    public void getFilesFromActivityOnResult(Context context, int requestCode, int resultCode, Intent data,
                                             Callback<List<MediaResult>> callback, boolean resolveFiles) {
        List<MediaResult> results = new ArrayList<>();
        boolean pending;
        synchronized (requestCodes) {
            pending = requestCodes.pendingResults.get(requestCode) != null;
            requestCodes.pendingResults.remove(requestCode);
        }
        if (pending && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                MediaResult result = resolve(context, uri, resolveFiles);
                if (result != null) results.add(result);
            }
        }
        callback.success(results);
    }

    private MediaResult resolve(Context context, Uri uri, boolean resolveFiles) {
        String name = uri.getLastPathSegment() == null ? "attachment" : new File(uri.getLastPathSegment()).getName();
        String mimeType = context.getContentResolver().getType(uri);
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new MediaResult(file, uri, uri, file.getName(), mimeType, file.length());
        }
        if (!resolveFiles) {
            return new MediaResult(null, uri, uri, name, mimeType, -1L);
        }
        File dir = new File(context.getCacheDir(), "belvedere");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } catch (Exception e) {
            return null;
        }
        return new MediaResult(file, uri, uri, name, mimeType, file.length());
    }
}
