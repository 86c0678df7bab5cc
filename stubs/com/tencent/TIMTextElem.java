// Stand-in for the Tencent IM SDK (com.tencent): a chat service, not rebuilt. Login answers at
// once, and group messages are delivered locally to the message listeners of this process.
package com.tencent;

/** A text part. */
public class TIMTextElem extends TIMElem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
