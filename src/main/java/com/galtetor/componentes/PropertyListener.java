/*
 * Holds the three ComponentsEditor properties in plain fields with no validation or change
 * notification; each getter returns what its setter last stored.
 */
package com.galtetor.componentes;

import java.awt.Dimension;

/**
 * Guarda las propiedades editables de un componente.
 */
class PropertyListener implements ComponentsEditor {

    private Dimension radio;
    private String placeHolder;
    /**
     * Boxed, so it stays null until setMaxLength is called, and null can be stored again.
     */
    private Integer maxLength;

    @Override
    public Dimension getRadio() {
        return radio;
    }

    @Override
    public void setRadio(Dimension radio) {
        this.radio = radio;
    }

    @Override
    public String getPlaceHolder() {
        return placeHolder;
    }

    @Override
    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    @Override
    public Integer getMaxLength() {
        return maxLength;
    }

    @Override
    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }
}
