package com.alibaba.triver.triver_render.view.flutter.tinycanvas.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A named resource that stays in CanvasRegistry while at least one reference holds it.
 */
public class CanvasResource {

    private List<Object> references;
    private String name;
    private Map<String, Object> properties;

    public CanvasResource(String objectName) {
        this.name = objectName;
        this.references = new ArrayList<Object>();
    }

    public synchronized void addReference(Object reference) {
        // Duplicate references are ignored, so one removeReference undoes any number of adds of
        // the same object.
        if (!this.references.contains(reference)) {
            this.references.add(reference);
        }
    }

    public synchronized void removeReference(Object reference) {
        this.references.remove(reference);
        // Removing the last reference unregisters the name, even when the object was never added,
        // unless a newer resource has since been registered under it.
        if (this.references.size() <= 0 && CanvasRegistry.getInstance().get(this.name) == this) {
            CanvasRegistry.getInstance().remove(this.name);
        }
    }

    public String getName() {
        return this.name;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return this.properties;
    }
}
