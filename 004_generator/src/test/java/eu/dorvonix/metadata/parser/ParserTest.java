/*
 * Builds the same two variables under an unexpanded manager and under an expanded one, then
 * compares Parser's output. SUBDIRS is expanded by default and gets a second value, while
 * AM_CPPFLAGS is marked unexpanded.
 */
package eu.dorvonix.metadata.parser;

import static org.junit.Assert.assertEquals;

import eu.dorvonix.metadata.parser.managers.VariableManager;
import eu.dorvonix.metadata.parser.objects.Variable;

import org.junit.Test;

public class ParserTest {

	private static String print(boolean managerExpanded) {
		VariableManager varManager = new VariableManager(managerExpanded);
		varManager.addNew(new Variable("SUBDIRS", "primitives"));
		varManager.append("SUBDIRS", "src-gen");
		Variable flags = new Variable("AM_CPPFLAGS", "-I$(srcdir)/include");
		// Marking this variable unexpanded shows that it stays unquoted even when the manager is
		// expanded.
		flags.setExpanded(false);
		varManager.addNew(flags);
		return new Parser(varManager).prettyPrinter(varManager);
	}

	@Test
	public void unexpandedManagerWritesEveryVariableUnquotedInOrder() {
		assertEquals("SUBDIRS = primitives src-gen\nAM_CPPFLAGS = -I$(srcdir)/include\n", print(false));
	}

	@Test
	public void onlyVariablesExpandedInAnExpandedManagerAreQuoted() {
		assertEquals("SUBDIRS = \"primitives src-gen\"\nAM_CPPFLAGS = -I$(srcdir)/include\n", print(true));
	}
}
