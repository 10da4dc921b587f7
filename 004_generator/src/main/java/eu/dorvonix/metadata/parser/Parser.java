/*
 * Each variable becomes a NAME = value line. The values are joined by single spaces and wrapped in
 * double quotes only when both the manager and that variable are expanded.
 */
package eu.dorvonix.metadata.parser;

import eu.dorvonix.metadata.parser.managers.VariableManager;
import eu.dorvonix.metadata.parser.objects.Variable;

/**
 * Writes a manager's variables as Makefile.am text.
 */
public class Parser {
	private VariableManager m_varManager;

	public Parser(VariableManager varManager) {
		m_varManager = varManager;
	}

	/**
	 * One "NAME = value1 value2 ..." line a variable, in the order they were added. The values are
	 * quoted only where both the manager and the variable are expanded.
	 */
	public String prettyPrinter(VariableManager varManager) {
		StringBuilder buffer = new StringBuilder();
		for (Variable var : varManager.getVariables()) {
			// For example, values primitives and src-gen become "primitives src-gen", and when
			// both flags are expanded the whole string gets one pair of double quotes.
			String value = String.join(" ", var.getValues());
			if (varManager.isExpanded() && var.isExpanded()) {
				value = "\"" + value + "\"";
			}
			buffer.append(var.getName()).append(" = ").append(value).append("\n");
		}
		return buffer.toString();
	}
}
