package com.zenretra.init;

/** Told once the stored ad settings have been parsed (or could not be). */
public interface AdLifecycleCallback {
    void onSuccess();

    void onFailure();
}
