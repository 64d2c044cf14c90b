/*
 * Single callback, evento, which Adapter subclasses must implement because Adapter declares this
 * interface.
 */
package com.galtetor.binding.model;

public interface IEvent
{

	public abstract void evento();

}
