package evnevio;

import org.bukkit.entity.Player;

/**
 * getEvnevio ignores the player and always returns 100.
 */
public class FitnessLevel {
  public static int getEvnevio(Player player) {
	  return 100;
  }
}
