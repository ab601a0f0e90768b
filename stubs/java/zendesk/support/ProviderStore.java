// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

/** The providers the app calls, one of each per initialised Support. */
public class ProviderStore {
    private final UploadProvider uploadProvider = new UploadProvider();
    private final RequestProvider requestProvider = new RequestProvider(uploadProvider);

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
