// Stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does not serve.
package zendesk.support;

import zendesk.core.Zendesk;

/** The Support SDK: once initialised with Zendesk, it hands out one provider store that keeps its state. */
public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public boolean isInitialized() {
        return providerStore != null;
    }

    public void init(Zendesk zendesk) {
        // Ignores its argument; each call replaces the store with an empty one.
        providerStore = new ProviderStore();
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
