// Stand-in for the IntelliJ Platform's UrlUtil: the text behind a URL.
package com.intellij.ide.fileTemplates.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UrlUtil {
	private UrlUtil() {
	}

	public static String loadText(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
