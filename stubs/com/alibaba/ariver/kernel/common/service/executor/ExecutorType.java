package com.alibaba.ariver.kernel.common.service.executor;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): executor kinds. */
public enum ExecutorType {
    UI, IO, IDLE
}
