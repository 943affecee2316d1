// Stand-in for the Bukkit server API, written from this plug-in's calls: not the real one.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionAttachment {

	private final Map<String, Boolean> permissions = new LinkedHashMap<>();

	/** A copy: changing it leaves the attachment as it is. */
	public Map<String, Boolean> getPermissions() {
		return new LinkedHashMap<>(permissions);
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name.toLowerCase(), value);
	}
}
