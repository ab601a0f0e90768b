// Stand-in for Belvedere (com.zendesk.belvedere2:belvedere), the Zendesk file picker, which the registry does not serve.
package zendesk.belvedere;

import android.content.Intent;

/** A picker to open: its intent and the request code its result comes back under. */
public class MediaIntent {
    private final int requestCode;
    private final Intent intent;

    /**
     * Ignores available and target, which the library class keeps and returns.
     */
    public MediaIntent(int requestCode, Intent intent, boolean available, int target) {
        this.requestCode = requestCode;
        this.intent = intent;
    }

    public int getRequestCode() { return requestCode; }
    public Intent getIntent() { return intent; }
}
