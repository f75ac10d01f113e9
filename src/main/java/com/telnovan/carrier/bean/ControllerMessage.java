package com.telnovan.carrier.bean;

/**
 * What a controller hands to the screens: whether the call succeeded, the server's message (may be
 * null) and the payload (may be null).
 */
public class ControllerMessage<T> {

    private boolean success;
    private String message;
    private T object;

    /**
     * Private, so instances come only from getSimpleMessage and every call site states success
     * explicitly.
     */
    private ControllerMessage(boolean success, String message, T object) {
        this.success = success;
        this.message = message;
        this.object = object;
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success) {
        return new ControllerMessage<>(success, null, null);
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String message) {
        return new ControllerMessage<>(success, message, null);
    }

    public static <T> ControllerMessage<T> getSimpleMessage(boolean success, String message, T object) {
        return new ControllerMessage<>(success, message, object);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null for the one- and two-argument forms. Check isSuccess before using it.
     */
    public T getObject() {
        return object;
    }
}
