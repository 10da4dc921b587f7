/*
 * A value holder that its constructor and addValue fill and that Parser reads.
 */
package eu.dorvonix.metadata.parser.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One Makefile.am variable: a name and its values in the order they were given. An expanded
 * variable is written in double quotes when its manager is expanded too.
 */
public class Variable {
	private String m_name;
	private List<String> m_values = new ArrayList<>();
	private boolean m_expanded = true;

	public Variable(String name, String value) {
		m_name = name;
		// The constructor always stores a first value, so the list is never empty.
		m_values.add(value);
	}
	public String getName() {
		return m_name;
	}
	public List<String> getValues() {
		// Returns the list itself, so changes made through it change the variable.
		return m_values;
	}
	public void addValue(String value) {
		m_values.add(value);
	}
	public boolean isExpanded() {
		return m_expanded;
	}
	public void setExpanded(boolean expanded) {
		m_expanded = expanded;
	}
}
