/*
 * Keeps one permission attachment per player UUID and refills it from the player's rank and job.
 * loadPermissions creates or reuses the attachment, turns off every permission it already holds,
 * then grants those listed for the rank and then those for the job.
 */
package me.atm.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.atm.jobs.Meth;
import me.atm.main.Main;
import me.atm.ranks.Methods;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class PermissionsManager {
	
	private static PermissionsManager instance = new PermissionsManager();
    private Map<UUID, PermissionAttachment> attachments = new HashMap<>();
    
    public void loadPermissions(Player p){
    	PermissionAttachment attachment;
    	// Reusing the stored attachment keeps repeated calls from stacking new attachments on the
    	// same player.
    	if(attachments.containsKey(p.getUniqueId())){
    		attachment = attachments.get(p.getUniqueId());
    	} else {
    		attachment = p.addAttachment(Main.getPlugin(Main.class));
    		attachments.put(p.getUniqueId(), attachment);
    	}
    	
        // Reset existing attachment
        for(String perm : attachment.getPermissions().keySet())
            attachment.setPermission(perm, false);

        // Set actual permissions to this attachment
        for(String perm : Methods.getPermissions(Methods.getRank(p))){
        	attachment.setPermission(perm, true);
        }
        // Job grants come after rank grants; both set true, so a permission in both lists just
        // stays granted.
        for (String perm : Meth.getPermissions(Meth.getJob(p))) {
			attachment.setPermission(perm, true);
		}

        
    }
    
    // Making sure the only existing instance is this one
    private PermissionsManager() { }

    public Map<UUID, PermissionAttachment> getAttachments() {
        return attachments;
    }

    public static PermissionsManager getInstance() {
        return instance;
    }
}
