// Stand-in for Belvedere (com.zendesk.belvedere2:belvedere), the Zendesk file picker, which the registry does not serve.
package zendesk.belvedere;

/** Receives the files of a picker's result. */
public abstract class Callback<T> {
    public abstract void success(T result);
}
