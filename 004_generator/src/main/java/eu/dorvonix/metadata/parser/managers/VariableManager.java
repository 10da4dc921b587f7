/*
 * Keeps Makefile.am variables keyed by name, in the order they were added, for Parser to print.
 */
package eu.dorvonix.metadata.parser.managers;

import eu.dorvonix.metadata.parser.objects.Variable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the variables of one Makefile.am in the order they were added. Only an expanded manager
 * lets its expanded variables be quoted.
 */
public class VariableManager {
	private boolean m_expanded;
	/**
	 * A LinkedHashMap keeps the adding order, and adding a variable under a name already held
	 * replaces it but keeps its first position.
	 */
	private Map<String, Variable> m_variables = new LinkedHashMap<>();

	public VariableManager(boolean expanded) {
		m_expanded = expanded;
	}
	public boolean isExpanded() {
		return m_expanded;
	}
	public void addNew(Variable var) {
		m_variables.put(var.getName(), var);
	}
	/**
	 * Adds one more value to the variable of that name.
	 */
	public void append(String name, String value) {
		// The name must have been added with addNew first, because an unknown name gives null here
		// and then a NullPointerException.
		m_variables.get(name).addValue(value);
	}
	public Collection<Variable> getVariables() {
		return m_variables.values();
	}
}
