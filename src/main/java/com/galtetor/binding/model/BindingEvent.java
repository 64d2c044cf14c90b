/*
 * Gives empty bodies for property-change, change, key and caret listener methods, so one object
 * can be registered for all four listener types and a subclass overrides only the events it needs.
 */
package com.galtetor.binding.model;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Escuchador para los adaptadores con implementaciones vacias de todos los eventos.
 */
public class BindingEvent implements PropertyChangeListener, ChangeListener, KeyListener, CaretListener {

    /**
     * Every body is empty, so any event a subclass does not override is ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    @Override
    public void stateChanged(ChangeEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void caretUpdate(CaretEvent e) {
    }
}
