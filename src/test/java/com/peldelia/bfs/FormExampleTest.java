/*
 * Runs the form example's main with standard output captured as UTF-8, then checks the rendered
 * fields and the read-back value: the ampersand is escaped inside the value attribute but printed
 * plainly after reading back.
 */
package com.peldelia.bfs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldelia.bfs.example.FormExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class FormExampleTest {

	@Test
	void examplePrintsTheRenderedFormAndTheValueReadBack() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			FormExample.main(new String[0]);
		} finally {
			// Restored in finally so later tests print to the real console even when main throws.
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text.contains("name=\"order_customer\" value=\"ACME &amp; Sons\""), text);
		assertTrue(text.contains("name=\"order_line_qty\" value=\"2\""), text);
		assertTrue(text.contains(": customer = ACME & Sons"), text);
	}
}
