/*
 * Single setup hook; MButton implements it to set its colours, font and border.
 */
package com.galtetor.componentes;

public interface IComponents
{
	void inicializar();
}
