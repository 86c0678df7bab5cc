// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun): a device service, not rebuilt.
package cn.tongdun.android.shell.exception;

/** Thrown when the fingerprint SDK cannot start. */
public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
