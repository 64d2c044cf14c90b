/*
 * Declares the shared editable properties: a radius as a Dimension, placeholder text and a maximum
 * length.
 */
package com.galtetor.componentes;

import java.awt.Dimension;

/**
 * Propiedades editables que comparten los componentes.
 */
interface ComponentsEditor {

    Dimension getRadio();

    void setRadio(Dimension radio);

    String getPlaceHolder();

    void setPlaceHolder(String placeHolder);

    Integer getMaxLength();

    void setMaxLength(Integer maxLength);
}
