package cn.udesk.muchat;

/**
 * Receives either a response body, an HTTP error body, or a transport failure such as a timeout or
 * no connection.
 */
public interface ResponseCallback {
    void onSuccess(String body);
    void onSuccessFail(String body);
    void onFail(Throwable t);
}
