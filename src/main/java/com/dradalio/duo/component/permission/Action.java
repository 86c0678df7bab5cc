package com.dradalio.duo.component.permission;

/**
 * Told the outcome of a permission request, with the permissions it concerns.
 */
public interface Action<T> {

    void onAction(T data);
}
