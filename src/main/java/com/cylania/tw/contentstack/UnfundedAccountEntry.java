/*
 * A content entry that carries one text value beside the uid and title held by ContentStackEntry.
 */
package com.cylania.tw.contentstack;

public class UnfundedAccountEntry extends ContentStackEntry {

	private final String text;

	public UnfundedAccountEntry(String id, String title, String text) {
		super(id, title);
		this.text = text;
	}

	public String getText() { return text; }
}
