/*
 * These tests play each job of the game in a fresh MicroEmulator host, one Phone per test, and
 * drive it only through key codes, soft keys and list choices. They check what it shows by
 * painting screens into images, and they check the record stores and the game's fields, reaching
 * those fields by reflection through Phone.get. Once a mission runs, a World thread works beside
 * the host's event thread, so the tests poll its fields with Phone.waitFor instead of reading them
 * straight after a key. stop() clears gogame on any World or Zadanie left behind, as the tests
 * themselves do whenever they leave a mission.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test for each job of JOBS.md, played in MicroEmulator as a player plays it. */
public class GameJobsTest {
	/**
	 * Built anew for each test, so every test starts from the splash with empty in-memory record
	 * stores.
	 */
	Phone phone;

	@Before
	public void start() {
		phone = new Phone();
	}

	@After
	public void stop() {
		// "point" and "zad" stay null unless the test reached the game or the briefing, hence the
		// null checks before gogame is cleared.
		Object point = Phone.get(phone.game, "point");
		if (point != null) {
			((World) Phone.get(point, "world")).gogame = false;
		}
		Object zad = Phone.get(phone.game, "zad");
		if (zad != null) {
			((Zadanie) Phone.get(zad, "zadanie")).gogame = false;
		}
	}

	/**
	 * Compares full ARGB values, alpha included, so an image's colour only matches where it is
	 * drawn unblended.
	 */
	static boolean shows(int[] screen, int colour) {
		return Arrays.stream(screen).anyMatch(c -> c == colour);
	}

	@Test
	public void startOpensTheStoresDrawsTheLogoPlaysMusicAndAKeyLeadsToTheMenu() throws Exception {
		// The splash is shown only after the MIDlet has created both stores "baz" and "lvl".
		assertTrue(phone.current() instanceof Blockhouse.Zast);
		assertTrue(Arrays.asList(RecordStore.listRecordStores()).containsAll(Arrays.asList("baz", "lvl")));
		Canvas splash = (Canvas) phone.current();
		int[] screen = Phone.paint(splash, splash.getWidth(), splash.getHeight());
		// The pixel index is row times width plus column; on a 176 × 220 screen that gives 110 *
		// 176 + 88 = 19448.
		int centre = splash.getHeight() / 2 * splash.getWidth() + splash.getWidth() / 2;
		assertEquals(Phone.colour("/logo.png"), screen[centre]);
		assertEquals(Player.STARTED, phone.game.p.getState());
		Player first = phone.game.p;
		// A second paint must close the player it started first and start a new one in p, so the
		// test keeps the first player to check both.
		Phone.paint(splash, splash.getWidth(), splash.getHeight());
		assertEquals(Player.CLOSED, first.getState());
		assertEquals(Player.STARTED, phone.game.p.getState());

		phone.keys('5');
		assertTrue(phone.current() instanceof Blockhouse.CommandList);
	}

	@Test
	public void theMainMenuListsItsFiveEntriesAndOpensTheGame() {
		// keys() returns the Phone, so the key press and the screen read chain; '5' leaves the
		// splash for the main menu.
		List menu = (List) phone.keys('5').current();
		String[] entries = { "Игра", "Настройки", "Помощь", "Об игре", "Выход" };
		assertEquals(entries.length, menu.size());
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], menu.getString(i));
		}
		phone.choose(0);
		assertTrue(phone.current() instanceof Blockhouse.GameCommandList);
	}

	@Test
	public void helpShowsTheKeys() {
		// Entry 2 of the main menu is the help alert; the test checks only that a hint is there
		// for each of the keys 1, 3, 7, 9 and #.
		Alert help = (Alert) phone.keys('5').choose(2).current();
		assertEquals("Help", help.getTitle());
		for (String key : new String[] { "1 - ", "3 - ", "7 - ", "9 - ", "# - " }) {
			assertTrue(key, help.getString().contains(key));
		}
	}

	@Test
	public void aboutShowsTheCopyright() {
		Alert about = (Alert) phone.keys('5').choose(3).current();
		assertTrue(about.getString().startsWith("Copyright"));
	}

	@Test
	public void settingsStoreTheSoundChoiceWhichTheSplashReadsAtTheNextStart() {
		phone.keys('5');
		// Choice index 1 turns the sound off and index 0 turns it on, so the store "baz" ends up
		// holding 1 - choice. The loop turns the sound off first and then on again.
		for (int choice : new int[] { 1, 0 }) {
			assertTrue(phone.choose(1).current() instanceof Form);
			phone.game.prop.choice.setSelectedIndex(choice, true);
			phone.soft("Ok");
			assertTrue(phone.current() instanceof Blockhouse.CommandList);
			int on = 1 - choice;
			assertEquals(on, Phone.stored("baz"));
			assertEquals(on == 1, phone.game.p.getState() == Player.STARTED);

			// Setting sound to -1 first shows that painting a fresh splash reads "baz" again; with
			// choice 1 the sound must come back as 0 and the player must not start.
			phone.game.sound = -1;
			Phone.paint(new Blockhouse.Zast(phone.game), 176, 220);
			assertEquals(on, phone.game.sound);
			assertEquals(on == 1, phone.game.p.getState() == Player.STARTED);
		}
	}

	@Test
	public void exitEndsTheMidlet() {
		// Exit is entry 4, four steps down. SELECT goes straight to the display rather than
		// through keys(), which would then wait on the host's event thread through settle().
		phone.keys('5').keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
		phone.display.keyPressed(Phone.SELECT);
		phone.display.keyReleased(Phone.SELECT);
		Phone.waitFor("the end", () -> MIDletBridge.getMIDletContext(phone.game) == null);
	}

	@Test
	public void theMissionListGrowsWithTheMissionsWonAndLeadsBackOrOn() {
		// With no record in "lvl" the list holds only mission 1; it always holds one entry more
		// than the stored number (3 gives 4 here).
		List missions = (List) phone.keys('5').choose(0).current();
		assertEquals(1, missions.size());
		phone.soft("Назад");
		assertTrue(phone.current() instanceof Blockhouse.CommandList);

		Phone.store("lvl", 3);
		missions = (List) phone.choose(0).current();
		assertEquals(4, missions.size());
		// Entry 3 opens the briefing for mission 4, which the game keeps as levs 4.
		phone.choose(3);
		assertEquals("Blockhouse$Zad", phone.current().getClass().getName());
		assertEquals(4, phone.game.levs);
	}

	@Test
	public void theBriefingTypesTheMissionTextAgainOnRepeatAndGoesOnToLoading() {
		phone.keys('5').choose(0).choose(0);
		Zadanie briefing = (Zadanie) Phone.get(phone.current(), "zadanie");
		// The briefing types its text one letter at a time on its own thread, so the test waits
		// until more than 20 letters are out. ax and ay have then left their starting point 14, 1.
		Phone.waitFor("letters", () -> briefing.cou > 20);
		assertEquals(briefing.lev1, briefing.str);
		assertTrue(briefing.ax > 14 || briefing.ay > 1);

		int typed = briefing.cou;
		// The left soft key starts the typing over, which cou shows by falling below the count
		// already typed; the right soft key goes on to loading.
		phone.keys(Phone.SOFT_LEFT);
		Phone.waitFor("the text typed again", () -> briefing.cou < typed);
		phone.keys(Phone.SOFT_RIGHT);
		assertTrue(phone.current() instanceof Blockhouse.LoadGame);
	}

	@Test
	public void theLoadingScreenShowsItsPictureAndAKeyStartsTheGame() {
		phone.keys('5').choose(0).choose(0).keys(Phone.SOFT_RIGHT);
		Canvas loading = (Canvas) phone.current();
		int[] screen = Phone.paint(loading, loading.getWidth(), loading.getHeight());
		assertEquals(Phone.colour("/load.png"), screen[loading.getHeight() / 2 * loading.getWidth() + loading.getWidth() / 2]);

		phone.keys('5');
		assertEquals("Blockhouse$Point", phone.current().getClass().getName());
		World world = (World) Phone.get(phone.current(), "world");
		assertEquals(1, world.lev);
		// World's thread is done loading once kflag is 1 and xlev is 19, the last column index of
		// mission 1's map, which is 20 cells wide.
		Phone.waitFor("the world's thread", () -> world.kflag == 1 && world.xlev == 19);
	}

	@Test
	public void everyMissionPlacesItsPiecesOnItsMap() {
		// Cells across and down for missions 1 to 10. xlev and ylev hold the last index, hence the
		// + 1 in the checks below. A stored 9 unlocks all ten missions.
		int[][] size = { { 20, 20 }, { 40, 20 }, { 40, 20 }, { 20, 40 }, { 40, 20 }, { 40, 20 }, { 20, 40 }, { 20, 20 }, { 40, 20 }, { 40, 30 } };
		Phone.store("lvl", 9);
		phone.keys('5').choose(0);
		for (int lev = 1; lev <= 10; lev++) {
			World world = phone.enter(lev);
			assertEquals(size[lev - 1][0], world.xlev + 1);
			assertEquals(size[lev - 1][1], world.ylev + 1);
			// On mas_t, each soldier i shows as 100 + i, each rat as 300 + i and each stitch as
			// 400 + i. Every map object has 2 as its hundreds digit, which the count below relies
			// on.
			for (int i = 0; i <= world.u; i++) {
				assertEquals(100 + i, world.mas_t[world.mas_u[i].xmas][world.mas_u[i].ymas]);
			}
			for (int i = 0; i <= world.m; i++) {
				assertTrue("rat " + i + " of mission " + lev, world.mas_m[i].hits > 0);
				assertEquals(300 + i, world.mas_t[world.mas_m[i].xmas][world.mas_m[i].ymas]);
			}
			for (int i = 0; i <= world.s; i++) {
				assertEquals(400 + i, world.mas_t[world.mas_s[i].xmas][world.mas_s[i].ymas]);
			}
			int objects = 0;
			for (int x = 0; x <= world.xlev; x++) {
				for (int y = 0; y <= world.ylev; y++) {
					objects += world.mas_t[x][y] / 100 == 2 ? 1 : 0;
				}
			}
			assertTrue("map objects of mission " + lev, objects > 0);
			// '#' goes back to the mission list, and clearing gogame ends the mission left behind
			// before the next one is entered.
			phone.keys('#');
			world.gogame = false;
		}
	}

	@Test
	public void theArrowsMoveTheCrosshairAndScrollThreeSwitchesTheCursorNineTheSoldier() {
		World world = phone.play(1);
		// Mission 1 puts the crosshair on soldier 0's cell (2, 3). Four UPs reach row 0, and four
		// RIGHTs take it to column 6 while the view's centre scrolls to 3.
		assertEquals(2, world.xpricel);
		assertEquals(3, world.ypricel);
		phone.keys(Phone.UP, Phone.UP, Phone.UP, Phone.UP);
		assertEquals(0, world.ypricel);
		phone.keys(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		assertEquals(6, world.xpricel);
		assertEquals(3, world.xcenter);

		// '3' switches kflag between 1 and 3, and '9' hands on to soldier 1, moving both the
		// centre and the crosshair onto him at (4, 3).
		phone.keys('3');
		assertEquals(3, world.kflag);
		phone.keys('3');
		assertEquals(1, world.kflag);

		phone.keys('9');
		assertEquals(1, world.unitn);
		assertEquals(4, world.xcenter);
		assertEquals(4, world.xpricel);
		assertEquals(3, world.ypricel);

		// Mission 2's soldier 1 stands on the last row, 19: the crosshair stays on the map.
		world.gogame = false;
		// The stored 1 unlocks mission 2. There '3', LEFT and SELECT hand on to soldier 1 through
		// the menu, and the four presses of '9' that follow leave him selected with the crosshair
		// still on row 19.
		Phone.store("lvl", 1);
		World second = phone.keys('#').enter(2);
		phone.keys('3', Phone.LEFT, Phone.SELECT);
		assertEquals(1, second.unitn);
		assertEquals(19, second.ypricel);
		phone.keys('3', '9', '9', '9', '9');
		assertEquals(1, second.unitn);
		assertEquals(19, second.ypricel);
	}

	@Test
	public void selectOnAReachableCellWalksTheSoldierThereForFivePointsACell() {
		World world = phone.play(1);
		// Two RIGHTs take the crosshair from (2, 3) to (4, 3). The walk is over once kflag is
		// positive again, and two cells at 5 points each leave 20 - 10 = 10.
		phone.keys(Phone.RIGHT, Phone.RIGHT, Phone.SELECT);
		Phone.waitFor("the walk", () -> world.kflag > 0);
		assertEquals(4, world.mas_u[0].xmas);
		assertEquals(3, world.mas_u[0].ymas);
		assertEquals(100, world.mas_t[4][3]);
		assertEquals(20 - 2 * 5, world.mas_u[0].od);
	}

	@Test
	public void aShotAtARatCostsPointsAndRoundsAndTheRatTakesIt() {
		World world = phone.play(1);
		// Ten RIGHTs and eight DOWNs take the crosshair from (2, 3) to (12, 11), rat 0's cell,
		// where kflag turns to 2 for shooting.
		for (int i = 0; i < 10; i++) {
			phone.keys(Phone.RIGHT);
		}
		for (int i = 0; i < 8; i++) {
			phone.keys(Phone.DOWN);
		}
		Phone.waitFor("the shooting cursor", () -> world.kflag == 2);
		phone.keys(Phone.SELECT);
		Phone.waitFor("the shot", () -> world.kflag == 2 && world.mas_u[0].od < 20);
		// Soldier 0's weapon costs 6 points and 3 rounds for each shot. popal 3 means a rat took
		// the shot, at (12, 11), and the rat is either still alive or shows its dead frame, xclip
		// 40.
		assertEquals(20 - 6, world.mas_u[0].od);
		assertEquals(30 - 3, world.mas_u[0].patron);
		assertEquals(3, world.popal);
		assertEquals(12, world.xpopal);
		assertEquals(11, world.ypopal);
		assertTrue(world.mas_m[0].hits <= 150);
		assertTrue(world.mas_m[0].hits > 0 || world.mas_m[0].xclip == 40);
	}

	@Test
	public void theSoldierLiesDownStandsUpReloadsAndHandsOnFromTheKeysAndTheMenu() {
		World world = phone.play(1);
		Unit soldier = world.mas_u[0];
		// '7' lies the soldier down, shown by xclip 60, and costs 2 points (20 to 18). The menu
		// entry after '3' and one RIGHT reloads to a full 30 rounds for 3 more points (18 to 15).
		phone.keys('7');
		assertEquals(60, soldier.xclip);
		assertEquals(18, soldier.od);

		soldier.patron = 3;
		phone.keys('3', Phone.RIGHT, Phone.SELECT);
		assertEquals(30, soldier.patron);
		assertEquals(15, soldier.od);

		// Each further RIGHT steps along the menu: standing up costs 2 points and brings xclip
		// back to 0, the next entry hands on to soldier 1, and the one after that ends the turn,
		// which restores soldier 0's points to 20.
		phone.keys(Phone.RIGHT, Phone.SELECT);
		assertEquals(0, soldier.xclip);
		assertEquals(13, soldier.od);

		phone.keys(Phone.RIGHT, Phone.SELECT);
		assertEquals(1, world.unitn);

		phone.keys(Phone.RIGHT, Phone.SELECT);
		Phone.waitFor("the end of the turn", () -> world.kflag == 1);
		assertEquals(20, soldier.od);
	}

	@Test
	public void atTheEndOfTheTurnEveryRatComesNearerAndThePointsAreRestored() {
		// The stored 9 is there so that mission 10 can be entered later in this test. Each rat's
		// distance to its nearest soldier is taken before the turn ends with '1'.
		Phone.store("lvl", 9);
		World world = phone.play(1);
		int[] before = new int[world.m + 1];
		for (int i = 0; i <= world.m; i++) {
			before[i] = nearest(world, world.mas_m[i]);
		}
		phone.keys('1');
		Phone.waitFor("the rats' turn", () -> world.kflag == 1);
		for (int i = 0; i <= world.m; i++) {
			assertTrue("rat " + i, nearest(world, world.mas_m[i]) < before[i]);
			// After the enemies' turn, every rat and every soldier has od back at od_baz.
			assertEquals(world.mas_m[i].od_baz, world.mas_m[i].od);
		}
		for (int i = 0; i <= world.u; i++) {
			assertEquals(world.mas_u[i].od_baz, world.mas_u[i].od);
		}

		// Mission 10's map is the widest: its rats start far from every soldier. Its stitches would
		// soon kill soldier 0 and end the mission, so he holds out here, and the frames run fast.
		world.gogame = false;
		World tenth = phone.keys('#').enter(10);
		tenth.mas_u[0].hits = 10000;
		// speed is set by reflection because the test has no direct access to it; the loop checks
		// that three whole turns in mission 10 each hand control back.
		Phone.set(tenth, "speed", 1);
		for (int turn = 1; turn <= 3; turn++) {
			phone.keys('1');
			Phone.waitFor("the turn back in mission 10", () -> tenth.kflag > 0);
		}
	}

	/**
	 * Chebyshev distance to the closest soldier. The start value 99 is above any distance on the
	 * game's maps, which are at most 40 cells wide.
	 */
	static int nearest(World world, Unit rat) {
		int d = 99;
		for (int i = 0; i <= world.u; i++) {
			d = Math.min(d, Phone.distance(rat, world.mas_u[i].xmas, world.mas_u[i].ymas));
		}
		return d;
	}

	@Test
	public void aStitchWithASoldierInRangeAndInClearSightFiresFromWhereItStands() {
		World world = phone.play(1);
		Unit stitch = world.mas_s[1];
		// Stitch 1 is moved to (0, 3): its old cell is cleared and 401 is written at its new one,
		// so the map and the unit agree.
		world.mas_t[stitch.xmas][stitch.ymas] = 0;
		stitch.xmas = 0;
		stitch.ymas = 3;
		world.mas_t[0][3] = 401;
		phone.keys('1');
		Phone.waitFor("the stitches' turn", () -> world.kflag == 1);
		// The stitch fires where it stands, with yclip 22 as its firing frame, and stitch 0 stays
		// at (3, 18).
		assertEquals(0, stitch.xmas);
		assertEquals(3, stitch.ymas);
		assertEquals(401, world.mas_t[0][3]);
		assertEquals(22, stitch.yclip);
		assertEquals(3, world.mas_s[0].xmas);
		assertEquals(18, world.mas_s[0].ymas);
		assertEquals(30, stitch.od);
	}

	@Test
	public void onlyRatsInSightAreDrawnAndCountedAndThePanelShowsTheSoldier() {
		World world = phone.play(1);
		Canvas game = (Canvas) phone.current();
		int w = game.getWidth(), h = game.getHeight();
		int rat = Phone.colour("/krisa.png");
		// mas_v holds 1 for cells a soldier sees and -1 for cells no soldier sees.
		assertEquals(1, world.mas_v[9][9]);
		assertEquals(-1, world.mas_v[10][10]);

		for (int i = 0; i < 10; i++) {
			// The crosshair goes ten cells right and down toward rat 0, which sits at (12, 11) out
			// of sight, so no rat pixel is painted.
			phone.keys(Phone.RIGHT, Phone.DOWN);
		}
		assertEquals(12, world.xpricel);
		assertFalse(shows(Phone.paint(game, w, h), rat));

		// Rat 0 is moved to (7, 8) and its old cell cleared. The crosshair returns to (2, 3), and
		// one RIGHT plus SELECT walks soldier 0 a cell nearer, so the rat comes into sight. The
		// count is then drawn in digits from abc.png at the right edge.
		world.mas_t[12][11] = 0;
		world.mas_m[0].xmas = 7;
		world.mas_m[0].ymas = 8;
		world.mas_t[7][8] = 300;
		for (int i = 0; i < 10; i++) {
			phone.keys(Phone.LEFT, Phone.UP);
		}
		phone.keys(Phone.RIGHT, Phone.SELECT);
		Phone.waitFor("the walk", () -> world.kflag > 0);
		int[] screen = Phone.paint(game, w, h);
		assertTrue(shows(screen, rat));
		assertEquals(Phone.colour("/abc.png"), screen[(h - 33) * w + w - 4]);

		// With hits at 60, the panel's parts are probed pixel by pixel, each against the image
		// that should cover that spot.
		world.mas_u[0].hits = 60;
		screen = Phone.paint(game, w, h);
		assertEquals(Phone.colour("/bottom.png"), screen[(h - 5) * w + 5]);
		assertEquals(Phone.colour("/bottom_bg.png"), screen[(h - 5) * w + 150]);
		assertEquals(Phone.colour("/fire.png"), screen[(h - 20) * w + 40]);
		assertEquals(Phone.colour("/avatar.png"), screen[(h - 10) * w + 100]);
		assertEquals(Phone.colour("/abc.png"), screen[(h - 8) * w + 61]);
		assertEquals(0xff011f0d, screen[(h - 22) * w + 92]);
		assertEquals(Phone.colour("/bottom.png"), screen[(h - 5) * w + 92]);

		// After '3' the cursor image is painted in the panel's bottom-left corner.
		phone.keys('3');
		assertEquals(Phone.colour("/kursor.png"), Phone.paint(game, w, h)[(h - 6) * w + 5]);
	}

	@Test
	public void winningTheMissionShowsTheWonPictureAndTheNextKeyListsTheNextMission() {
		World world = phone.play(1);
		// Zeroing the hits of every rat and stitch is enough for World's thread to end the mission
		// as won, with viigrish 1.
		for (Unit[] enemies : new Unit[][] { world.mas_m, world.mas_s }) {
			for (Unit enemy : enemies) {
				enemy.hits = 0;
			}
		}
		Phone.waitFor("the end of the mission", () -> !world.gogame);
		Canvas game = (Canvas) phone.current();
		int[] screen = Phone.paint(game, game.getWidth(), game.getHeight());
		assertEquals(Phone.colour("/winend.png"), screen[game.getHeight() / 2 * game.getWidth() + game.getWidth() / 2]);
		assertEquals(1, world.viigrish);

		// '5' after a win stores progress 1, and the mission list then holds two entries.
		phone.keys('5');
		assertEquals(1, Phone.stored("lvl"));
		assertEquals(2, ((List) phone.current()).size());
	}
}
