/*
 * Holds a non-null object to be bound plus an applyEvent flag, which is true unless given, and
 * creates a fresh Bind for a named field on each getBind call.
 */
package com.galtetor.binding;

import java.util.Objects;

public class BindObject<O> {

    private final O bindObject;
    private final boolean applyEvent;

    public BindObject(O objectoToBind) {
        this.bindObject = Objects.requireNonNull(objectoToBind);
        applyEvent = true;
    }

    public BindObject(O objectoToBind, boolean applyEvent) {
        this.bindObject = Objects.requireNonNull(objectoToBind);
        this.applyEvent = applyEvent;
    }

    public Bind<O, Object> getBind(String fildName) {
        return new Bind<>(this, fildName);
    }

    public O getBindObject() {
        return bindObject;
    }

    public boolean isApplyEvent() {
        return applyEvent;
    }
}
