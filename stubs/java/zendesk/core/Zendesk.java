// Stand-in for the Zendesk SDK core (com.zendesk:core), which the registry does not serve.
package zendesk.core;

/** The SDK's entry point; the app only hands it to Support.init. */
public enum Zendesk {
    INSTANCE
}
