/*
 * Keeps a process-wide map from resource name to CanvasResource behind a lazily created singleton.
 * Every access is synchronized on the one instance.
 */
package com.alibaba.triver.triver_render.view.flutter.tinycanvas.registry;

import java.util.HashMap;
import java.util.Map;

public class CanvasRegistry {

    private static CanvasRegistry instance;
    private Map<String, CanvasResource> resources;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized CanvasRegistry getInstance() {
        if (instance == null) {
            instance = new CanvasRegistry();
        }

        return instance;
    }

    private CanvasRegistry() {
        this.resources = new HashMap<String, CanvasResource>();
    }

    /**
     * Null is ignored. A resource whose name is already present replaces the earlier entry.
     */
    public synchronized void register(CanvasResource resource) {
        if (resource != null) {
            this.resources.put(resource.getName(), resource);
        }
    }

    public synchronized CanvasResource get(String resourceName) {
        return this.resources.get(resourceName);
    }

    public synchronized void remove(String name) {
        this.resources.remove(name);
    }

}
