package com.dradalio.duo.component.permission;

/**
 * Goes on with a permission request after its rationale (execute) or abandons it (cancel).
 */
public interface RequestExecutor {

    void execute();

    void cancel();
}
