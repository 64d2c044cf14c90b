/*
 * Exposes an adapter's value, bound component, bind and whether its events apply.
 */
package com.galtetor.binding.model;

import com.galtetor.binding.Bind;

import javax.swing.JComponent;

public interface IAdapter<E, C extends JComponent>
{

	E getValue();

	C getComponentToBind();

	@SuppressWarnings("rawtypes")
	Bind getBind();

	boolean isApplyEvent();
}
