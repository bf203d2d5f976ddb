/*
 * Checked exception carrying a message for a failed subcommand execution.
 */
package com.garrinor.debug.exception;

public class CommandException extends Exception {
	// Version
	private static final long serialVersionUID = 1L;
	public CommandException(String message) {
		super(message);
	}
}
