package com.alibaba.ariver.kernel.ipc;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): handles IPC messages. */
public interface IpcMessageHandler {
    void handleMessage(IpcMessage ipcMessage);
}
