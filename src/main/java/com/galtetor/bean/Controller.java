/*
 * Declares inicializar(), the one method BandejaController and FormController inherit.
 */
package com.galtetor.bean;

public interface Controller {

    void inicializar();

}
