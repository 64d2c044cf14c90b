/*
 * Three message states, each holding a fixed Spanish label that getState returns for display.
 */
package com.galtetor.model.enums;

public enum MGrowlState {
    
    ERROR("Error"),
    SUCCESS("Exitoso"),
    WAIT("Espere");
    
    private final String state;

    private MGrowlState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
    
}
