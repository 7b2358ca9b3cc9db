/*
 * Base chat message holding the sender, plain and rich text, a timestamp and a role. Two messages
 * are equal when they share the same concrete class, userId and messageId; text, time, name and
 * role are ignored. hashCode mixes only userId and messageId, so it stays consistent with equals.
 */
package com.cyvanix.sinograin.chat;

import java.text.SimpleDateFormat;

public abstract class AbstractChatMessage {
	private static SimpleDateFormat SDF = new SimpleDateFormat("HH:mm");
	private static SimpleDateFormat SDF_LONG = new SimpleDateFormat("HH:mm:ss");
	protected String userId;
	public String userName;
	protected String plainText;
	protected String richText;
	protected long messageId;
	protected long time;
	/**
	 * Defaults to student. ChatMessageAdapter styles the name differently only for teacher and
	 * calls equals on this value, so the role should not be set to null.
	 */
	protected String role = "student";

	public String getUserName() {
		return userName;
	}

	public String getRichText() {
		return richText;
	}

	public void setRole(String role) {
		this.role = role;
	}
	public String getPlainText() {
		return plainText;
	}

	public long getTime() {
		return time;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AbstractChatMessage other = (AbstractChatMessage) obj;
		if (userId == null) {
			if (other.userId != null) {
				return false;
			}
		} else if (!userId.equals(other.userId)) {
			return false;
		}
		if (messageId != other.messageId) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		// Folds the 64-bit id into an int by XOR of its high and low halves, the same way
		// Long.hashCode does; for example, an id of 1 contributes 1.
		result = prime * result + ((int) (messageId ^ (messageId >>> 32)));
		return result;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRichText(String richText) {
		this.richText = richText;
	}

	public String getRole() {
		return role;
	}

	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
