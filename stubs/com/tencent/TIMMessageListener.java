// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

import java.util.List;

/** Hears new messages; answering true stops later listeners from hearing them. */
public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
