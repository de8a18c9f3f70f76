/*
 * Both paths carry the response code, so an error can be told by its code as well as by its
 * message.
 */
package unnamed;

/** The result of a backend request: the data with the envelope's code, or the error message. */
public interface HttpCallback<T> {
    void onSuccess(T data, int code);

    void onError(String message, int code);
}
