// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/** One part of a message. */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
