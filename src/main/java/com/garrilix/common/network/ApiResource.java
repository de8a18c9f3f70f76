/*
 * Immutable, and only the three factories can build it; each fixes the status and leaves message
 * and hint null except on error. LayoutDefaultPageBindingImpl reads all four fields.
 */
package com.garrilix.common.network;

/**
 * A request's state together with its data, for pages that show loading, content and error from one
 * value. An error keeps the data shown before it, a message and a hint for the user.
 */
public class ApiResource<T> {

    private final Status status;
    private final T data;
    private final String message;
    private final String hint;

    private ApiResource(Status status, T data, String message, String hint) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.hint = hint;
    }

    /**
     * The data may be the content already shown, or null.
     */
    public static <T> ApiResource<T> loading(T data) {
        return new ApiResource<>(Status.LOADING, data, null, null);
    }

    public static <T> ApiResource<T> success(T data) {
        return new ApiResource<>(Status.SUCCESS, data, null, null);
    }

    /**
     * Passing the earlier data keeps the default page hidden, since that page shows an error only
     * when data is null; it joins message and hint on two lines.
     */
    public static <T> ApiResource<T> error(String message, T data, String hint) {
        return new ApiResource<>(Status.ERROR, data, message, hint);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getHint() {
        return hint;
    }
}
