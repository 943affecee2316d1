// Stand-in for WorldGuard, written from this plug-in's calls: not the real one.
package com.sk89q.worldguard.protection.managers.storage;

public class StorageException extends Exception {

	private static final long serialVersionUID = 1L;

	public StorageException(String message, Throwable cause) {
		super(message, cause);
	}
}
