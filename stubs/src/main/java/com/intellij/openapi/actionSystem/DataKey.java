// Stand-in for the IntelliJ Platform's DataKey: a typed key of the data an event carries.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
	DataKey() {
	}
}
