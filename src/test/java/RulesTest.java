/*
 * These tests check single rules of the game straight on World and Zadanie objects, all inside one
 * host shared by the class. board() builds a bare 20 × 20 World that belongs to no mission, and
 * put() places a unit by setting its cell and hits and writing its code into mas_t. Some tests
 * call a World's rule methods directly. Others start its thread with start() and steer it by
 * setting kflag to a command value, then wait until the thread sets kflag back. Two tests start a
 * Phone of their own so that they can play mission 1 through the keys.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on, on the game's own classes in MicroEmulator. */
public class RulesTest {
	/**
	 * Shared by every test of the class; here the game serves only as the owner handed to LoadGame
	 * and Zadanie.
	 */
	static Phone phone;

	@BeforeClass
	public static void host() {
		phone = new Phone();
	}

	/**
	 * An empty map of 20 × 20 cells, with soldier 0, rat 0 and stitch 0 not yet placed. Its lev
	 * 0 is no mission: run() keeps the pieces as they are set, on the map of /1.ini.
	 */
	static World board() {
		World world = new World(new Blockhouse.LoadGame(phone.game));
		world.xlev = 19;
		world.ylev = 19;
		world.gx = 176;
		world.gy = 220;
		// These give the cells that fit on screen: 176 / 20 = 8 across and (220 - 25) / 15 = 13
		// down.
		world.kolx = world.gx / 20;
		world.koly = (world.gy - 25) / 15;
		return world;
	}

	/**
	 * Sets the unit's cell and 100 hits and writes code + i on the map, so rat 12 becomes 312 and
	 * stitch 1 becomes 401.
	 */
	static Unit put(World world, Unit[] units, int i, int code, int x, int y) {
		Unit unit = units[i];
		unit.xmas = x;
		unit.ymas = y;
		unit.hits = 100;
		world.mas_t[x][y] = code + i;
		return unit;
	}

	static void start(World world) {
		new Thread(world).start();
		// The set-up is done once kflag is 1 and soldier 0's own cell is marked seen.
		Phone.waitFor("the set-up", () -> world.kflag == 1 && world.mas_v[world.mas_u[0].xmas][world.mas_u[0].ymas] == 1);
	}


	@Test
	public void aSoldierReachesOdOverFiveRingsButNotThroughWalls() {
		World world = board();
		Unit soldier = put(world, world.mas_u, 0, 100, 5, 5);
		// With od 14, whole steps of 5 points take the reach two rings out, and mas_z marks
		// reached cells with an odd value. A wall down column 4 cuts off (3, 5) and (4, 5), while
		// (6, 7) is still reached. With od 4 only the soldier's own cell is left.
		soldier.od = 14;
		world.OpredVid();
		for (int x = 0; x <= 19; x++) {
			for (int y = 0; y <= 19; y++) {
				assertEquals(x + "," + y, Phone.distance(soldier, x, y) <= 2, world.mas_z[x][y] % 2 == 1);
			}
		}
		for (int y = 0; y <= 19; y++) {
			world.mas_t[4][y] = 200;
		}
		world.OpredVid();
		assertEquals(0, world.mas_z[3][5]);
		assertEquals(0, world.mas_z[4][5]);
		assertEquals(1, world.mas_z[6][7]);

		soldier.od = 4;
		world.OpredVid();
		assertEquals(1, world.mas_z[5][5]);
		assertEquals(0, world.mas_z[6][5]);
	}

	@Test
	public void aSoldiersPathIsTheShortestWayRoundTheWalls() {
		World world = board();
		int[][] straight = path(world);
		// The straight way from (0, 5) to (4, 5) is 5 cells, both ends included. A wall in column
		// 2 over rows 2 to 9 makes the way 9 cells long, each a single king's step and none on a
		// cell coded 100 or above.
		assertEquals(5, straight.length);

		for (int y = 2; y <= 9; y++) {
			world.mas_t[2][y] = 200;
		}
		int[][] round = path(world);
		assertEquals(9, round.length);
		for (int i = 1; i < round.length; i++) {
			assertEquals(1, Math.max(Math.abs(round[i][0] - round[i - 1][0]), Math.abs(round[i][1] - round[i - 1][1])));
			assertTrue(world.mas_t[round[i][0]][round[i][1]] < 100);
		}
	}

	/** The cells that Dvig() lays from (0, 5) to (4, 5), both included. */
	static int[][] path(World world) {
		world.x1 = 0;
		world.y1 = 5;
		world.x2 = 4;
		world.y2 = 5;
		world.Dvig();
		for (int x = 0; x <= 19; x++) {
			for (int y = 0; y <= 19; y++) {
				// Dvig must leave no odd reach mark behind; sdvig ends with -1 in its first column
				// after the last cell.
				assertEquals("no reach mark at " + x + "," + y, 0, world.mas_z[x][y] % 2);
			}
		}
		int n = 0;
		while (world.sdvig[n][0] != -1) {
			n++;
		}
		assertEquals(0, world.sdvig[0][0]);
		assertEquals(5, world.sdvig[0][1]);
		assertEquals(4, world.sdvig[n - 1][0]);
		assertEquals(5, world.sdvig[n - 1][1]);
		int[][] cells = new int[n][];
		for (int i = 0; i < n; i++) {
			cells[i] = world.sdvig[i].clone();
		}
		return cells;
	}

	@Test
	public void aShotCostsPointsAndRoundsByWeaponAndIsRefusedWhenEitherIsShort() {
		World world = board();
		world.u = 2;
		// Each row holds fire, starting rounds, point cost and round cost for soldiers 0, 1 and 2.
		// The rat has 1000 hits so that it takes every shot without dying. Then 5 points (below
		// the cost of 6) or 0 rounds must refuse the shot and change nothing.
		int[][] weapon = { { 0, 30, 6, 3 }, { 25, 10, 5, 1 }, { 50, 50, 8, 5 } };
		for (int i = 0; i <= 2; i++) {
			Unit soldier = put(world, world.mas_u, i, 100, 0, 2 * i);
			soldier.fire = weapon[i][0];
			soldier.patron = weapon[i][1];
			soldier.od = 20;
		}
		put(world, world.mas_m, 0, 300, 5, 5).hits = 1000;
		start(world);
		try {
			for (int i = 0; i <= 2; i++) {
				shoot(world, i);
				assertEquals(20 - weapon[i][2], world.mas_u[i].od);
				assertEquals(weapon[i][1] - weapon[i][3], world.mas_u[i].patron);
			}
			world.mas_u[0].od = 5;
			world.mas_u[1].patron = 0;
			for (int i = 0; i <= 1; i++) {
				int od = world.mas_u[i].od, patron = world.mas_u[i].patron;
				shoot(world, i);
				assertEquals(od, world.mas_u[i].od);
				assertEquals(patron, world.mas_u[i].patron);
			}
		} finally {
			world.gogame = false;
		}
	}

	/** What Point does on select in the shooting mode, with the crosshair on rat 0. */
	static void shoot(World world, int soldier) {
		world.unitn = soldier;
		world.xpricel = 5;
		world.ypricel = 5;
		// -5 is the command that World's thread acts on as a shot; it sets kflag to 2 once the
		// shot is done.
		world.kflag = -5;
		Phone.waitFor("the shot", () -> world.kflag == 2);
	}

	@Test
	public void theFirstSoldierRatStitchOrWallOnTheLineTakesTheShot() {
		World world = board();
		Unit soldier = put(world, world.mas_u, 0, 100, 0, 0);
		soldier.fire = 25;
		soldier.patron = 10;
		put(world, world.mas_s, 0, 400, 4, 0);
		// Each case puts at most one thing on row 0 between the soldier at (0, 0) and the stitch
		// at (4, 0): a rat at 2, soldier 1 at 3, or a wall coded 205 at 1. popal then tells what
		// took the shot: 4 for the stitch, 3 for a rat, 1 for a soldier, 2 for a wall. The weapon
		// with fire 25 spends one round per shot, so rounds go 9, 8, 7, 6.
		int[][] between = { {}, { 300, 2 }, { 100 + 1, 3 }, { 205, 1 } };
		int[] takes = { 4, 3, 1, 2 };
		for (int i = 0; i < between.length; i++) {
			world.mas_t[1][0] = world.mas_t[2][0] = world.mas_t[3][0] = 0;
			if (between[i].length > 0) {
				world.mas_t[between[i][1]][0] = between[i][0];
			}
			world.xpricel = 4;
			world.ypricel = 0;
			world.Vistrel();
			assertEquals(takes[i], world.popal);
			assertEquals(i == 0 ? 4 : between[i][1], world.xpopal);
			assertEquals(0, world.ypopal);
			assertEquals(9 - i, soldier.patron);
		}

		// On a map of mission 10's size, 40 × 30, a stitch 20 cells off in open ground.
		world.xlev = 39;
		world.ylev = 29;
		put(world, world.mas_u, 0, 100, 0, 15);
		put(world, world.mas_s, 0, 400, 20, 15);
		world.xpricel = 20;
		world.ypricel = 15;
		world.Vistrel();
		assertEquals(4, world.popal);
		assertEquals(20, world.xpopal);
	}

	@Test
	public void theRolledDamageComesOffTheOneHitUntilItIsDead() {
		World world = board();
		put(world, world.mas_u, 0, 100, 0, 0);
		Unit rat = put(world, world.mas_m, 0, 300, 3, 3);
		rat.hits = 20;
		Unit other = put(world, world.mas_m, 1, 300, 3, 4);
		world.m = 1;
		world.kflag = -5;
		world.popal = 3;
		world.xpopal = 3;
		world.ypopal = 3;
		// The rat has 20 hits and the rolled damage udar is 12. Painting with kflag -5 applies it:
		// 20 - 12 = 8, then -4, and a third paint leaves -4 because a dead rat takes nothing more.
		// Rat 1 beside it keeps its 100 hits.
		world.udar = 12;
		Phone.set(world, "kris_hod", 4);
		int[] hits = { 8, -4, -4 };
		for (int expected : hits) {
			world.paint(Image.createImage(world.gx, world.gy).getGraphics());
			assertEquals(expected, rat.hits);
		}
		assertEquals(40, rat.xclip);
		assertEquals(100, other.hits);
	}

	@Test
	public void reloadRefillsByWeaponForThreePointsAndLyingDownTakesTwo() {
		Phone game = new Phone();
		World world = game.play(1);
		// Soldiers 0, 2 and 3 refill to 30, 10 and 50 rounds, each for 3 of his 20 points. '9'
		// steps through the soldiers until the one wanted is selected.
		int[] soldiers = { 0, 2, 3 };
		int[] full = { 30, 10, 50 };
		for (int i = 0; i < soldiers.length; i++) {
			while (world.unitn != soldiers[i]) {
				game.keys('9');
			}
			Unit soldier = world.mas_u[soldiers[i]];
			soldier.patron = 0;
			game.keys('3', Phone.RIGHT, Phone.SELECT, '3');
			assertEquals(full[i], soldier.patron);
			assertEquals(17, soldier.od);
			world.mouse = 1;
		}
		Unit soldier = world.mas_u[3];
		// With 2 points, a reload (which costs 3) is refused, while lying down takes the last 2. A
		// second '7' leaves him lying.
		soldier.od = 2;
		soldier.patron = 0;
		game.keys('3', Phone.RIGHT, Phone.SELECT, '3');
		assertEquals(0, soldier.patron);
		game.keys('7');
		assertEquals(60, soldier.xclip);
		assertEquals(0, soldier.od);
		game.keys('7');
		assertEquals(60, soldier.xclip);
		world.gogame = false;
	}

	@Test
	public void aRatWalksRoundWallsToTheNearestSoldierAndNextToItBitesInsteadOfWalking() {
		World world = board();
		world.u = 1;
		// Soldier 0 at the far corner draws the rat toward soldier 1. The wall across column 4 is
		// added only after set-up, and kflag -1 starts the rats' turn.
		put(world, world.mas_u, 0, 100, 19, 19);
		Unit soldier = put(world, world.mas_u, 1, 100, 2, 2);
		soldier.vid = 3;
		Unit rat = put(world, world.mas_m, 0, 300, 7, 2);
		rat.od = rat.od_baz = 30;
		start(world);
		try {
			for (int y = 1; y <= 3; y++) {
				world.mas_t[4][y] = 200;
			}
			world.kflag = -1;
			Phone.waitFor("the rats' turn", () -> world.kflag == 1);
			assertEquals(1, Phone.distance(rat, 2, 2));
			for (int y = 1; y <= 3; y++) {
				assertEquals(200, world.mas_t[4][y]);
			}
			// Next to the soldier the rat bites rather than walking; two bites of 15 to 24 each
			// cost 30 to 48 hits. The rat's od is back at 30 once the turn is over.
			assertTrue(soldier.hits + "", soldier.hits >= 100 - 2 * 24 && soldier.hits <= 100 - 2 * 15);
			assertEquals(100, world.mas_u[0].hits);
			assertEquals(30, rat.od);

			// Soldier 0 has fallen and the rat kills the last one: the turn still comes back.
			world.mas_u[0].hits = 0;
			soldier.hits = 1;
			world.monstr = 0;
			world.kflag = -1;
			Phone.waitFor("the turn back with every soldier dead", () -> world.kflag == 1);
			assertTrue(soldier.hits <= 0);
		} finally {
			world.gogame = false;
		}
	}

	@Test
	public void aStitchFiresAtASoldierInRangeInClearSightAndOtherwiseMoves() {
		World world = board();
		put(world, world.mas_u, 0, 100, 5, 2);
		Unit stitch = put(world, world.mas_s, 0, 400, 5, 5);
		stitch.vid = 3;
		// With soldier 0 three cells off in a clear line, st_vid is 2 and Stitch_udar fires
		// without moving, showing yclip 22. A wall at (5, 4) gives st_vid 3, and Stitch_hod moves
		// the stitch one cell and keeps mas_t in step. With the soldier moved to row 0 and vid 2,
		// st_vid is 0.
		world.Vid_stitch(0);
		assertEquals(2, (int) Phone.get(world, "st_vid"));
		world.Stitch_udar(0);
		assertEquals(5, stitch.xmas);
		assertEquals(5, stitch.ymas);
		assertEquals(400, world.mas_t[5][5]);
		assertEquals(22, stitch.yclip);

		world.mas_t[5][4] = 200;
		world.Vid_stitch(0);
		assertEquals(3, (int) Phone.get(world, "st_vid"));
		world.Stitch_hod(0);
		assertEquals(1, Phone.distance(stitch, 5, 5));
		assertEquals(0, world.mas_t[5][5]);
		assertEquals(400, world.mas_t[stitch.xmas][stitch.ymas]);

		world.mas_t[5][4] = 0;
		world.mas_t[5][2] = 0;
		world.mas_u[0].ymas = 0;
		world.mas_t[5][0] = 100;
		stitch.vid = 2;
		world.Vid_stitch(0);
		assertEquals(0, (int) Phone.get(world, "st_vid"));
	}

	@Test
	public void onlyCellsThatALivingSoldierSeesCountTheirRatsAndStitches() {
		World world = board();
		world.u = 1;
		world.m = 12;
		world.s = 1;
		// Soldier 0 sees 3 cells. Soldier 1 has 0 hits, so his sight of 5 counts for nothing and
		// (9, 9) stays unseen. Rat 12 at (2, 2) and stitch 0 at (3, 0) lie in soldier 0's sight,
		// which makes mvid 2.
		put(world, world.mas_u, 0, 100, 0, 0).vid = 3;
		put(world, world.mas_u, 1, 100, 9, 9).vid = 5;
		world.mas_u[1].hits = 0;
		put(world, world.mas_m, 12, 300, 2, 2);
		put(world, world.mas_m, 3, 300, 5, 5);
		put(world, world.mas_s, 0, 400, 3, 0);
		put(world, world.mas_s, 1, 400, 8, 8);
		world.Vidimost();
		assertEquals(1, world.mas_v[3][3]);
		assertEquals(-1, world.mas_v[4][0]);
		assertEquals(-1, world.mas_v[9][9]);
		assertEquals(2, (int) Phone.get(world, "mvid"));
	}

	@Test
	public void theMapLoaderFillsBothGridsRowByRowUpToTheSemicolon() {
		World world = board();
		world.lev = 3;
		world.xlev = 39;
		world.ylev = 19;
		// massiv clears both grids before it loads mission 3. Loading mission 1 with xlev 19
		// writes only columns 0 to 19, so (30, 5) keeps its 7.
		world.mas_z[7][7] = 5;
		world.mas_t[0][0] = 123;
		world.massiv();
		assertEquals(0, world.mas_z[7][7]);
		assertEquals(0, world.mas_t[0][0]);
		assertEquals(203, world.mas_t[2][2]);
		assertEquals(204, world.mas_t[32][2]);
		assertEquals(205, world.mas_t[11][7]);

		world.lev = 1;
		world.xlev = 19;
		world.mas_t[30][5] = 7;
		world.massiv();
		assertEquals(201, world.mas_t[8][2]);
		assertEquals(0, world.mas_t[2][2]);
		assertEquals(7, world.mas_t[30][5]);
	}

	@Test
	public void onlyAWonMissionRaisesTheStoredProgress() {
		Phone game = new Phone();
		// A stored 5 stays 5 after mission 1 is won. A lost or abandoned mission writes no record,
		// so stored() gives -1 and the list holds one entry.
		Phone.store("lvl", 5);
		World world = game.play(1);
		for (Unit[] enemies : new Unit[][] { world.mas_m, world.mas_s }) {
			for (Unit enemy : enemies) {
				enemy.hits = 0;
			}
		}
		Phone.waitFor("the won mission", () -> !world.gogame);
		game.keys('5');
		assertEquals(5, Phone.stored("lvl"));
		assertEquals(6, ((List) game.current()).size());

		game = new Phone();
		World lost = game.play(1);
		lost.mas_u[0].hits = 0;
		Phone.waitFor("the lost mission", () -> !lost.gogame);
		game.keys('5');
		assertEquals(1, ((List) game.current()).size());
		assertEquals(-1, Phone.stored("lvl"));

		game = new Phone();
		World left = game.play(1);
		game.keys('#');
		assertEquals(1, ((List) game.current()).size());
		assertEquals(-1, Phone.stored("lvl"));
		left.gogame = false;
	}

	@Test
	public void theBriefingWrapsLinesBreaksAtSemicolonsAndStartsNewPages() {
		Zadanie briefing = new Zadanie(new Blockhouse.LoadGame(phone.game));
		briefing.gx = 176;
		briefing.gy = 220;
		briefing.ax = 14;
		briefing.ay = 1;
		Image screen = Image.createImage(176, 220);
		briefing.bukv(screen.getGraphics(), " ");
		assertEquals(14, briefing.ax);
		for (int i = 1; i <= 24; i++) {
			briefing.bukv(screen.getGraphics(), "Н");
			assertEquals(i < 24 ? 1 : 11, briefing.ay);
		}
		assertEquals(14, briefing.ax);
		briefing.bukv(screen.getGraphics(), "а");
		briefing.bukv(screen.getGraphics(), ";");
		assertEquals(14, briefing.ax);
		assertEquals(21, briefing.ay);

		briefing.ay = 201;
		int[] rgb = new int[1];
		for (int i = 1; i <= 24; i++) {
			briefing.bukv(screen.getGraphics(), "Н");
		}
		assertEquals(1, briefing.ay);
		screen.getRGB(rgb, 0, 1, 100, 205, 1, 1);
		assertEquals(0xffc4df9b, rgb[0]);
	}
}
