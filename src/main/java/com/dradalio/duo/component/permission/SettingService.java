package com.dradalio.duo.component.permission;

/**
 * Opens the app's settings page so the user can grant permissions there (execute), or not (cancel).
 */
public interface SettingService {

    void execute();

    void cancel();
}
