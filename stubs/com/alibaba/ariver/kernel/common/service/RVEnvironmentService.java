package com.alibaba.ariver.kernel.common.service;

import android.content.Context;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): the host's environment. */
public interface RVEnvironmentService {
    Context getApplicationContext();
}
