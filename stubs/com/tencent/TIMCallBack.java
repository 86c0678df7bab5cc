// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/** Result of a call without a value. */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
