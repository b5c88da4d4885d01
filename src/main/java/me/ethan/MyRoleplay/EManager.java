package me.ethan.MyRoleplay;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.util.Vector;

/**
 * The effects the skills leave behind, each held in memory under a player name with the time it
 * ends. Nothing runs on a timer: an effect whose time is up is dropped by the getter or check that
 * finds it, and PListener.onPlayerMove polls them on every move.
 */
public class EManager {
	/**
	 * Set by startup, which MainClass.onEnable calls first; used to find the archer among online
	 * players when invisibility ends.
	 */
	private static MainClass plugin;
	
	/** Archer invisibility: epoch ms of the cast and its duration in ms, keyed by the archer. */
	public static ConcurrentHashMap<String, Long> archerEffectInvisibleSkillUseTime = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, Integer> archerEffectInvisibleSkillDuration = new ConcurrentHashMap<String, Integer>();
	
	/** Arrows still to land, and their value, keyed by the shooter. */
	public static ConcurrentHashMap<String, Arrow> archerEffectFireArrow = new ConcurrentHashMap<String, Arrow>();
	/**
	 * Each value map pairs with the arrow map above it under the same name. A new shot of a kind
	 * replaces both, so a player has at most one arrow of each kind in flight.
	 */
	public static ConcurrentHashMap<String, Integer> archerEffectFireArrowTicks = new ConcurrentHashMap<String, Integer>();
	public static ConcurrentHashMap<String, Arrow> archerEffectCriticalArrow = new ConcurrentHashMap<String, Arrow>();
	public static ConcurrentHashMap<String, Integer> archerEffectCriticalArrowDamage = new ConcurrentHashMap<String, Integer>();
	public static ConcurrentHashMap<String, Arrow> archerEffectHook = new ConcurrentHashMap<String, Arrow>();
	public static ConcurrentHashMap<String, Integer> archerEffectHookDistance = new ConcurrentHashMap<String, Integer>();
	public static ConcurrentHashMap<String, Arrow> archerEffectPoisonedArrow = new ConcurrentHashMap<String, Arrow>();
	public static ConcurrentHashMap<String, Integer> archerEffectPoisonedArrowStrikes = new ConcurrentHashMap<String, Integer>();
	/** The victims of a landed poisoned arrow, the strikes left and the time of the last strike, keyed by the shooter. */
	public static ConcurrentHashMap<String, ArrayList<LivingEntity>> archerEffectPoisonedVictims = new ConcurrentHashMap<String, ArrayList<LivingEntity>>();
	public static ConcurrentHashMap<String, Integer> archerEffectPoisonedStrikesLeft = new ConcurrentHashMap<String, Integer>();
	/**
	 * Epoch ms of the last strike; the next comes 1000 ms after it at the earliest.
	 */
	public static ConcurrentHashMap<String, Long> archerEffectPoisonedLastStrike = new ConcurrentHashMap<String, Long>();
	
	/** Warrior effects waiting for the warrior's next melee hit, keyed by the warrior. */
	public static ConcurrentHashMap<String, Integer> warriorEffectPushPlayer = new ConcurrentHashMap<String, Integer>();
	/**
	 * Holds a duration, not an end time. The clock starts only when the warrior's next hit lands
	 * and the victim's end goes into warriorEffectCrippledEnd.
	 */
	public static ConcurrentHashMap<String, Long> warriorEffectCripplingPlayer = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, Integer> warriorEffectSkullSplitterPlayer = new ConcurrentHashMap<String, Integer>();
	/** End times: sprint keyed by the warrior, crippling by its victim. */
	public static ConcurrentHashMap<String, Long> warriorEffectSprintEnd = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, Long> warriorEffectCrippledEnd = new ConcurrentHashMap<String, Long>();
	
	/** Magician effects, keyed by the victim. */
	public static ConcurrentHashMap<String, Long> magicianEffectIcyWindEnd = new ConcurrentHashMap<String, Long>();
	/**
	 * Only the blocks this plugin turned from AIR into LEAVES, so only those are reverted.
	 */
	public static ConcurrentHashMap<String, ArrayList<Block>> magicianEffectLeavesJailBlocks = new ConcurrentHashMap<String, ArrayList<Block>>();
	public static ConcurrentHashMap<String, Long> magicianEffectLeavesJailEnd = new ConcurrentHashMap<String, Long>();
	
	/** Doctor effects, keyed by the caster; a new cast replaces the old. */
	public static ConcurrentHashMap<String, ArrayList<Wolf>> doctorEffectSummonWolves = new ConcurrentHashMap<String, ArrayList<Wolf>>();
	public static ConcurrentHashMap<String, Long> doctorEffectSummonWolvesEnd = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, ArrayList<Player>> doctorEffectDefBuffPlayer = new ConcurrentHashMap<String, ArrayList<Player>>();
	public static ConcurrentHashMap<String, Long> doctorEffectDefBuffEnd = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, ArrayList<Player>> doctorEffectStrBuffPlayer = new ConcurrentHashMap<String, ArrayList<Player>>();
	public static ConcurrentHashMap<String, Long> doctorEffectStrBuffEnd = new ConcurrentHashMap<String, Long>();
	public static ConcurrentHashMap<String, ArrayList<Player>> doctorEffectSpeedBuffPlayer = new ConcurrentHashMap<String, ArrayList<Player>>();
	public static ConcurrentHashMap<String, Long> doctorEffectSpeedBuffEnd = new ConcurrentHashMap<String, Long>();
	
	/** Wolves and buffs last 30 seconds. */
	private static final long doctorEffectDuration = 30000;
	
	public static void startup(MainClass plugin) {
		EManager.plugin = plugin;
	}
	
	/** True while the end time stored under the name lies ahead; a past one is dropped. */
	private static boolean isActive(ConcurrentHashMap<String, Long> ends, String name) {
		Long end = ends.get(name);
		if(end == null)
			return false;
		// Strictly before: at the end millisecond itself the effect is over.
		if(System.currentTimeMillis() < end)
			return true;
		// Dropped here so an ended name does not linger; a later check then returns false at the
		// null test.
		ends.remove(name);
		return false;
	}
	
	/*
	 * Archer
	 */
	
	public static void setArcherEffectInvisible(String playername, int duration) {
		archerEffectInvisibleSkillUseTime.put(playername, System.currentTimeMillis());
		archerEffectInvisibleSkillDuration.put(playername, duration);
	}
	
	/**
	 * True while the invisibility lasts. Once it is past, the archer is shown again through
	 * ArcherClass.removeInvisible, which drops both entries.
	 */
	public static boolean getArcherEffectInvisible(String playername) {
		Long useTime = archerEffectInvisibleSkillUseTime.get(playername);
		if(useTime == null)
			return false;
		// Elapsed ms against the stored duration. For example, a cast at 1000 with 5000 lasts
		// through 5999.
		if(System.currentTimeMillis() - useTime < archerEffectInvisibleSkillDuration.get(playername))
			return true;
		// Only an online player is shown again; both entries are dropped either way.
		for(Player player : plugin.getServer().getOnlinePlayers()) {
			if(player.getName().equals(playername))
				ArcherClass.removeInvisible(player);
		}
		archerEffectInvisibleSkillUseTime.remove(playername);
		archerEffectInvisibleSkillDuration.remove(playername);
		return false;
	}
	
	public static void setArcherEffectFireArrow(String playername, Arrow arrow, int fireTicks) {
		archerEffectFireArrow.put(playername, arrow);
		archerEffectFireArrowTicks.put(playername, fireTicks);
	}
	
	public static void setArcherEffectCriticalArrow(String playername, Arrow arrow, int damage) {
		archerEffectCriticalArrow.put(playername, arrow);
		archerEffectCriticalArrowDamage.put(playername, damage);
	}
	
	public static void setArcherEffectHook(String playername, Arrow arrow, int distance) {
		archerEffectHook.put(playername, arrow);
		archerEffectHookDistance.put(playername, distance);
	}
	
	public static void setArcherEffectPoisonedArrow(String playername, Arrow arrow, int poisonStrikes) {
		archerEffectPoisonedArrow.put(playername, arrow);
		archerEffectPoisonedArrowStrikes.put(playername, poisonStrikes);
	}
	
	/**
	 * Null while the shooter's arrow in the map still flies. Once it has landed (dead or no longer
	 * moving) it is dropped from the map, and the living entities within 2 blocks of where it
	 * stopped, other than the shooter, are returned.
	 */
	private static ArrayList<LivingEntity> getLandedArrowVictims(ConcurrentHashMap<String, Arrow> arrows, String playername) {
		Arrow arrow = arrows.get(playername);
		// Landed means dead or with zero speed. Until then the entry stays and the caller does
		// nothing.
		if(arrow == null || (!arrow.isDead() && arrow.getVelocity().length() > 0))
			return null;
		// Removed before the search so the effect is applied once, though later moves keep
		// polling.
		arrows.remove(playername);
		ArrayList<LivingEntity> victims = new ArrayList<LivingEntity>();
		for(LivingEntity entity : arrow.getWorld().getLivingEntities()) {
			// The shooter is excluded by identity and dead entities are skipped; the 2-block
			// radius is inclusive.
			if(entity != arrow.getShooter() && !entity.isDead() && entity.getLocation().distance(arrow.getLocation()) <= 2)
				victims.add(entity);
		}
		return victims;
	}
	
	public static void checkArcherEffectFireArrow(String playername) {
		ArrayList<LivingEntity> victims = getLandedArrowVictims(archerEffectFireArrow, playername);
		if(victims == null)
			return;
		int fireTicks = archerEffectFireArrowTicks.remove(playername);
		for(LivingEntity victim : victims)
			victim.setFireTicks(fireTicks);
	}
	
	/** True while a fire arrow of the player is still in flight. */
	public static boolean getArcherEffectFireArrow(String playername) {
		return archerEffectFireArrow.containsKey(playername);
	}
	
	public static void checkArcherEffectCriticalArrow(String playername) {
		ArrayList<LivingEntity> victims = getLandedArrowVictims(archerEffectCriticalArrow, playername);
		if(victims == null)
			return;
		int damage = archerEffectCriticalArrowDamage.remove(playername);
		for(LivingEntity victim : victims)
			victim.damage(damage);
	}
	
	/** Pulls the shooter to where the hook stopped, if that is within the stored distance. */
	public static void checkArcherEffectHook(String playername) {
		// Read before the helper removes it from the map, because its location and shooter are
		// still needed below.
		Arrow arrow = archerEffectHook.get(playername);
		if(getLandedArrowVictims(archerEffectHook, playername) == null)
			return;
		int distance = archerEffectHookDistance.remove(playername);
		LivingEntity shooter = arrow.getShooter();
		// A hook that stops farther away than the stored distance pulls nobody, but it is still
		// used up.
		if(shooter.getLocation().distance(arrow.getLocation()) <= distance)
			shooter.teleport(arrow.getLocation());
	}
	
	public static void checkArcherEffectPoisonedArrow(String playername) {
		ArrayList<LivingEntity> victims = getLandedArrowVictims(archerEffectPoisonedArrow, playername);
		if(victims == null)
			return;
		// Landing turns the arrow into a running poison. The victims are fixed now, the strikes
		// move across, and the clock starts, so the first strike comes at least 1000 ms after
		// landing.
		archerEffectPoisonedVictims.put(playername, victims);
		archerEffectPoisonedStrikesLeft.put(playername, archerEffectPoisonedArrowStrikes.remove(playername));
		archerEffectPoisonedLastStrike.put(playername, System.currentTimeMillis());
	}
	
	/**
	 * Takes 1 health from each victim of the player's poisoned arrow, at most once a second, until
	 * no strikes are left. True while some are.
	 */
	public static boolean getArcherEffectPoisonedArrow(String playername) {
		ArrayList<LivingEntity> victims = archerEffectPoisonedVictims.get(playername);
		if(victims == null)
			return false;
		long now = System.currentTimeMillis();
		// At most one strike per 1000 ms however often moves poll. For example, 3 strikes deal 3
		// damage over at least 3 s.
		if(now - archerEffectPoisonedLastStrike.get(playername) >= 1000) {
			for(LivingEntity victim : victims)
				victim.damage(1);
			archerEffectPoisonedLastStrike.put(playername, now);
			int strikesLeft = archerEffectPoisonedStrikesLeft.get(playername) - 1;
			archerEffectPoisonedStrikesLeft.put(playername, strikesLeft);
			// With <= rather than ==, a stored count of 0 still ends after one strike.
			if(strikesLeft <= 0) {
				archerEffectPoisonedVictims.remove(playername);
				archerEffectPoisonedStrikesLeft.remove(playername);
				archerEffectPoisonedLastStrike.remove(playername);
				return false;
			}
		}
		return true;
	}
	
	/*
	 * Warrior
	 */
	
	public static void setWarriorEffectPush(String playername, int push) {
		warriorEffectPushPlayer.put(playername, push);
	}
	
	public static void setWarriorEffectSprint(String playername, Long duration) {
		// The end is fixed at the cast; sprint is active until then.
		warriorEffectSprintEnd.put(playername, System.currentTimeMillis() + duration);
	}
	
	public static void setWarriorEffectCrippling(String playername, Long duration) {
		warriorEffectCripplingPlayer.put(playername, duration);
	}
	
	public static void setWarriorEffectSkullSplitter(String playername, int damage) {
		warriorEffectSkullSplitterPlayer.put(playername, damage);
	}
	
	/** On the warrior's hit: the victim is thrown away from the warrior, a little upward. */
	public static void getWarriorEffectPush(Player warrior, LivingEntity victim) {
		// remove makes each warrior effect one-shot: the next hit uses it and clears it.
		Integer push = warriorEffectPushPlayer.remove(warrior.getName());
		if(push == null)
			return;
		Location from = warrior.getLocation();
		Location to = victim.getLocation();
		// Only the horizontal direction is kept; the upward part is set separately below.
		Vector away = new Vector(to.getX() - from.getX(), 0, to.getZ() - from.getZ()).normalize();
		// For example, push 4 gives a horizontal speed of 0.5 and a vertical speed of 0.5; setY
		// overrides any vertical part.
		victim.setVelocity(away.multiply(push / 8.0).setY(0.5));
	}
	
	/** On the warrior's hit: the victim takes 4 and the stored extra damage. */
	public static void getWarriorEffectSkullSplitter(Player warrior, LivingEntity victim) {
		Integer damage = warriorEffectSkullSplitterPlayer.remove(warrior.getName());
		if(damage != null)
			victim.damage(4 + damage);
	}
	
	/** On the warrior's hit: the victim is crippled for the stored ms. */
	public static void getWarriorEffectCrippling(Player warrior, Player victim) {
		Long duration = warriorEffectCripplingPlayer.remove(warrior.getName());
		// The end is keyed by the victim's name, not the warrior's.
		if(duration != null)
			warriorEffectCrippledEnd.put(victim.getName(), System.currentTimeMillis() + duration);
	}
	
	public static boolean checkWarriorEffectCrippling(String playername) {
		return isActive(warriorEffectCrippledEnd, playername);
	}
	
	public static boolean getWarriorEffectSprint(String playername) {
		return isActive(warriorEffectSprintEnd, playername);
	}
	
	/*
	 * Magician
	 */
	
	public static void setMagicianEffectIcyWind(String victimname, long duration) {
		magicianEffectIcyWindEnd.put(victimname, System.currentTimeMillis() + duration);
	}
	
	public static boolean getMagicianEffectIcyWind(String playername) {
		return isActive(magicianEffectIcyWindEnd, playername);
	}
	
	/** Keeps the blocks turned to LEAVES around the victim, with any still held from an earlier jail. */
	public static void setMagicianEffectLeavesJail(String victimname, ArrayList<Block> blocks, long duration) {
		// Blocks still held from an earlier jail are merged in so they all revert together. The
		// end is replaced, not extended, so the latest cast's duration from now decides.
		if(magicianEffectLeavesJailBlocks.containsKey(victimname))
			blocks.addAll(magicianEffectLeavesJailBlocks.get(victimname));
		magicianEffectLeavesJailBlocks.put(victimname, blocks);
		magicianEffectLeavesJailEnd.put(victimname, System.currentTimeMillis() + duration);
	}
	
	/** True while the jail lasts; once past, its blocks that are still LEAVES turn back to AIR. */
	public static boolean getMagicianEffectLeavesJail(String playername) {
		if(isActive(magicianEffectLeavesJailEnd, playername))
			return true;
		ArrayList<Block> blocks = magicianEffectLeavesJailBlocks.remove(playername);
		if(blocks != null) {
			for(Block block : blocks) {
				// Only blocks that are still LEAVES are reverted; a block changed in the meantime
				// is left alone.
				if(block.getType() == Material.LEAVES)
					block.setType(Material.AIR);
			}
		}
		return false;
	}
	
	/*
	 * Doctor
	 */
	
	public static void setDoctorEffectSummonWolves(String playername, ArrayList<Wolf> wolves) {
		// A new cast replaces the old one: the old wolves still alive are removed first.
		doctorEffectSummonWolvesEnd.remove(playername);
		// With the end already removed, isActive is false, so this call goes straight to the
		// cleanup branch.
		getDoctorEffectSummonWolves(playername);
		doctorEffectSummonWolves.put(playername, wolves);
		doctorEffectSummonWolvesEnd.put(playername, System.currentTimeMillis() + doctorEffectDuration);
	}
	
	/** True while the wolves last; once past, those still alive are removed. */
	public static boolean getDoctorEffectSummonWolves(String playername) {
		if(isActive(doctorEffectSummonWolvesEnd, playername))
			return true;
		ArrayList<Wolf> wolves = doctorEffectSummonWolves.remove(playername);
		if(wolves != null) {
			for(Wolf wolf : wolves) {
				// Only wolves still alive are removed; dead ones are skipped.
				if(!wolf.isDead())
					wolf.remove();
			}
		}
		return false;
	}
	
	public static void setDoctorEffectDefBuff(String playername, ArrayList<Player> buffed) {
		// Each cast replaces this caster's list and restarts the 30 s.
		doctorEffectDefBuffPlayer.put(playername, buffed);
		doctorEffectDefBuffEnd.put(playername, System.currentTimeMillis() + doctorEffectDuration);
	}
	
	public static void setDoctorEffectStrBuff(String playername, ArrayList<Player> buffed) {
		doctorEffectStrBuffPlayer.put(playername, buffed);
		doctorEffectStrBuffEnd.put(playername, System.currentTimeMillis() + doctorEffectDuration);
	}
	
	public static void setDoctorEffectSpeedBuff(String playername, ArrayList<Player> buffed) {
		doctorEffectSpeedBuffPlayer.put(playername, buffed);
		doctorEffectSpeedBuffEnd.put(playername, System.currentTimeMillis() + doctorEffectDuration);
	}
	
	/** True while a buff, cast by anyone, lasts on the player with this name; past buffs are dropped. */
	private static boolean isBuffed(ConcurrentHashMap<String, ArrayList<Player>> buffedPlayers, ConcurrentHashMap<String, Long> ends, String playername) {
		boolean buffed = false;
		// Scans every caster and drops lists whose end has passed. Removing inside this loop is
		// allowed by ConcurrentHashMap's weakly consistent iterator.
		for(String caster : buffedPlayers.keySet()) {
			if(!isActive(ends, caster))
				buffedPlayers.remove(caster);
			else {
				for(Player player : buffedPlayers.get(caster)) {
					// Matched by name, so a Player object for the same name counts.
					if(player.getName().equals(playername))
						buffed = true;
				}
			}
		}
		return buffed;
	}
	
	public static boolean getDoctorEffectDefBuff(String playername) {
		return isBuffed(doctorEffectDefBuffPlayer, doctorEffectDefBuffEnd, playername);
	}
	
	public static boolean getDoctorEffectStrBuff(String playername) {
		return isBuffed(doctorEffectStrBuffPlayer, doctorEffectStrBuffEnd, playername);
	}
	
	public static boolean getDoctorEffectSpeedBuff(String playername) {
		return isBuffed(doctorEffectSpeedBuffPlayer, doctorEffectSpeedBuffEnd, playername);
	}
}
