// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/** Kinds of message element. */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, GroupTips, Face, Location, File, Video
}
