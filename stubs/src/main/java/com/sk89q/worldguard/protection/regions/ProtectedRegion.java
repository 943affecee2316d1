// Stand-in for WorldGuard, written from this plug-in's calls: not the real one.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.domains.DefaultDomain;

import java.util.List;

import org.bukkit.Location;

/** A cuboid from min to max, both blocks included. */
public class ProtectedRegion {

	private final String id;
	private final List<Number> min;
	private final List<Number> max;
	private final DefaultDomain owners;
	private DefaultDomain members;

	public ProtectedRegion(String id, List<Number> min, List<Number> max, DefaultDomain owners, DefaultDomain members) {
		this.id = id;
		this.min = min;
		this.max = max;
		this.owners = owners;
		this.members = members;
	}

	public String getId() {
		return id;
	}

	public List<Number> getMin() {
		return min;
	}

	public List<Number> getMax() {
		return max;
	}

	public DefaultDomain getOwners() {
		return owners;
	}

	public DefaultDomain getMembers() {
		return members;
	}

	public void setMembers(DefaultDomain domain) {
		members = domain;
	}

	public boolean contains(Location at) {
		double[] point = { at.getX(), at.getY(), at.getZ() };
		for (int i = 0; i < 3; i++) {
			if (point[i] < Math.floor(min.get(i).doubleValue()) || point[i] >= Math.floor(max.get(i).doubleValue()) + 1) {
				return false;
			}
		}
		return true;
	}
}
