package com.alibaba.ariver.kernel.common.service.executor;

import java.util.concurrent.Executor;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): the host's executors by kind. */
public interface RVExecutorService {
    Executor getExecutor(ExecutorType type);
}
