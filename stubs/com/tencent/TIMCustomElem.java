// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/** A part carrying the app's own bytes and a short description. */
public class TIMCustomElem extends TIMElem {

    private byte[] data;
    private String desc;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
