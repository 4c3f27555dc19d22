// Stand-in for the IntelliJ Platform's JBIterable: an iterable over the given items.
package com.intellij.util.containers;

import java.util.Iterator;

public final class JBIterable<E> implements Iterable<E> {
	private final Iterable<E> items;

	private JBIterable(Iterable<E> items) {
		this.items = items;
	}

	public static <E> JBIterable<E> from(Iterable<E> items) {
		return new JBIterable<>(items);
	}

	@Override
	public Iterator<E> iterator() {
		return items.iterator();
	}
}
