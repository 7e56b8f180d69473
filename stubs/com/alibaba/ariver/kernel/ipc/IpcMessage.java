package com.alibaba.ariver.kernel.ipc;

import android.os.Message;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): a message between the mini-app and main processes. */
public class IpcMessage {
    public Message bizMsg;

    public IpcMessage(Message bizMsg) {
        this.bizMsg = bizMsg;
    }
}
