package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's text element. */
public class V2TIMTextElem {
    private String text;

    public String getText() {
        return text;
    }
}
