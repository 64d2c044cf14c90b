/*
 * Pairs a Swing component with a Bind and keeps a working copy of the bound value, read from the
 * bind once at construction and changed afterwards only through setValue; subclasses supply
 * evento, and whether events apply is asked of the bind's inner bind on each call.
 */
package com.galtetor.binding.model;

import com.galtetor.binding.Bind;

import java.util.Objects;

import javax.swing.JComponent;

@SuppressWarnings("rawtypes")
public abstract class Adapter<E, C extends JComponent> implements IAdapter<E, C>, IEvent
{

	protected final C componentToBind;

	protected final Bind<Object, E> bind;

	protected E value;

	protected Adapter(C componentToBind, Bind<Object, E> bind)
	{
		this.componentToBind = Objects.requireNonNull(componentToBind);
		this.bind = Objects.requireNonNull(bind);
		this.value = bind.getValue();
	}

	@Override
	public E getValue()
	{
		return value;
	}

	public void setValue(E value)
	{
		this.value = value;
	}

	@Override
	public C getComponentToBind()
	{
		return componentToBind;
	}

	@Override
	public Bind getBind()
	{
		return bind;
	}

	@Override
	public boolean isApplyEvent()
	{
		return bind.getBind().isApplyEvent();
	}

}
