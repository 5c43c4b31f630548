/*
 * Parallel public arrays, each 13 long, read with the same stage number. For example, stage 5
 * gives WallHP 1800, heroes 6 and 3, big skill 2, 15 tokens and 3 elixirs.
 */
package setting;

/**
 * The presets of the 12 insane stages, indexed by the stage from 1 to 12 (index 0 is no stage):
 * the wall's HP, the two heroes (1 to 6: a warrior and a wizard that make one big skill
 * together), that big skill (1 fire, 2 ice, 3 poison), the tokens and elixirs given, and the four
 * skill levels of each hero. Later stages have a stronger wall and stronger heroes.
 */
public class InsaneSetting {

	public static int[] WallHP = { 0, 1000, 1200, 1400, 1600, 1800, 2000, 2300, 2600, 2900, 3200, 3600, 4000 };

	public static int[] Hero1 = { 0, 2, 6, 4, 2, 6, 4, 2, 6, 4, 2, 6, 4 };

	public static int[] Hero2 = { 0, 5, 3, 1, 5, 3, 1, 5, 3, 1, 5, 3, 1 };

	public static int[] BigSkill = { 0, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3 };

	public static int[] Token = { 0, 5, 5, 10, 10, 15, 15, 20, 20, 25, 25, 30, 30 };

	public static int[] ElixirNum = { 0, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5 };

	/**
	 * Each row holds the first hero's four skill levels for the stage of that index; the levels
	 * rise one step at a time until row 12 is all 5.
	 */
	public static int[][] npc1skillLevel = {
			{ 1, 1, 1, 1 },
			{ 1, 1, 1, 1 }, { 2, 1, 1, 1 }, { 2, 2, 1, 1 }, { 2, 2, 2, 1 },
			{ 3, 2, 2, 2 }, { 3, 3, 2, 2 }, { 3, 3, 3, 2 }, { 4, 3, 3, 3 },
			{ 4, 4, 3, 3 }, { 4, 4, 4, 3 }, { 5, 4, 4, 4 }, { 5, 5, 5, 5 } };

	/**
	 * The second hero follows the same layout but raises its second skill first: row 5 is {2, 3,
	 * 2, 2}, where the first hero's row 5 is {3, 2, 2, 2}.
	 */
	public static int[][] npc2skillLevel = {
			{ 1, 1, 1, 1 },
			{ 1, 1, 1, 1 }, { 1, 2, 1, 1 }, { 2, 2, 1, 1 }, { 2, 2, 2, 1 },
			{ 2, 3, 2, 2 }, { 3, 3, 2, 2 }, { 3, 3, 3, 2 }, { 3, 4, 3, 3 },
			{ 4, 4, 3, 3 }, { 4, 4, 4, 3 }, { 4, 5, 4, 4 }, { 5, 5, 5, 5 } };
}
