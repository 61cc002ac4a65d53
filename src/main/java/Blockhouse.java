/*
 * A phone game runs as a MIDlet whose screens replace one another through the shared Display. A
 * splash canvas plays looping music and opens the main menu on a key release. From the menu the
 * player reaches a settings form, help and about alerts, exit, or the mission list. Picking a
 * mission stores its number in levs and leads through a briefing canvas and a loading canvas to
 * the game canvas, which starts a World thread and turns key presses into edits of World's fields.
 * The sound setting and the highest mission result are each kept as a single decimal string in
 * their own record store.
 */
import com.hellomoto.fullscreen.FullCn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Screens are held in public fields so that any nested screen can build the next one, show it, and
 * later null out the ones it replaces.
 */
public class Blockhouse extends MIDlet {

	private Display display;
	public Point point; 
	public Zast zast; 
	public CommandList menuList;
	public GameCommandList gameCommandList; 
	public LoadGame loadgame;
	public Zad zad; 
	public Prop prop;

	/**
	 * Mission number from 1 to 10, set by the mission list. Zad and Point copy it in their
	 * constructors, so it must be set before either is built.
	 */
	public int levs = 1;
	/**
	 * 1 means music plays and 0 means it stops. Zast.paint loads it from the "baz" store, or sets
	 * 1 when that store is empty, and Prop overwrites it.
	 */
	public int sound = 0;
	/**
	 * Shared music player. Zast.paint closes it and builds a new one, and Prop starts or stops
	 * whichever one is current.
	 */
	public Player p;

	/**
	 * Both stores are opened during field initialisation, which is why the constructor declares
	 * RecordStoreException. After an addRecord call each store holds one record written with
	 * writeUTF.
	 */
	private RecordStore recordStore = RecordStore.openRecordStore("baz", true);
	private RecordStore recordStore_lev = RecordStore.openRecordStore("lvl", true);

	public Blockhouse() throws RecordStoreException {
	}

	/**
	 * Each call builds a fresh splash screen and shows it.
	 */
	public void startApp() {
		display = Display.getDisplay(this);
		zast = new Zast(this);
		display.setCurrent(zast);
	}

	public void pauseApp() {
	}

	/**
	 * The main menu's exit item calls this with true.
	 */
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	/**
	 * Game canvas that owns one World and runs it on its own thread. World's kflag selects how
	 * keys act. In states 1 and 2 the arrows move the cursor (xpricel, ypricel) and scroll the
	 * view centre. In state 3 left and right cycle mouse through the action menu.
	 */
	private static class Point extends FullCn {

		private int x;
		private int y;
		private int gx;
		private int gy;

		World world;
		Graphics g;

		private final Blockhouse blockhouse;

		public Point(Blockhouse blockhouse) {
			this.blockhouse = blockhouse;
			setFullScreenMode(true);
			gx = getWidth();
			gy = getHeight();

			x = 0;
			y = 0;

			if (world != null) {
				blockhouse.point = null;
				System.gc();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			// lev, gx, gy and gogame are set before start(), so they are in place when the World
			// thread begins.
			world = new World(this);
			world.lev = blockhouse.levs;
			world.gx = gx;
			world.gy = gy;
			world.gogame = true;
			new Thread(world).start();

		}

		/**
		 * The game-action switch runs first, then the raw number-key checks. One press can
		 * therefore hit both if the device maps a digit to a game action. The save-and-exit check
		 * at the end runs after every key, so once World clears gogame, the next key press ends
		 * the mission.
		 */
		public void KEYPRESSED(int keyCode) {
			int action = getGameAction(keyCode);
			switch (action) {

			case Canvas.UP:
				// The cursor row is clamped to 0..ylev. The view scrolls up once the cursor is
				// koly/2 or more rows above the centre. For example, with koly 8 and ycenter 10,
				// moving the cursor to row 6 gives 10 - 6 = 4 >= 4, so ycenter becomes 9.
				if (world.kflag == 1 | world.kflag == 2) {
					world.ypricel--;
					if (world.ypricel < 0) {

						world.ypricel = 0;
					}
					if (world.ycenter - world.ypricel >= world.koly / 2) {

						world.ycenter--;
					}
				}
				break;

			case Canvas.DOWN:
				if (world.kflag == 1 | world.kflag == 2) {
					world.ypricel++;
					if (world.ypricel > world.ylev) {

						world.ypricel = world.ylev;
					}
					// Scrolling down needs koly/2 + 1 rows of distance. With koly 8 and ycenter
					// 10, the cursor must reach row 15 (5 >= 5) before ycenter becomes 11.
					if (world.ypricel - world.ycenter >= world.koly / 2 + 1) {

						world.ycenter++;
					}
				}
				break;

			case Canvas.LEFT:
				if (world.kflag == 1 | world.kflag == 2) {
					world.xpricel--;
					if (world.xpricel < 0) {

						world.xpricel = 0;
					}
					// Horizontal scrolling uses kolx/2 in both directions, unlike the vertical +1
					// on the down side.
					if (world.xcenter - world.xpricel >= world.kolx / 2) {

						world.xcenter--;
					}
				} else if (world.kflag == 3) {
					// mouse cycles through 1..4. Left from 1 gives 0 and wraps to 4, and right
					// from 4 gives 5 and wraps to 1.
					world.mouse--;
					if (world.mouse <= 0) {
						world.mouse = 4;
					}
				}
				break;

			case Canvas.RIGHT:
				if (world.kflag == 1 | world.kflag == 2) {
					world.xpricel++;
					if (world.xpricel > world.xlev) {

						world.xpricel = world.xlev;
					}
					if (world.xpricel - world.xcenter >= world.kolx / 2) {

						world.xcenter++;
					}
				} else if (world.kflag == 3) {
					world.mouse++;
					if (world.mouse >= 5) {
						world.mouse = 1;
					}
				}
				break;

			case Canvas.FIRE:

				// Прицел не на самом юните и клетка проходима — начинаем движение
				if (world.kflag == 1
						&& ((world.xpricel == world.mas_u[world.unitn].xmas) & (world.ypricel == world.mas_u[world.unitn].ymas)) == false
						&& (world.mas_z[world.xpricel][world.ypricel] == 1
								| world.mas_z[world.xpricel][world.ypricel] == 3 | world.mas_z[world.xpricel][world.ypricel] == 5)) {

					// The route runs from the unit's cell (x1, y1) to the cursor (x2, y2). The
					// unit's mas_t cell is cleared. kflag 0 then stops the later kflag checks in
					// this handler from firing on the same press.
					world.xdvig = -1;
					world.ydvig = -1;
					world.x1 = world.mas_u[world.unitn].xmas;
					world.y1 = world.mas_u[world.unitn].ymas;
					world.x2 = world.xpricel;
					world.y2 = world.ypricel;
					world.mas_t[world.mas_u[world.unitn].xmas][world.mas_u[world.unitn].ymas] = 0;
					world.kflag = 0;
				}

				// This runs after the kflag 1 branch, which has already set kflag to 0, so a press
				// that starts a move never also reaches the state -5 change.
				if (world.kflag == 2 & (world.xpricel != world.mas_u[world.unitn].xmas | world.ypricel != world.mas_u[world.unitn].ymas)) {
					world.kflag = -5;
				}

				// Выбор действия из меню курсора

				if (world.kflag == 3) {

					// Следующий юнит
					if (world.mouse == 4) {
						// Steps through units cyclically, wrapping from u back to 0, and stops on
						// the first one with hits above 0, or at once when soldier 0 is dead and
						// the mission is lost.
						do {
							world.unitn++;
							if (world.unitn > world.u)
								world.unitn = 0;
						} while (world.mas_u[world.unitn].hits <= 0 & world.mas_u[0].hits > 0);
						// The whole grid is scanned. If several cells carry the unit's code, the
						// last one in column-major order decides the view. If none does, the view
						// and cursor stay where they are.
						for (int i = 0; i <= world.xlev; i++) {
							for (int j = 0; j <= world.ylev; j++) {
								// A mas_t cell holds a unit when value / 100 is 1, and value % 100
								// is that unit's index. For example, 107 is unit 7. The view
								// centres on the unit and the cursor is put one row below it,
								// or on it in the last row.
								if (world.mas_t[i][j] / 100 == 1
										& world.mas_t[i][j] % 100 == world.unitn) {
									world.xcenter = i;
									world.ycenter = j;
									world.xpricel = i;
									world.ypricel = Math.min(j + 1, world.ylev);
								}
							}
						}
					} else {
						
						
						// Лечь / встать
						if (world.mouse == 3) {
							// Lying down or standing up costs 2 od and toggles xclip between 0 and
							// 60. With fewer than 2 od, nothing changes.
							if (world.mas_u[world.unitn].od >= 2) {
								if (world.mas_u[world.unitn].xclip == 0) {
									world.mas_u[world.unitn].xclip = 60;
								} else if (world.mas_u[world.unitn].xclip == 60) {
									world.mas_u[world.unitn].xclip = 0;
								}
								world.mas_u[world.unitn].od = world.mas_u[world.unitn].od - 2;
							}
						} else if (world.mouse == 1) { 
							// Переход хода
							world.kflag = -1;
							// This matches the number-key 1 handling below: kflag -1 and monstr
							// reset to 0.
							world.monstr = 0;
						} else if (world.mouse == 2) {
							
							// This action costs 3 od and sets patron from the unit's fire value: 0
							// gives 30, 25 gives 10, and 50 gives 50.
							if (world.mas_u[world.unitn].od >= 3) {
								if (world.mas_u[world.unitn].fire == 0) {
									world.mas_u[world.unitn].patron = 30; 
								} else if (world.mas_u[world.unitn].fire == 25) {
									world.mas_u[world.unitn].patron = 10; 
								} else if (world.mas_u[world.unitn].fire == 50) { 
									world.mas_u[world.unitn].patron = 50;
								}

							
								world.mas_u[world.unitn].od = world.mas_u[world.unitn].od - 3;
							}
						}
					}

				}
				break;
			}

			// 1 — переход хода
			if (keyCode == Canvas.KEY_NUM1 & world.kflag > 0) {
				world.kflag = -1;
				world.monstr = 0;
			}

			// 3 — смена типа курсора
			if (keyCode == Canvas.KEY_NUM3 & world.kflag > 0) {
				// Keys 1 and 2 both switch to state 3, and state 3 switches back to 1, so this key
				// never leads to state 2.
				if (world.kflag == 1) {
					world.kflag = 3;
				} else if (world.kflag == 2) {
					world.kflag = 3;
				} else if (world.kflag == 3) {
					world.kflag = 1;
				}
			}

			// 9 — смена активного юнита
			if (keyCode == Canvas.KEY_NUM9 & (world.kflag == 1 | world.kflag == 2)) {

				// Ищем следующий живой юнит
				do {
					// This is the same wrap-around search as the mouse 4 menu action, reached by
					// key 9 in states 1 and 2.
					world.unitn++;
					if (world.unitn > world.u)
						world.unitn = 0;

				} while (world.mas_u[world.unitn].hits <= 0 & world.mas_u[0].hits > 0);

				// Ищем координаты юнита
				for (int i = 0; i <= world.xlev; i++) {
					for (int j = 0; j <= world.ylev; j++) {
						if (world.mas_t[i][j] / 100 == 1
								& world.mas_t[i][j] % 100 == world.unitn) {
							world.xcenter = i;
							world.ycenter = j;
							world.xpricel = i;
							world.ypricel = Math.min(j + 1, world.ylev);
						}
					}
				}
			}

			// 7 — лечь / встать
			if (keyCode == Canvas.KEY_NUM7 & world.kflag > 0) {

				// This is the same toggle as mouse action 3. It only needs kflag above 0, so it
				// also works while the action menu is open.
				if (world.mas_u[world.unitn].od >= 2) {
					if (world.mas_u[world.unitn].xclip == 0) {
						world.mas_u[world.unitn].xclip = 60;
					} else if (world.mas_u[world.unitn].xclip == 60) {
						world.mas_u[world.unitn].xclip = 0;
					}
					world.mas_u[world.unitn].od = world.mas_u[world.unitn].od - 2;

				}

			}

			// Конец миссии или # — сохраняем прогресс и выходим к списку миссий
			if (world.gogame == false | keyCode == Canvas.KEY_POUND) {

				// leve stays 0 when the store is empty or a read fails. With several records, the
				// last one enumerated wins.
				int leve = 0;

				try {
					RecordEnumeration re = blockhouse.recordStore_lev.enumerateRecords(null,
							null, false);
					if (re.numRecords() > 0) {
						ByteArrayInputStream bais = null;
						DataInputStream dis = null;
						while (re.hasNextElement()) {
							int id = re.nextRecordId();
							byte[] record = blockhouse.recordStore_lev.getRecord(id);
							bais = new ByteArrayInputStream(record);
							dis = new DataInputStream(bais);
							try {
								leve = Integer.parseInt(dis.readUTF());
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}
					}
				} catch (RecordStoreException re) {
				}

				// Progress is only written when it rises. For example, with 3 stored and viigrish
				// 2 nothing is saved, so mission 4 stays unlocked.
				if (world.viigrish > leve) {
					addRecord(world.viigrish);
				}
				// The new mission list also nulls blockhouse.point, which drops this canvas and
				// its World.
				blockhouse.gameCommandList = new GameCommandList(blockhouse);
				blockhouse.display.setCurrent(blockhouse.gameCommandList);
			}
		}

		/**
		 * All drawing is delegated to World.
		 */
		public void paint(Graphics g) {
			world.paint(g);
		}

		// Сохраняем прогресс по миссиям (старая запись заменяется)
		public void addRecord(int s) {

			try {
				RecordEnumeration re = blockhouse.recordStore_lev.enumerateRecords(null,
						null, false);
				while (re.hasNextElement()) {
					int id = re.nextRecordId();
					System.out.println("Record id = " + id);
					blockhouse.recordStore_lev.deleteRecord(id);
				}
			} catch (RecordStoreException ex) {
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				// The number is stored as a decimal string so that readers can decode it with
				// Integer.parseInt(readUTF()).
				dos.writeUTF(Integer.toString(s));
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

			try {
				int id = blockhouse.recordStore_lev.addRecord(baos.toByteArray(), 0,
						baos.toByteArray().length);
				System.out.println("Record id = " + id);
			} catch (RecordStoreException ex) {
			}
		}

	}

	/**
	 * Splash canvas. Its four images are loaded once in the constructor and redrawn on every
	 * paint.
	 */
	public static class Zast extends FullCn {

		Graphics g;
		private Image logo;
		private Image logo_l;
		private Image logo_r;
		private Image logo_t;
		private int gx;
		private int gy;

		private final Blockhouse blockhouse;

		public Zast(Blockhouse blockhouse) {
			this.blockhouse = blockhouse;

			setFullScreenMode(true);
			gx = getWidth();
			gy = getHeight();
			try {
				logo = Image.createImage("/logo.png");
				logo_l = Image.createImage("/logo_l.png");
				logo_r = Image.createImage("/logo_r.png");
				logo_t = Image.createImage("/logo_t.png");
			} catch (IOException ioe) {
				System.out.println(ioe.getMessage());
			}
		}

		/**
		 * Releasing any key replaces the splash with a new main menu.
		 */
		public void KEYRELEASED(int keyCode) {
			blockhouse.menuList = new CommandList(blockhouse);
			blockhouse.display.setCurrent(blockhouse.menuList);
		}

		public void paint(Graphics g) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, gx, gy);

			// Заполняем фоном верхнюю половину экрана
			for (int i = 0; i <= gx; i = i + 10) {
				for (int j = 0; j <= gy / 2; j = j + 10) {
					g.drawImage(logo_t, i, j, Graphics.LEFT | Graphics.TOP);
				}
			}

			// logo_l is drawn at every pixel column from 0 to gx/2, centred on the middle row, and
			// logo_r from gx/2 to gx. logo is drawn last so that it sits on top.
			for (int i = 0; i <= gx / 2; i++) {
				g.drawImage(logo_l, i, gy / 2, Graphics.LEFT | Graphics.VCENTER);
			}
			for (int i = gx / 2; i <= gx; i++) {
				g.drawImage(logo_r, i, gy / 2, Graphics.LEFT | Graphics.VCENTER);
			}
			g.drawImage(logo, gx / 2, gy / 2, Graphics.HCENTER | Graphics.VCENTER);

			try {
				// A new looping MIDI player is created and prefetched on every repaint of this
				// screen, and the one before it is closed. Whether it plays depends on the stored
				// sound setting read below.
				if (blockhouse.p != null) {
					blockhouse.p.close();
				}
				blockhouse.p = Manager.createPlayer(getClass().getResourceAsStream("/50.mid"),
						"audio/midi");
				blockhouse.p.setLoopCount(-1);
				blockhouse.p.realize();
				blockhouse.p.prefetch();
			} catch (MediaException pe) {
				System.out.println("ERROR=" + pe);
			} catch (IOException ioe) {
				System.out.println("ERROR=" + ioe);
			}

			// Читаем из БД свойство Sound

			try {
				// An empty store gives sound 1. A store exception leaves sound at its previous
				// value.
				RecordEnumeration re = blockhouse.recordStore.enumerateRecords(null, null,
						false);
				if (re.numRecords() > 0) {
					ByteArrayInputStream bais = null;
					DataInputStream dis = null;
					while (re.hasNextElement()) {
						int id = re.nextRecordId();
						byte[] record = blockhouse.recordStore.getRecord(id);
						bais = new ByteArrayInputStream(record);
						dis = new DataInputStream(bais);
						try {
							blockhouse.sound = Integer.parseInt(dis.readUTF());
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
				} else {
					blockhouse.sound = 1;
				}
			} catch (RecordStoreException re) {
			}

			// The setting is applied after it is read, so a stored 0 stops the player that was
			// just prefetched.
			if (blockhouse.sound == 0) {
				try {
					blockhouse.p.stop();
				} catch (Exception ex) {
				}
			}
			if (blockhouse.sound == 1) {
				try {
					blockhouse.p.setMediaTime(0);
					blockhouse.p.start();
				} catch (Exception ex) {
				}
			}

		}

	}

	/**
	 * Main menu with five items. Their append order fixes the indexes 0..4 that commandAction
	 * switches on.
	 */
	public static class CommandList extends List implements CommandListener {
		private String copyright;
		private String sthelp;

		private final Blockhouse blockhouse;

		public CommandList(Blockhouse blockhouse) {
			super("\u0411\u043b\u043e\u043a\u043f\u043e\u0441\u0442", List.IMPLICIT);
			this.blockhouse = blockhouse;

			copyright = "Copyright \u00a9 2005 Example Studio.  All rights reserved.\n\n";

			sthelp = "1 - \u043f\u0435\u0440\u0435\u0445\u043e\u0434 \u0445\u043e\u0434\u0430\n" +
					"3 - \u0441\u043c\u0435\u043d\u0430 \u0442\u0438\u043f\u0430 \u043a\u0443\u0440\u0441\u043e\u0440\u0430 (\u0438\u0434\u0442\u0438/\u0441\u0442\u0440\u0435\u043b\u044f\u0442\u044c/\u0443\u043a\u0430\u0437\u0430\u0442\u0435\u043b\u044c)\n"
					+
					"7 - \u043b\u0435\u0447\u044c / \u0432\u0441\u0442\u0430\u0442\u044c\n" +
					"9 - \u0441\u043c\u0435\u043d\u0430 \u0430\u043a\u0442\u0438\u0432\u043d\u043e\u0433\u043e \u044e\u043d\u0438\u0442\u0430\n"
					+
					"\u0432\u043b\u0435\u0432\u043e \u0438\u043b\u0438 4 - \u043a\u0443\u0440\u0441\u043e\u0440 \u0432\u043b\u0435\u0432\u043e\n"
					+
					"\u0432\u043f\u0440\u0430\u0432\u043e \u0438\u043b\u0438 6 - \u043a\u0443\u0440\u0441\u043e\u0440 \u0432\u043f\u0440\u0430\u0432\u043e\n"
					+
					"\u0432\u0432\u0435\u0440\u0445 \u0438\u043b\u0438 2 - \u043a\u0443\u0440\u0441\u043e\u0440 \u0432\u0432\u0435\u0440\u0445\n"
					+
					"\u0432\u043d\u0438\u0437 \u0438\u043b\u0438 8 - \u043a\u0443\u0440\u0441\u043e\u0440 \u0432\u043d\u0438\u0437\n"
					+
					"# - \u0432\u044b\u0445\u043e\u0434 \u0438\u0437 \u043c\u0438\u0441\u0441\u0438\u0438\n";

			setCommandListener(this);
			append("\u0418\u0433\u0440\u0430", null);
			append("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", null);
			append("\u041f\u043e\u043c\u043e\u0449\u044c", null);
			append("\u041e\u0431 \u0438\u0433\u0440\u0435", null);
			append("\u0412\u044b\u0445\u043e\u0434", null);

		}

		public void commandAction(Command c, Displayable s) {
			// The index is read from blockhouse.menuList rather than from s. That works because
			// every path that shows a CommandList stores it in menuList first.
			if (c == SELECT_COMMAND) {
				int i = blockhouse.menuList.getSelectedIndex();
				switch (i) {
				case 0:
					// Список миссий
					blockhouse.gameCommandList = new GameCommandList(blockhouse);
					blockhouse.display.setCurrent(blockhouse.gameCommandList);
					break;
				case 1:
					// Настройки
					blockhouse.prop = blockhouse.new Prop();
					break;
				case 2:

					// An alert with FOREVER timeout stays until dismissed, after which the display
					// returns to this menu.
					Alert alert = new Alert("Help");
					alert.setTimeout(Alert.FOREVER);
					alert.setString(sthelp);
					blockhouse.display.setCurrent(alert);
					break;

				case 3:

					Alert alert_1 = new Alert("About Game");
					alert_1.setTimeout(Alert.FOREVER);
					alert_1.setString(copyright);
					blockhouse.display.setCurrent(alert_1);
					break;

				case 4:
					// Выход
					blockhouse.destroyApp(true);
					break;
				}
			}
		}
	}

	/**
	 * Mission list. Its length depends on the progress value stored in "lvl", and it releases the
	 * screens that came before it.
	 */
	public static class GameCommandList extends List implements CommandListener {
		private Command back;

		private final Blockhouse blockhouse;

		public GameCommandList(Blockhouse blockhouse) {
			super("\u041c\u0438\u0441\u0441\u0438\u0438", List.IMPLICIT);
			this.blockhouse = blockhouse;

			back = new Command("\u041d\u0430\u0437\u0430\u0434", Command.SCREEN, 1);
			addCommand(back);
			setCommandListener(this);

			// The stored value is read the same way as in Point's exit path, and leve stays 0 when
			// nothing is stored.
			int leve = 0;
			try {
				RecordEnumeration re = blockhouse.recordStore_lev.enumerateRecords(null, null,
						false);

				if (re.numRecords() > 0) {
					ByteArrayInputStream bais = null;
					DataInputStream dis = null;
					while (re.hasNextElement()) {
						int id = re.nextRecordId();
						byte[] record = blockhouse.recordStore_lev.getRecord(id);
						bais = new ByteArrayInputStream(record);
						dis = new DataInputStream(bais);
						try {
							leve = Integer.parseInt(dis.readUTF());
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}

					}
				}

			} catch (RecordStoreException re) {
			}

			// A stored value n shows missions 1 to n+1. For example, 0 shows one entry, and 9 or
			// more shows all ten.
			if (leve >= 0) {
				append("1. \u041d\u0430 \u0437\u0430\u0434\u0430\u043d\u0438\u0435", null);
			}
			if (leve >= 1) {
				append("2. \u0417\u0430\u0441\u0430\u0434\u0430", null);
			}
			if (leve >= 2) {
				append("3. \u0417\u0430\u0447\u0438\u0441\u0442\u043a\u0430", null);
			}
			if (leve >= 3) {
				append("4. \u041d\u043e\u0432\u044b\u0435 \u0432\u0438\u0434\u044b", null);
			}
			if (leve >= 4) {
				append("5. \u041a\u043e\u043c\u0430\u043d\u0434\u0443\u044e\u0449\u0438\u0439", null);
			}
			if (leve >= 5) {
				append("6. \u041e\u0431\u043e\u0440\u043e\u043d\u0430", null);
			}
			if (leve >= 6) {
				append("7. \u041a\u043e\u043d\u0442\u0440\u0443\u0434\u0430\u0440", null);
			}
			if (leve >= 7) {
				append("8. \u041b\u0430\u0431\u0438\u0440\u0438\u043d\u0442", null);
			}
			if (leve >= 8) {
				append("9. \u0428\u0442\u0443\u0440\u043c", null);
			}
			if (leve >= 9) {
				append("10. \u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439 \u0431\u043e\u0439", null);
			}

			// References to the previous game, briefing and splash screens are dropped, with a 100
			// ms pause after each. System.gc is requested only after the game screen is dropped.
			if (blockhouse.point != null) {
				blockhouse.point = null;
				System.gc();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}

			if (blockhouse.zad != null) {
				blockhouse.zad = null;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}

			if (blockhouse.zast != null) {
				blockhouse.zast = null;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}

		}

		/**
		 * Index i maps to levs i + 1. levs is set before Zad is built because Zad copies it in its
		 * constructor.
		 */
		public void commandAction(Command c, Displayable s) {
			if (c == SELECT_COMMAND) {
				int i = blockhouse.gameCommandList.getSelectedIndex();
				switch (i) {
				case 0:
					blockhouse.levs = 1; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 1:
					blockhouse.levs = 2; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 2:
					blockhouse.levs = 3; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 3:
					blockhouse.levs = 4; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 4:
					blockhouse.levs = 5; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 5:
					blockhouse.levs = 6; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 6:
					blockhouse.levs = 7; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 7:
					blockhouse.levs = 8; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 8:
					blockhouse.levs = 9; 
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				case 9:
					blockhouse.levs = 10;
					blockhouse.zad = new Zad(blockhouse);
					blockhouse.display.setCurrent(blockhouse.zad);
					break;
				}
			}
			if (c == back) {
				blockhouse.menuList = new CommandList(blockhouse);
				blockhouse.display.setCurrent(blockhouse.menuList);
			}
		}
	}

	/**
	 * Loading canvas shown between the briefing and the game. It draws load.png centred on a solid
	 * background with a prompt text.
	 */
	public static class LoadGame extends FullCn {

		Graphics g;
		private Image load;
		private int gx;
		private int gy;

		private final Blockhouse blockhouse;

		public LoadGame(Blockhouse blockhouse) {
			this.blockhouse = blockhouse;
			setFullScreenMode(true);
			gx = getWidth();
			gy = getHeight();
			try {
				load = Image.createImage("/load.png");

			} catch (IOException ioe) {
				System.out.println(ioe.getMessage());
			}
		}

		/**
		 * Releasing a key builds the game canvas, which starts its World thread at once.
		 */
		public void KEYRELEASED(int keyCode) {
			blockhouse.point = new Point(blockhouse);
			blockhouse.display.setCurrent(blockhouse.point);
		}

		public void paint(Graphics g) {
			g.setColor(63, 102, 23);
			g.fillRect(0, 0, gx, gy);
			g.drawImage(load, gx / 2, gy / 2, Graphics.HCENTER | Graphics.VCENTER);

			g.setColor(113, 112, 112);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.drawString("Press any key", gx / 2, gy - 2, Graphics.HCENTER | Graphics.BOTTOM);
		}

	}

	/**
	 * Mission briefing canvas. It runs a Zadanie on its own thread and offers a start command and
	 * a repeat command.
	 */
	private static class Zad extends FullCn implements CommandListener {

		private int x;
		private int y;
		private int gx;
		private int gy;

		private Command start;
		private Command repeat;
		Zadanie zadanie;

		Graphics g;

		private final Blockhouse blockhouse;

		public Zad(Blockhouse blockhouse) {
			this.blockhouse = blockhouse;
			setFullScreenMode(true);
			gx = getWidth();
			gy = getHeight();

			x = 0;
			y = 0;

			repeat = new Command("\u041f\u043e\u0432\u0442\u043e\u0440", Command.SCREEN, 2);
			start = new Command("\u041d\u0430\u0447\u0430\u043b\u0438", Command.SCREEN, 1);
			addCommand(repeat);
			addCommand(start);
			setCommandListener(this);

			if (zadanie != null) {
				zadanie = null;
				System.gc();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			// As with World, lev, gx, gy and gogame are set before the thread starts.
			zadanie = new Zadanie(this);
			zadanie.lev = blockhouse.levs;
			zadanie.gx = gx;
			zadanie.gy = gy;
			zadanie.gogame = true;
			new Thread(zadanie).start();

		}

		public void commandAction(Command c, Displayable displayable) {

			// Start moves on to the loading screen. The Zadanie is not stopped here.
			if (c == start) {
				blockhouse.loadgame = new LoadGame(blockhouse);
				blockhouse.display.setCurrent(blockhouse.loadgame);
			}
			if (c == repeat) {
				// Repeat clears gogame, sleeps 400 ms, sets it again, and starts a new thread on
				// the same Zadanie object.
				zadanie.gogame = false;
				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
				}
				zadanie.gogame = true;
				new Thread(zadanie).start();

			}

		}

		/**
		 * Keys do nothing on this screen; only its two commands act.
		 */
		public void KEYPRESSED(int keyCode) {

		}

		public void paint(Graphics g) {
			zadanie.paint(g);
		}
	}

	/**
	 * Inner class, so it uses the enclosing MIDlet's display, sound, p and recordStore directly.
	 * Building it shows the settings form at once.
	 */
	public class Prop implements CommandListener {

		private Command vhod;

		/**
		 * The index order matters: the selected index is mapped back to these strings, and only
		 * "Sound ON" counts as on.
		 */
		private String[] elements = { "Sound ON", "Sound OFF" };

		ChoiceGroup choice = new ChoiceGroup("Properties", Choice.EXCLUSIVE, elements, null);

		public Prop() {
			Form t = new Form("Properties");
			t.append(choice);
			vhod = new Command("Ok", Command.SCREEN, 1);
			t.addCommand(vhod);
			t.setCommandListener(this);
			display.setCurrent(t);
		}

		public void commandAction(Command c, Displayable s) {

			if (c == vhod) {

				String sou = elements[choice.getSelectedIndex()];

				if (sou.equals("Sound ON")) {
					sound = 1;
				} else {
					sound = 0;
				}

				// Any exception from stop or start is swallowed, including the case where no
				// player has been created yet.
				if (sound == 0) {
					try {
						p.stop();
					} catch (Exception ex) {
					}
				}
				if (sound == 1) {
					try {
						p.setMediaTime(0);
						p.start();
					} catch (Exception ex) {
					}
				}

				// The setting is saved so that the next splash paint reads the same value back.
				addRecord(sound);

				menuList = new CommandList(Blockhouse.this);
				display.setCurrent(menuList);
			}
		}

		// Сохраняем настройку звука (старая запись заменяется)
		public void addRecord(int s) {

			try {
				RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
				while (re.hasNextElement()) {
					int id = re.nextRecordId();
					System.out.println("Record id = " + id);
					recordStore.deleteRecord(id);
				}
			} catch (RecordStoreException ex) {
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				dos.writeUTF(Integer.toString(s));
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}

			try {
				int id = recordStore.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
				System.out.println("Record id = " + id);
			} catch (RecordStoreException ex) {
			}
		}

	}
}
