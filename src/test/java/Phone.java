import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import static org.junit.Assert.assertTrue;

/**
 * The game in its host: MicroEmulator started in the test JVM, with the MIDlet Blockhouse, and
 * played with the phone's key codes and soft keys.
 */
class Phone {
	/**
	 * Negative codes are the arrow, select and soft keys of the emulated device. Digits and '#'
	 * are sent as their character codes, for example '5' as 53.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	final Blockhouse game;
	final DisplayAccess display;

	/** Starts the MIDlet afresh, with empty record stores. */
	Phone() {
		// The system class loader lets the test cast to the MIDlet's own classes. Record stores
		// kept in memory start empty for each new Phone.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "Blockhouse" });
		game = (Blockhouse) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// Construction returns only once the first screen is shown.
		waitFor("the splash", () -> display.getCurrent() != null);
	}

	/** Presses and releases each key, and waits until the host has handled them. */
	Phone keys(int... codes) {
		for (int code : codes) {
			display.keyPressed(code);
			display.keyReleased(code);
		}
		settle();
		return this;
	}

	/** Presses the soft key that shows the command with this label. */
	Phone soft(String label) {
		for (Object o : DeviceFactory.getDevice().getSoftButtons()) {
			Command c = ((SoftButton) o).getCommand();
			// Fires the command straight through commandAction, as if its soft key had been
			// pressed.
			if (c != null && c.getLabel().equals(label)) {
				display.commandAction(c, display.getCurrent());
				settle();
				return this;
			}
		}
		throw new AssertionError("no soft key " + label + " on " + display.getCurrent());
	}

	/** Waits until the host's event thread has done everything queued so far, and what that queued. */
	void settle() {
		Displayable before = null;
		// Runs at least two rounds, and keeps going while a round changes the screen, since a new
		// screen can queue more work.
		for (int round = 0; round < 2 || before != current(); round++) {
			before = current();
			CountDownLatch done = new CountDownLatch(1);
			// callSerially runs after the events queued before it, so the latch opens only once
			// those are handled.
			display.getDisplay().callSerially(done::countDown);
			try {
				assertTrue("the host's event thread is stuck", done.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	Displayable current() {
		return display.getCurrent();
	}

	/** Picks the entry of the current list with this index. */
	Phone choose(int index) {
		List list = (List) current();
		// Only moves down. If index is above the selected entry, SELECT picks the selected entry.
		for (int i = list.getSelectedIndex(); i < index; i++) {
			keys(DOWN);
		}
		return keys(SELECT);
	}

	/** From the splash through the mission list and the briefing into mission lev's game. */
	World play(int lev) {
		return keys('5').choose(0).enter(lev);
	}

	/** From the mission list through the briefing into mission lev's game, once it is set up. */
	World enter(int lev) {
		// Entry lev - 1 opens the briefing. The right soft key goes on to loading, and '5' starts
		// the game.
		choose(lev - 1).keys(SOFT_RIGHT).keys('5');
		World world = (World) get(current(), "world");
		// The set-up is done once the turn is open and soldier 0's own cell is marked as seen.
		waitFor("the set-up of mission " + lev, () -> world.kflag > 0 && world.mas_v[world.mas_u[0].xmas][world.mas_u[0].ymas] == 1);
		return world;
	}

	static int distance(Unit unit, int x, int y) {
		// Chebyshev distance, counting diagonal steps as one. From (2, 3) to (5, 4) it is 3.
		return Math.max(Math.abs(unit.xmas - x), Math.abs(unit.ymas - y));
	}

	/** What the current screen draws, as the host would draw it. */
	static int[] paint(Object screen, int w, int h) {
		Image image = Image.createImage(w, h);
		Graphics g = image.getGraphics();
		try {
			// getMethod finds only public methods, so the screen's paint(Graphics) must be public.
			screen.getClass().getMethod("paint", Graphics.class).invoke(screen, g);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		int[] rgb = new int[w * h];
		// Pixel (x, y) lands at rgb[y * w + x].
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		return rgb;
	}

	/** The one colour of a placeholder image in src/main/resources. */
	static int colour(String resource) {
		try {
			Image image = Image.createImage(resource);
			int[] rgb = new int[1];
			// Reads the top-left pixel, which stands for the whole image.
			image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
			return rgb[0];
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	static int stored(String store) {
		try {
			RecordStore rs = RecordStore.openRecordStore(store, false);
			int value = -1;
			// Record ids start at 1. The last record that still exists wins, deleted ids are
			// skipped, and an empty store gives -1.
			for (int id = 1; id < rs.getNextRecordID(); id++) {
				try {
					value = Integer.parseInt(new DataInputStream(new ByteArrayInputStream(rs.getRecord(id))).readUTF());
				} catch (javax.microedition.rms.InvalidRecordIDException deleted) {
				}
			}
			return value;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void store(String store, int value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(Integer.toString(value));
			// Adds a record and never replaces one. Since stored() reads the last record, the
			// newest value wins.
			RecordStore.openRecordStore(store, true).addRecord(bytes.toByteArray(), 0, bytes.size());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// Polls every 20 ms and fails after 60 seconds.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static Object get(Object o, String name) {
		try {
			Field f = field(o.getClass(), name);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o.getClass(), name).set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		// Walks up the superclasses, so inherited private fields are found too.
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
